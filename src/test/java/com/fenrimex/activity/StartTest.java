/*
 * Robolectric tests of the splash screen against the stub backend. The first test follows a first
 * launch through the countdown, the guide and the skip. It then waits for the start config to be
 * stored and its first image downloaded, and launches again to see the guide skipped. The second
 * test checks that the guide survives recreation. Waits on the backend use Backend.await, while
 * countdowns are passed by advancing the looper clock.
 */
package com.fenrimex.activity;

import android.app.Application;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.db.dao.StartGuidePageDao;
import com.fenrimex.model.StartGuidePageBean;
import com.vc.android.download.DownloadDao;
import com.vc.android.download.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    // J1: first launch: countdown, guide, skip to the main screen; the start config from LOADINGPIAC and
    // its images are kept; the next launch goes straight to the main screen.
    @Test
    public void firstLaunchShowsGuideThenLaterLaunchesGoStraightToMain() {
        Backend.start();
        final Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The skip label counts down from 3 seconds.
        assertEquals("跳过 3", ((TextView) splash.findViewById(R.id.tv_skip)).getText().toString());
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The start config is stored asynchronously after the stub answers, so polling the
                // DAO avoids racing the request.
                return new StartGuidePageDao(app).getStartPage() != null;
            }
        });
        // Advancing the main looper by 3 seconds runs out the countdown and brings up the guide.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.findViewById(R.id.tv_guide_skip).isShown());
        splash.findViewById(R.id.tv_guide_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The first start image of the stored config names the download record to wait for, which
        // is keyed by its URL.
        final StartGuidePageBean.ImageBean image = new StartGuidePageDao(app).getStartPage().getStartPage().getStartImage().get(0);
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DownloadInfo info = new DownloadDao(app).getEntityById(image.getImageUrl());
                return info != null && info.getDownloadStatus() == DownloadInfo.STATUS_COMPLETED;
            }
        });
        DownloadInfo info = new DownloadDao(app).getEntityById(image.getImageUrl());
        // The saved file is found by joining saveDirPath and fileName, and a non-empty file shows
        // that bytes were written.
        assertTrue(new File(info.getSaveDirPath() + info.getFileName()).length() > 0);

        // This second launch runs in the same test on the same stored state, so it is no longer a
        // first launch.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The guide view is not even in the hierarchy, and after the countdown the splash starts
        // MainActivity and finishes.
        assertNull(again.findViewById(R.id.tv_guide_skip));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    // The guide comes back when the system recreates the screen (rotation, process restore).
    @Test
    public void guideIsRestoredWhenTheScreenIsRecreated() {
        Backend.start();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The guide is shown after 3 seconds of looper time without awaiting the start config.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.get().findViewById(R.id.tv_guide_skip).isShown());
        // recreate() destroys this instance and builds a new one from its saved state, which is
        // the path taken on rotation.
        splash.recreate();
        assertNotNull(splash.get().findViewById(R.id.tv_guide_skip));
    }
}
