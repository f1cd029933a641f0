/*
 * Robolectric tests of BaseActivity through the bare subclass Host. They cover the shared dialog
 * queue, showing dialogs only once resumed, the button codes given to the dialog listener, and
 * execute's request format and token handling. They also cover execute's reaction to each result
 * code and the helpers for opening screens, toasts, titles and managers. execute's requests go to
 * a MockWebServer or an unreachable port.
 */
package com.albelio.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.albelio.education.manager.BaseManager;
import com.albelio.education.ui.activity.BaseActivity;
import com.albelio.education.ui.activity.WebActivity;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test builds a fresh resumed Host after the static dialog queue has been cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** The smallest screen on BaseActivity. */
    public static class Host extends BaseActivity {
        /**
         * Host needs no data of its own, so reloading does nothing.
         */
        @Override
        public void ReloadData() {
        }

        /**
         * dialogQueue is static, so it outlives each activity, and entries left over from one test
         * would otherwise carry over into the next.
         */
        static void clearDialogQueue() {
            dialogQueue = null;
        }
    }

    public static class FirstManager extends BaseManager {
        public FirstManager(android.content.Context context) {
            super(context);
        }
    }

    public static class SecondManager extends BaseManager {
        public SecondManager(android.content.Context context) {
            super(context);
        }
    }

    private Host host;

    @Before
    public void setUp() {
        // The queue must be cleared before the activity is built, so the new Host starts with no
        // queued dialogs.
        Host.clearDialogQueue();
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void dialogQueueShowsOneDialogAtATime() {
        // With the queue empty, the loading dialog shows at once, with its text in
        // id_tv_loadingmsg.
        host.showLoading("加载中");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("加载中", ((TextView) loading.findViewById(R.id.id_tv_loadingmsg)).getText().toString());

        TextView custom = new TextView(host);
        host.showCustomDialog(custom);
        host.showLoading("加载中");
        // While the loading dialog is up, the custom dialog and the second loading request are
        // held back, so the latest dialog is still the first one.
        assertSame(loading, ShadowDialog.getLatestDialog());

        host.dismissLoading();
        // The next queued dialog is shown through the main looper, so the looper must run before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotSame(loading, shown);
        assertFalse(loading.isShowing());
        assertTrue(shown.isShowing());
        // Once the loading dialog is gone, the custom dialog comes next, ahead of the repeated
        // loading request. The caller's view is the content's first child.
        assertSame(custom, ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0));

        host.dismissCustomDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
    }

    /**
     * A Host that is created and started but never resumed shows no dialog at all.
     */
    @Test
    public void loadingWaitsForTheActivityToResume() {
        Host paused = Robolectric.buildActivity(Host.class).create().start().get();
        paused.showLoading("加载中");
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void showDialogButtonsReachTheListener() {
        List<Integer> clicks = new ArrayList<>();
        // The listener records the code that BaseActivity passes on for each button.
        host.setOnClickListener((dialog, which) -> clicks.add(which));
        host.showDialog("标题", "内容", "确定", "取消");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // After the second showDialog call, the negative button of the dialog captured above still
        // reaches the listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.showDialog("标题", "内容", "确定", "取消");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The codes are 1 for the positive button and 0 for the negative one, not the platform's
        // BUTTON_POSITIVE and BUTTON_NEGATIVE values.
        assertEquals(java.util.Arrays.asList(1, 0), clicks);
        // After a click and a looper run, the dialog is closed.
        assertFalse(dialog.isShowing());
    }

    /**
     * Four responses in turn. Code 0 goes to the callback, 20002 ends quietly, 20001 shows its
     * resultMsg as a toast and 10009 finishes the activity. The Authorization header of one
     * response is sent back on later requests.
     */
    @Test
    public void executeSendsTheTokenAndFollowsResultCode() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // execute takes a full URL, not a path relative to the API address.
            String url = server.url("/api/user/info").toString();
            JsonObject[] answer = new JsonObject[1];
            host.setResponseCallback((calledUrl, result) -> answer[0] = result);

            server.enqueue(new MockResponse().setBody("{\"resultCode\":\"0\",\"data\":{\"name\":\"li\"}}")
                    .addHeader("Authorization", "token-2"));
            host.execute(Collections.singletonMap("id", "7"), url);
            Wait.until(() -> answer[0] != null);
            // The callback gets the whole envelope, so the payload is still nested under data.
            assertEquals("li", answer[0].getAsJsonObject("data").get("name").getAsString());
            RecordedRequest first = server.takeRequest();
            // The request is a POST with the Client-Type header set to android, and the map is
            // sent as a JSON body.
            assertEquals("POST", first.getMethod());
            assertEquals("android", first.getHeader("Client-Type"));
            assertTrue(first.getHeader("Content-Type").startsWith("application/json"));
            assertEquals("{\"id\":\"7\"}", first.getBody().readUtf8());
            // The response's Authorization header is saved in MMKV under the key token.
            assertEquals("token-2", MMKV.defaultMMKV().decodeString("token"));

            server.enqueue(new MockResponse().setBody("{\"resultCode\":\"20002\"}"));
            host.execute(null, url);
            // execute shows a dialog while the request runs, so that dialog closing marks the end
            // of the request.
            Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
            // With code 20002 no toast appears.
            assertNull(ShadowToast.getTextOfLatestToast());
            // Draining this request lets the next takeRequest return the third one.
            server.takeRequest();

            server.enqueue(new MockResponse().setBody("{\"resultCode\":\"20001\",\"resultMsg\":\"参数错误\"}"));
            host.execute(null, url);
            Wait.until(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
            // The saved token goes out as the Authorization header of later requests.
            assertEquals("token-2", server.takeRequest().getHeader("Authorization"));

            server.enqueue(new MockResponse().setBody("{\"resultCode\":\"10009\"}"));
            host.execute(null, url);
            // Code 10009 closes the screen.
            Wait.until(host::isFinishing);
        }
    }

    @Test
    public void executeToastsATransportError() {
        // Nothing answers on port 1, so the request fails in transport and the fixed network-error
        // text is shown as a toast.
        host.execute(null, "http://127.0.0.1:1/api");
        Wait.until(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void helpersOpenScreensAndShareManagers() {
        // redirect puts the key and value pair into the new intent's extras.
        host.redirect(WebActivity.class, "id", "7");
        Intent redirect = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), redirect.getComponent().getClassName());
        assertEquals("7", redirect.getStringExtra("id"));

        // The URL becomes the intent's data, and the arguments after it are read as key and value
        // pairs of extras. The one-argument form adds no extras.
        host.openInWebActivity("https://m.example/course", "key", "f", "value", "v");
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals("https://m.example/course", web.getDataString());
        assertEquals("f", web.getStringExtra("key"));
        assertEquals("v", web.getStringExtra("value"));
        host.openInWebActivity("https://m.example/home");
        assertEquals("https://m.example/home", shadowOf(host).getNextStartedActivity().getDataString());

        host.showToast("已保存");
        // The toast is posted to the main looper, so the looper has to run before it can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        TextView title = new TextView(host);
        host.setLeftTitle(title, "返回", R.mipmap.icon_arrlow_left);
        assertEquals("返回", title.getText().toString());
        // The icon is set as the left drawable, which is index 0 of getCompoundDrawables.
        assertNotNull(title.getCompoundDrawables()[0]);

        // Only empty text becomes 0. Any other text is returned unchanged.
        assertEquals("0", host.empty2zero(""));
        assertEquals("5", host.empty2zero("5"));

        // getManager hands out one object for each class, and different classes get different
        // objects.
        FirstManager first = host.getManager(FirstManager.class);
        assertSame(first, host.getManager(FirstManager.class));
        assertNotSame(first, host.<SecondManager>getManager(SecondManager.class));
    }
}
