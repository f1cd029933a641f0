/*
 * Opens WebActivity under Robolectric and drives it through the object the page reaches as
 * android: loading a URL, opening an update link, starting and stopping a floating camera window,
 * and sending a liveness result back. The static helpers, also used by StartApp, dig the WebView
 * out of titleContainer and read its shadow, its registered bridge and the argument of the last
 * script it evaluated.
 */
package com.albelio.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.albelio.education.service.FloatingVideoService;
import com.albelio.education.ui.activity.WebActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Nothing listens on port 1, so the update check of each opened screen fails and ends in a
        // toast, which open waits for.
        Constants.API_ADDRESS = "http://127.0.0.1:1/";
    }

    /** Opens the screen on a page that loads, then waits for its update check (no server) to end. */
    static WebActivity open(Intent intent) {
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).create();
        // Called between create and postCreate: the web view exists after create, and
        // BaseWebActivity loads the URL in onPostCreate, so that load can report a finished page.
        webOf(controller.get()).performSuccessfulPageLoadClientCallbacks();
        controller.start().postCreate(null).resume().visible();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // Clears the update-check toast so a test's later toast assertions see only its own.
        ShadowToast.reset();
        return controller.get();
    }

    static WebView webViewOf(Activity activity) {
        // Assumes the WebView is the first child of titleContainer.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.titleContainer)).getChildAt(0);
    }

    static ShadowWebView webOf(Activity activity) {
        return shadowOf(webViewOf(activity));
    }

    static AndroidInterface bridgeOf(Activity activity) {
        return (AndroidInterface) webOf(activity).getJavascriptInterface("android");
    }

    /** The argument of the last page call, which must be to function. */
    static String lastCallArgument(Activity activity, String function) throws Exception {
        // Idles the main looper so any page call still queued on the main thread has run before
        // the script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = webOf(activity).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith(function + "("));
        // For the script f("v") the text between "f(" and the last character is "v", read as the
        // JSON array ["v"]; only the first argument is returned.
        return new JSONArray("[" + js.substring(function.length() + 1, js.length() - 1) + "]").getString(0);
    }

    @Test
    public void pageLoadsWithBridgeAndCallsTheRequestedFunction() throws Exception {
        // The key and value extras name the function and argument the page should be called with,
        // as the last assertion checks.
        WebActivity web = open(new Intent(app, WebActivity.class).setData(Uri.parse("https://m.example/course"))
                .putExtra("key", "f").putExtra("value", "v"));
        ShadowWebView page = webOf(web);
        assertEquals("https://m.example/course", page.getLastLoadedUrl());
        assertEquals("native_android", webViewOf(web).getSettings().getUserAgentString());
        assertNotNull(bridgeOf(web));

        assertEquals("v", lastCallArgument(web, "f"));
    }

    @Test
    public void withoutDataLoadsTheHomeAndCallsNothing() {
        WebActivity web = open(new Intent(app, WebActivity.class));
        ShadowWebView page = webOf(web);
        assertEquals(Constants.HOST_ADDRESS, page.getLastLoadedUrl());
        assertNull(page.getLastEvaluatedJavascript());
    }

    @Test
    public void updateAppOpensTheLink() {
        WebActivity web = open(new Intent(app, WebActivity.class));
        // a device with no stock browser, and another app that views links
        shadowOf(app).checkActivities(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.example/app.apk"));
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "org.example.viewer";
        viewer.activityInfo.name = "org.example.viewer.View";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(link, viewer);
        bridgeOf(web).updateApp("https://m.example/app.apk");
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://m.example/app.apk", view.getDataString());
    }

    @Test
    public void floatingWindowShowsTheFrontCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 keeps the default facing, back; only camera 1 faces front, so the later check
        // on id 1 shows which one the service opened.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        WebActivity web = open(new Intent(app, WebActivity.class));

        // With overlays refused, the open call must first ask for the overlay permission screen.
        ShadowSettings.setCanDrawOverlays(false);
        bridgeOf(web).callAndroid("open");
        Intent settings = shadowOf(web).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // A cancelled answer must give a toast and start no service.
        shadowOf(web).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        // The same request answered after overlays are allowed must start the floating service.
        shadowOf(web).receiveResult(settings, Activity.RESULT_OK, null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingVideoService.class.getName(), started.getComponent().getClassName());

        // Robolectric only records started services, so the service is created by hand from the
        // started intent.
        ServiceController<FloatingVideoService> service = Robolectric.buildService(FloatingVideoService.class, started).create();
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().stream().anyMatch(view -> view instanceof SurfaceView));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        bridgeOf(web).callAndroid("close");
        // Stopping is only recorded as well, so the test destroys the service itself and then
        // expects the preview window gone.
        assertEquals(started.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
        service.destroy();
        assertFalse(windows.getViews().stream().anyMatch(view -> view instanceof SurfaceView));
    }

    @Test
    public void livenessResultGoesBackToThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity web = open(new Intent(app, WebActivity.class));
        // A JSON text carrying biz_token is the liveness request; the page must get callWap with
        // the token and a result.
        bridgeOf(web).callAndroid("{\"biz_token\":\"t1\"}");
        JSONObject result = new JSONObject(lastCallArgument(web, "callWap"));
        assertEquals("t1", result.getString("biz_token"));
        assertEquals("1000", result.getString("errorType"));
        assertEquals("", result.getString("errorMessage"));
        assertFalse(result.getString("megLiveData").isEmpty());

        // Calls the activity's finish handler directly with a failure, which must reach both the
        // page and a toast.
        web.onDetectFinish("t1", 6000, "USER_CANCEL", null);
        result = new JSONObject(lastCallArgument(web, "callWap"));
        assertEquals("6000", result.getString("errorType"));
        assertEquals("用户取消。", result.getString("errorMessage"));
        assertEquals("用户取消。", ShadowToast.getTextOfLatestToast());
    }
}
