/*
 * Robolectric checks of start-up and layouts. The first test follows the launcher screen on to the
 * web screen while the update check fails against an unreachable server. The second inflates every
 * generated binding and checks the structure that the code relies on.
 */
package com.albelio.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.albelio.education.databinding.*;
import com.albelio.education.ui.activity.MainActivity;
import com.albelio.education.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensWebActivity() {
        // Nothing listens on port 1 of localhost, so the update request fails quickly instead of
        // going out to a network. It is set before the activity is built because RetrofitFactory
        // reads the address at call time.
        Constants.API_ADDRESS = "http://127.0.0.1:1/";
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry has to be MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, launch).setup();
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the first non-null one is kept
        // in the array for the check below.
        Wait.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WebActivity.class.getName(), next[0].getComponent().getClassName());
        // the update check (no server here) ends too
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void everyBindingFindsItsViews() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        assertNotNull(ActivityLaunchBinding.inflate(inflater).getRoot());
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        // The main layout has exactly four direct children. Change this count whenever that layout
        // gains or loses one.
        assertEquals(4, main.getRoot().getChildCount());
        assertNotNull(main.btActionWy.getText());
        assertNotNull(ActivityTemplateBinding.inflate(inflater).containerLay);
        assertNotNull(ActivityTestScanBinding.inflate(inflater).zxingview);
        ActivityWebBinding web = ActivityWebBinding.inflate(inflater);
        // The web layout's root view is itself titleContainer, the view that BaseWebActivity hands
        // to AgentWeb.
        assertSame(web.getRoot(), web.titleContainer);
        DlgIosStyleProgressdialogBinding loading = DlgIosStyleProgressdialogBinding.inflate(inflater);
        assertNotNull(loading.idTvLoadingmsg);
        assertNotNull(loading.loadingImageView);
        assertNotNull(FragmentTwkWebBinding.inflate(inflater).webView);
        LayoutTitlebarBinding title = LayoutTitlebarBinding.inflate(inflater);
        // titleleft sits two levels beneath the toolbar, inside one wrapper between them.
        assertSame(title.toolbar, title.titleleft.getParent().getParent());
        assertNotNull(title.titleCenter);
        assertNotNull(title.titleRight);
        assertNotNull(ListviewBinding.inflate(inflater).listview);
        assertNotNull(MsListItemBinding.inflate(inflater).tvTintedSpinner);
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // Binding with a parent attaches the row's views directly to that parent, so the row
        // layout adds no wrapper of its own.
        SakukeRowLayoutBinding row = SakukeRowLayoutBinding.inflate(inflater, parent);
        assertSame(parent, row.firstItem.getParent());
        assertSame(parent, row.listRow.getParent());
        assertNotNull(VLetterOverlayBinding.inflate(inflater).getRoot());
    }
}
