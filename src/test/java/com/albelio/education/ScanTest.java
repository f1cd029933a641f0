/*
 * Robolectric tests of the scan flow. A code shown to the scanner's camera reaches the web page. A
 * denied camera permission makes the web screen ask for it, and only the matching grant opens the
 * scanner. Frame brightness switches the torch. Frames are built as NV21 byte arrays and pushed
 * into the camera that the scan view opened.
 */
package com.albelio.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Vibrator;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.albelio.education.ui.activity.ScanActivity;
import com.albelio.education.ui.activity.WebActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The unreachable address keeps the web screen's requests off any real server, and
        // granting the camera lets the scan view open its camera.
        Constants.API_ADDRESS = "http://127.0.0.1:1/";
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Feeds one NV21 preview frame to the camera that the scan view opened. */
    private static void frame(ScanActivity scan, byte[] luminance) {
        Camera camera = cameraOf(scan);
        // NV21 is the full luminance plane followed by half as many interleaved chroma bytes. For
        // 640 by 480 that makes 307200 luminance bytes plus 153600 chroma bytes, 460800 in all.
        byte[] nv21 = Arrays.copyOf(luminance, luminance.length * 3 / 2);
        // A chroma value of 128 means no colour, so only the luminance carries the picture.
        Arrays.fill(nv21, luminance.length, nv21.length, (byte) 128);
        // The frame is delivered to the preview callback as if the camera had captured it.
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    private static byte[] flat(int value) {
        // Every frame in these tests is 640 by 480.
        byte[] luminance = new byte[640 * 480];
        Arrays.fill(luminance, (byte) value);
        return luminance;
    }

    private static byte[] qrCode(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] luminance = flat(255);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // The code is centred in the frame: (640 - 300) / 2 = 170 and (480 - 300) / 2 =
                // 90. Set modules are drawn black (0) on a white ground (255).
                luminance[(y + 90) * 640 + x + 170] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return luminance;
    }

    /** The camera that the scan view opened. */
    private static Camera cameraOf(ScanActivity scan) {
        ZXingView view = scan.findViewById(R.id.zxingview);
        // The camera is read from the view's private field named camera, so this line breaks if
        // the library renames that field.
        return ReflectionHelpers.getField(view, "camera");
    }

    private static String flashMode(ScanActivity scan) {
        return cameraOf(scan).getParameters().getFlashMode();
    }

    @Test
    public void scannedCodeReachesThePage() throws Exception {
        WebActivity web = WebActivityTest.open(new Intent(app, WebActivity.class));
        WebActivityTest.bridgeOf(web).callAndroidScanCode();
        ShadowActivity.IntentForResult request = shadowOf(web).getNextStartedActivityForResult();
        // The web screen starts the scanner for a result with request code 10000.
        assertEquals(10000, request.requestCode);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, request.intent).setup().get();
        assertEquals("扫一扫", ((TextView) scan.findViewById(R.id.titleCenter)).getText().toString());

        frame(scan, qrCode("https://m.example/class/42"));
        // A decoded code closes the scanner right away, after a 1000 ms vibration and with
        // RESULT_OK.
        assertTrue(scan.isFinishing());
        assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

        shadowOf(web).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        // Passing the scanner's result back makes the web screen call the page's callWapScanCode
        // with the decoded text.
        assertEquals("https://m.example/class/42", WebActivityTest.lastCallArgument(web, "callWapScanCode"));

        shadowOf(web).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A cancelled scan gives no call to the page, only a toast posted to the main looper.
        assertEquals("已取消扫码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheCameraAnswerForTheScanOpensTheScanner() {
        // With the camera denied, the scan call asks for the permission instead of starting the
        // scanner.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        WebActivity web = WebActivityTest.open(new Intent(app, WebActivity.class));
        WebActivityTest.bridgeOf(web).callAndroidScanCode();
        ShadowActivity.PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(web).clearNextStartedActivities();
        // Each answer below is delivered by hand, which is what a user's choice would do.
        int[] granted = {PackageManager.PERMISSION_GRANTED};

        // the answer to the seven permissions that every screen asks for at its start
        web.onRequestPermissionsResult(200, asked.requestedPermissions, granted);
        // An answer under the start-up request code is not taken as the scan's answer.
        assertNull(shadowOf(web).getNextStartedActivity());
        web.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial under the scan's own request code opens nothing either.
        assertNull(shadowOf(web).getNextStartedActivity());

        web.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Only a grant under the scan's request code opens the scanner.
        assertEquals(ScanActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void torchFollowsBrightnessAndBackArrowCloses() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        frame(scan, flat(10));
        // A dark frame (luminance 10) turns the torch on.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(scan));
        frame(scan, flat(10));
        frame(scan, flat(200));
        // After a second dark frame, a bright frame (luminance 200) turns the torch off again.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(scan));

        // The title bar's left arrow closes the scanner.
        scan.findViewById(R.id.titleleft).performClick();
        assertTrue(scan.isFinishing());
    }
}
