/*
 * Robolectric tests of the main screen against the stub backend, which Backend.start() sets up
 * through the fenrimex.server property before each activity is built. One test drives the tab bar
 * built from the server's tab config and checks that a tap moves the ViewPager and swaps the tab
 * colours. Another feeds a NavigationBar directly, with no pager. A third follows the update check
 * from the dialog to a finished download.
 */
package com.fenrimex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.vc.android.view.navigationbar.NavigationBar;
import com.vc.android.view.navigationbar.NavigationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // J2: one tab a tab config entry, titled and coloured; a tap on a tab switches the page.
    @Test
    public void tabsFromTheTabConfigSwitchPages() {
        Backend.start();
        // setup() drives the activity through create, start and resume, and the tab asserts that
        // follow do not wait on the looper.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.ll_tab);
        assertEquals(3, tabs.getChildCount());
        TextView home = (TextView) tabs.getChildAt(0).findViewById(R.id.textview);
        TextView news = (TextView) tabs.getChildAt(1).findViewById(R.id.textview);
        assertEquals("首页", home.getText().toString());
        assertEquals("资讯", news.getText().toString());
        // Tab 0 starts out selected, so it wears the pressed colour 0xFF1E88E5.
        assertEquals(0xFF1E88E5, home.getCurrentTextColor());

        // Tapping tab 1 moves the pager to page 1, colours that tab as pressed and returns tab 0
        // to its normal grey, 0xFF888888.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFF1E88E5, news.getCurrentTextColor());
        assertEquals(0xFF888888, home.getCurrentTextColor());
    }

    // A bar without a ViewPager switches its tabs; after new data with fewer tabs than the selected
    // index a tap still switches.
    @Test
    public void barWithoutPagerTakesFewerTabs() {
        // Built on a bare Activity with no pager and no backend, so only NavigationBar's own tab
        // switching runs.
        NavigationBar bar = new NavigationBar(Robolectric.buildActivity(Activity.class).setup().get());
        bar.setData(Arrays.asList(tab("首页"), tab("资讯"), tab("我的")));
        ViewGroup tabs = (ViewGroup) bar.findViewById(R.id.ll_tab);
        // Selects index 2; the next setData leaves a single tab, so the stored selection now
        // points past the end.
        tabs.getChildAt(2).performClick();
        bar.setData(Arrays.asList(tab("首页")));
        tabs.getChildAt(0).performClick();
        // Tab 0 turning the pressed blue shows the tap was handled despite the stale selection.
        assertEquals(0xFF1E88E5, ((TextView) tabs.getChildAt(0).findViewById(R.id.textview)).getCurrentTextColor());
    }

    /**
     * Only the texts and the pressed colour are set, so the normal colour stays 0 and there are no
     * icons.
     */
    private static NavigationBean tab(String title) {
        NavigationBean bean = new NavigationBean();
        bean.setTextNormal(title);
        bean.setTextPressed(title);
        bean.setTextColorPressed(0xFF1E88E5);
        return bean;
    }

    // J3: a newer version on the server opens the update dialog; the download shows its progress; a
    // package not signed like the app is deleted, not installed.
    @Test
    public void newerVersionOpensUpdateDialogAndDownloads() {
        Backend.start();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Backend.await idles the main looper until the dialog appears or 15 seconds pass, because
        // the version check answers asynchronously.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The release notes come from the stub's version response.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().startsWith("1. 首页新增生活服务"));
        View download = dialog.findViewById(R.id.btn_download);
        download.performClick();
        // Tapping starts the download and takes the button off screen.
        assertNotEquals(View.VISIBLE, download.getVisibility());
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "下载进度: 100%".equals(((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
            }
        });
        // At 100% no installer activity has been started, and the app's external data folder must
        // hold no files.
        assertNull(shadowOf(main).getNextStartedActivity());
        File[] left = new File(android.os.Environment.getExternalStorageDirectory(),
                "Android/data/fenrimex.com.smartcore_v_0_1").listFiles();
        assertFalse(left != null && left.length > 0);
    }
}
