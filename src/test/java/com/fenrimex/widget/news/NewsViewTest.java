/*
 * Robolectric tests of the news screen. Each test calls Backend.start(), opens a bare
 * FragmentActivity, adds the news fragment and takes the NewsView it builds. The test then drives
 * tabs, the channel popup, list rows and pull gestures, and checks the views, the values stored
 * through SpUtils and the intents started. Some tests store CHANNEL_USER before show(), so the
 * view starts from those channels. The others wait for the channel tabs to appear. Backend.await
 * and awaitText wait until a condition holds, so checks run only after an asynchronous answer has
 * reached the views.
 */
package com.fenrimex.widget.news;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.fragment.NewsFragment;
import com.fenrimex.model.TabBarBean;
import com.fenrimex.news.util.SpUtils;
import com.fenrimex.widget.banner.BannerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static com.fenrimex.Screens.awaitText;
import static com.fenrimex.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner gives each test an Android environment in the JVM, so views, preferences
 * and started intents can be checked without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsViewTest {
    /**
     * A fresh activity per test. It is the context for SpUtils reads and writes and the source of
     * started-activity checks through its shadow.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Started before any view exists, because show() can send requests as soon as the fragment
        // is added.
        Backend.start();
        // setupActivity takes the activity through create, start and resume, so show() can commit
        // a fragment to it at once.
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    // J12: channels from the server become tabs, each tab a page with its channel's list
    @Test
    public void channelTabsAndTheirLists() {
        NewsView news = show();
        final LinearLayout tabs = (LinearLayout) news.findViewById(R.id.hsv_content);
        // The tab strip is filled only after the channel answer arrives; five children is the
        // count that answer gives here.
        Backend.await(() -> tabs.getChildCount() == 5);
        assertEquals("要闻", tabName(tabs, 0));
        // Loading channels also stores the user's channel list, and the check requires it to
        // include 文旅.
        assertTrue(SpUtils.getStringToSp(activity, ViewCEmun.CHANNEL_USER).contains("文旅"));
        ListView rows = list(news, "市政府发布今年十项民生实事").getRefreshableView();
        // Adapter positions count the list's header views, so with h headers, first = h + 1 is the
        // second data row.
        int first = rows.getHeaderViewsCount() + 1;
        // getChildAt counts only the rows on screen, so the child index is the adapter position
        // minus the first visible position.
        rows.performItemClick(rows.getChildAt(first - rows.getFirstVisiblePosition()), first, first);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenrimex.news.NewsDetailActivity", detail.getComponent().getClassName());
        // The detail screen receives the article as JSON in the json_param extra, and the first
        // row checked must be article n101.
        assertTrue(detail.getStringExtra("json_param").contains("\"newsId\":\"n101\""));

        tabs.getChildAt(1).performClick();
        awaitText(news, "滨江公园樱花进入最佳观赏期");
        // The selected state sits on the tab's tabname view, not on the tab itself.
        assertTrue(tabs.getChildAt(1).findViewById(R.id.tabname).isSelected());
    }

    // J13: the channel popup removes a channel; closing it rebuilds tabs and pages and keeps the choice
    @Test
    public void channelPopupEditsTheTabs() {
        NewsView news = show();
        final LinearLayout tabs = (LinearLayout) news.findViewById(R.id.hsv_content);
        Backend.await(() -> tabs.getChildCount() == 5);

        news.findViewById(R.id.iv_manage).performClick();
        // The popup is read through the application shadow as the latest shown window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Idling the main looper lets the popup's grids build their children, so getChildAt(1)
        // below finds a cell.
        shadowOf(getMainLooper()).idle();
        GridView mine = (GridView) pop.getContentView().findViewById(R.id.gv_user_channel);
        // Taps the user channel at position 1, which takes it out of the user's tabs; done then
        // closes the popup.
        mine.performItemClick(mine.getChildAt(1), 1, 1);
        pop.getContentView().findViewById(R.id.tv_channel_done).performClick();

        assertFalse(pop.isShowing());
        assertEquals(4, tabs.getChildCount());
        // With position 1 gone, the channel that followed it, 民生, moves up to index 1.
        assertEquals("民生", tabName(tabs, 1));
        // The channels the user does not show are stored under CHANNEL_OTHER, which must now
        // include 本地.
        assertTrue(SpUtils.getStringToSp(activity, ViewCEmun.CHANNEL_OTHER).contains("本地"));
        awaitText(news, "市政府发布今年十项民生实事");
    }

    // Rule: stored channels are used at once, without asking the server for channels
    @Test
    public void storedChannelsComeFirst() {
        SpUtils.putValueToSp(activity, ViewCEmun.CHANNEL_USER, "[{\"channelID\":\"3\",\"name\":\"民生\"}]");
        NewsView news = show();
        LinearLayout tabs = (LinearLayout) news.findViewById(R.id.hsv_content);
        // Checked without waiting: tabs built from stored channels exist as soon as show()
        // returns.
        assertEquals(1, tabs.getChildCount());
        assertEquals("民生", tabName(tabs, 0));
        awaitText(news, "医保门诊报销比例提高");
    }

    // Rule: the row layout follows styleType ("3" is the hot banner the list puts first)
    @Test
    public void rowLayoutByStyleType() {
        SpUtils.putValueToSp(activity, ViewCEmun.CHANNEL_USER, "[{\"channelID\":\"1\",\"name\":\"要闻\"}]");
        // A single stored channel, 1, so the only list is that channel's list.
        final ListView list = list(show(), "市政府发布今年十项民生实事").getRefreshableView();
        ListAdapter rows = list.getAdapter();
        // Index first is the first data row, just past the header views.
        int first = list.getHeaderViewsCount();
        // getView with a null convertView builds each row fresh. Row first must be the banner,
        // then rows first+1 (summary), first+2 (three pictures), first+4 (ad picture) and first+6
        // (date text).
        assertTrue(rows.getView(first, null, list) instanceof BannerView);
        assertEquals(View.VISIBLE, rows.getView(first + 1, null, list).findViewById(R.id.tv_summary).getVisibility());
        assertEquals(3, ((ViewGroup) rows.getView(first + 2, null, list).findViewById(R.id.ll_pics)).getChildCount());
        assertTrue(rows.getView(first + 4, null, list).findViewById(R.id.iv_ad) != null);
        assertEquals("2025-02-28 16:30:00", ((TextView) rows.getView(first + 6, null, list).findViewById(R.id.tv_date)).getText().toString());
    }

    // Rule: a row of a style the list does not know is empty; an ad row without a picture still shows its title
    @Test
    public void unknownStyleAndAdWithoutPicture() {
        // The adapter is built alone and filled through its newslist field. getView gets a null
        // parent, so no list view is needed.
        NewsApapter rows = new NewsApapter(activity);
        NewsVo unknown = new NewsVo();
        unknown.setStyleType("4");
        NewsVo ad = new NewsVo();
        ad.setStyleType("2");
        ad.setTitle("广告");
        rows.newslist.add(unknown);
        rows.newslist.add(ad);
        assertNotNull(rows.getView(0, null, null));
        assertEquals("广告", ((TextView) rows.getView(1, null, null).findViewById(R.id.tv_title)).getText().toString());
    }

    // Rule: a page shorter than the page size is the last: pull-up is turned off
    @Test
    public void lastPageTurnsPullUpOff() {
        SpUtils.putValueToSp(activity, ViewCEmun.CHANNEL_USER, "[{\"channelID\":\"1\",\"name\":\"要闻\"}]");
        final PullToRefreshListView pull = list(show(), "市政府发布今年十项民生实事");
        final ListView list = pull.getRefreshableView();
        assertEquals(Mode.BOTH, pull.getMode());
        // Scrolls near the end so the pull-up gesture starts at the list's bottom. The one-second
        // idle lets the scroll settle before the drag.
        list.setSelection(list.getCount() - 2);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        drag(pull, -1);
        // Waits until the data rows, without headers and footers, reach 14. This is the count once
        // the short second page has arrived.
        Backend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 14);
        assertEquals(Mode.PULL_FROM_START, pull.getMode());
    }

    // Rule: a full first page after the last one turns pull-up back on
    @Test
    public void refreshAfterLastPageTurnsPullUpOn() {
        SpUtils.putValueToSp(activity, ViewCEmun.CHANNEL_USER, "[{\"channelID\":\"1\",\"name\":\"要闻\"}]");
        final PullToRefreshListView pull = list(show(), "市政府发布今年十项民生实事");
        final ListView list = pull.getRefreshableView();
        list.setSelection(list.getCount() - 2);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        drag(pull, -1);
        // Pull-up is off once the short page has been loaded.
        Backend.await(() -> pull.getMode() == Mode.PULL_FROM_START);
        list.setSelection(0);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A pull from the top reloads the first page. That page is full, so the mode goes back to
        // BOTH.
        drag(pull, 1);
        assertTrue(pull.isRefreshing());
        Backend.await(() -> !pull.isRefreshing());
        assertEquals(Mode.BOTH, pull.getMode());
    }

    // Rule: a failed list request shows the retry panel and ends the pull-down indicator
    @Test
    public void failedRefreshStopsTheSpinner() {
        // Channel 99 is not among the stub backend's channels, so its list request fails.
        SpUtils.putValueToSp(activity, ViewCEmun.CHANNEL_USER, "[{\"channelID\":\"99\",\"name\":\"旧栏目\"}]");
        final NewsView news = show();
        awaitText(news, "加载失败，点击重试");
        final PullToRefreshListView pull = (PullToRefreshListView) news.findViewById(R.id.pull_refresh_question_list);
        drag(pull, 1);
        assertTrue(pull.isRefreshing());
        Backend.await(() -> !pull.isRefreshing());
        // isShown is true only when the panel and every ancestor are visible.
        assertTrue(news.findViewById(R.id.no_more_data_panel).isShown());
    }

    /** A finger pulling the list down (1) from its top or up (-1) from its bottom. */
    public static void drag(View pull, int direction) {
        // The touches run along the vertical line at the view's horizontal centre.
        float x = pull.getWidth() / 2f;
        // Starts 10 px inside the top edge when pulling down, and 10 px inside the bottom edge
        // when pulling up.
        float from = direction > 0 ? 10 : pull.getHeight() - 10;
        // far is how far the long move travels. For a height of 800 pulling down, the y values are
        // 10, 50, 70, 790, 790. Pulling up they are 790, 750, 730, 10, 10.
        float far = pull.getHeight() - 20;
        // All five events share one down time and one event time, t.
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, far}, {MotionEvent.ACTION_UP, far}}) {
            // Each offset is multiplied by the direction, so one table serves both gestures.
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], x, from + direction * e[1], 0));
        }
    }

    /** The news tab's fragment, as MainActivity shows it; its NewsView. */
    private NewsView show() {
        // The fragment is built with an empty ParamsBean.
        NewsFragment tab = new NewsFragment(new TabBarBean.ContentsBean.ParamsBean());
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ViewGroup container = (ViewGroup) tab.getView().findViewById(R.id.container);
        // The NewsView is taken to be the last child of the fragment's container.
        return (NewsView) container.getChildAt(container.getChildCount() - 1);
    }

    private static String tabName(LinearLayout tabs, int i) {
        return ((TextView) tabs.getChildAt(i).findViewById(R.id.tabname)).getText().toString();
    }

    /** The list that shows this text, once it does. */
    private static PullToRefreshListView list(View root, String text) {
        // Waits until the text is on screen, then starts from the view that shows it.
        awaitText(root, text);
        View v = text(root, text);
        // Climbs parent by parent to the enclosing pull-to-refresh list. The text must sit inside
        // one, or the climb leaves the view tree and the cast to View fails.
        while (!(v instanceof PullToRefreshListView)) {
            v = (View) v.getParent();
        }
        return (PullToRefreshListView) v;
    }
}
