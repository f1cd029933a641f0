/*
 * Runs for six seconds of wall-clock time, opening each activity the app starts inside its own
 * package and printing each new dialog and toast. Each pass idles the main looper, then pops the
 * next started intent, which the following pass hands to open. The first alert dialog gets its
 * positive button pressed once. For a web screen, open also reports the loaded URL, the user agent
 * and whether the page object is registered.
 */
package com.albelio.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.albelio.education.ui.activity.WebActivity;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * Starts the app as a user does, from the launcher activity the manifest names, against the API
 * server stand-in on 127.0.0.1, and prints what the user would see. Not a test: the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        HttpServer server = ApiServer.start(Paths.get("stubs/server/release"), 0);
        // RetrofitFactory reads Constants.API_ADDRESS at each call, so setting it before the first
        // activity is built sends every request to this server; the port is read back from the
        // running server.
        Constants.API_ADDRESS = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        say("API server stand-in on " + Constants.API_ADDRESS);
        // The launcher intent from the manifest; when it is null, nothing is opened and the loop
        // only watches.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Dialog lastDialog = null;
        int toasts = 0;
        boolean tapped = false;
        // The deadline is fixed before the loop; the 50 ms sleep between passes gives the request
        // threads time to answer.
        for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (next != null) {
                say("started: " + next.toUri(0));
                // Intents for other packages or with no component, such as a link to view, are
                // only printed.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Removes the intent from the started queue, so each started activity is opened at
            // most once; one is taken per pass.
            next = shadowOf(app).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Compared by identity, so a dialog still on screen is printed once; a dismissed one
            // is skipped.
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                lastDialog = dialog;
                say("dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
                // tapped limits the tap to the first alert dialog; later ones are only printed.
                if (dialog instanceof AlertDialog && !tapped) {
                    say("the user taps 升级");
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    tapped = true;
                }
            }
            // The shown-toast list only grows, so a size above the last count means a new toast.
            if (shadowOf(app).getShownToasts().size() > toasts) {
                toasts = shadowOf(app).getShownToasts().size();
                say("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        server.stop(0);
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create through visible, so BaseWebActivity's onPostCreate has already asked
        // the web view to load.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        say("screen: " + screen.getSimpleName());
        if (activity instanceof WebActivity) {
            WebView web = WebActivityTest.webViewOf(activity);
            say("web view loaded " + shadowOf(web).getLastLoadedUrl() + " as user agent "
                    + web.getSettings().getUserAgentString() + ", page object android: "
                    + (shadowOf(web).getJavascriptInterface("android") != null));
        }
    }

    /**
     * Depth-first walk that appends the text of each shown, non-empty TextView, button labels
     * included, to found and returns that same list.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static void say(String line) {
        System.out.println("[app] " + line);
    }
}
