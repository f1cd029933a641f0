/*
 * Runs MainActivity's release check against a served release directory, a MockWebServer answer and
 * an address with no server, and asserts the dialog, install intent or toast each one leads to.
 * Each test sets Constants.API_ADDRESS before building the activity, and Wait.until idles the main
 * looper until the expected result shows.
 */
package com.albelio.education;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.albelio.education.ui.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        Path release = Paths.get("stubs/server/release");
        HttpServer server = ApiServer.start(release, 0);
        try {
            Constants.API_ADDRESS = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Robolectric.buildActivity(MainActivity.class).setup();
            Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // Presses the dialog's positive button; the rest of the test expects that to download
            // the release and start the installer.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            // A one-element array lets the lambda record the intent, since captured locals must be
            // effectively final.
            Intent[] install = new Intent[1];
            Wait.until(() -> {
                // Pops started activities on each pass and keeps the first ACTION_VIEW one,
                // skipping any other.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                }
                return install[0] != null;
            });
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertEquals("content://com.albelio.education.fileprovider/update/education-2.4.0.apk",
                    install[0].getDataString());
            // The cached file must match the served one byte for byte.
            assertArrayEquals(Files.readAllBytes(release.resolve("education-2.4.0.apk")),
                    Files.readAllBytes(app.getCacheDir().toPath().resolve("education-2.4.0.apk")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sameVersionIsUpToDate() throws Exception {
        assertEquals("当前版本已经是最新版本",
                toastAfterCheck("{\"resultCode\":\"0\",\"data\":{\"versionCode\":6,\"versionFileUrl\":\"x.apk\"}}"));
    }

    @Test
    public void serverFailureToastsItsMessage() throws Exception {
        // A resultCode other than "0" reaches onHandleFailed with 50001 and resultMsg, and the
        // toast must show that message.
        assertEquals("服务维护中", toastAfterCheck("{\"resultCode\":\"50001\",\"resultMsg\":\"服务维护中\"}"));
    }

    @Test
    public void noServerToastsNetError() {
        // Nothing listens on port 1, so the request fails and the error path must toast net_error.
        Constants.API_ADDRESS = "http://127.0.0.1:1/";
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Queues one answer, builds the activity against it and returns the first toast; the server
     * shuts down when the try block ends.
     */
    private String toastAfterCheck(String answer) throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(answer));
            Constants.API_ADDRESS = server.url("/").toString();
            Robolectric.buildActivity(MainActivity.class).setup();
            Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
            // Confirms the request went to RetrofitService's relative path under the server's
            // root.
            assertEquals("/api/app/version", server.takeRequest().getPath());
            return ShadowToast.getTextOfLatestToast();
        }
    }
}
