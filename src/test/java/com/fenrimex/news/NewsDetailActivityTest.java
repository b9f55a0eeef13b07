/*
 * Robolectric tests of NewsDetailActivity, the article page with a comment pager and a bottom bar.
 * start() routes NEWS_DETAIL through RouteMgr and builds the activity from the intent that the
 * routing started. open() also waits until the share count shows, and pageLoaded() plays the
 * WebView's page-finished callback so the comment pages get their height. page() picks the comment
 * page scrolled into view, and row() picks the tappable block of one comment. The tests cover
 * comments, sharing, likes, guest commenting, deleting, paging after a failed request, and sharing
 * before the article's data has arrived.
 */
package com.fenrimex.news;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.route.ParamBean;
import com.fenrimex.route.Route;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.usercenter.SignIn;
import com.fenrimex.util.UserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static com.fenrimex.Screens.text;
import static com.fenrimex.Screens.texts;
import static com.fenrimex.widget.news.NewsViewTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    /** Opens the detail of newsId as a tapped news row does (route NEWS_DETAIL). */
    static NewsDetailActivity start(String newsId) {
        // Starting the backend here gives every test a server, and its base URL builds the article
        // link.
        String base = Backend.start().baseUrl();
        ParamBean bean = new ParamBean();
        bean.setNewsId(newsId);
        bean.setLinkUrl(base + "/news/article/" + newsId + ".html");
        Application app = RuntimeEnvironment.getApplication();
        // Goes through the router as a tapped news row would, then builds the activity from the
        // intent that was started, so the activity receives the extras the route puts.
        RouteMgr.getRouteMgr().jumpTo(app, RouteMgr.contractUri(Route.ROUTE.NEWS_DETAIL.getKey(), bean));
        return Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The same, the comments loaded. */
    static NewsDetailActivity open(String newsId) {
        final NewsDetailActivity activity = start(newsId);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // Non-empty share text is taken as the sign that the article's data has arrived.
                return barText(activity, R.id.tvShare).length() > 0;
            }
        });
        return activity;
    }

    /** What the WebView does when the page has loaded: the view asks its height, the comments get theirs. */
    static void pageLoaded(NewsDetailActivity activity) {
        WebView web = (WebView) activity.findViewById(1000);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Advances the main looper by 100 ms, so work posted after the page load has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text of a view of the bottom bar (comment rows have a tvZan too). */
    static String barText(NewsDetailActivity activity, int id) {
        View bar = (View) activity.findViewById(R.id.llComment).getParent();
        return ((TextView) bar.findViewById(id)).getText().toString();
    }

    // J15: a news row's route opens the article with its latest comments; sharing counts; back closes.
    @Test
    public void articleWithCommentsSharedAndClosed() {
        final NewsDetailActivity activity = open("n102");
        ShadowWebView web = shadowOf((WebView) activity.findViewById(1000));
        assertTrue(web.getLastLoadedUrl().endsWith("/news/article/n102.html"));
        pageLoaded(activity);
        // Once loaded, the page is asked for its content height through a javascript: URL, which
        // becomes the last loaded URL.
        assertEquals("javascript:getContentHeightOnlyAndroid()", web.getLastLoadedUrl());
        List<String> comments = texts(page(activity));
        // The page on screen holds the latest comments: the first text is there and the second is
        // not.
        assertTrue(comments.toString(), comments.contains("已经转发给朋友们了。") && !comments.contains("我们小区也组织了，孩子们特别开心。"));
        assertEquals("3", barText(activity, R.id.tvZan));

        activity.findViewById(R.id.tvShare).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the first share target counts the share, and the wait ends when the bar shows
        // the new count, 13.
        shadowOf(chooser).clickOnItem(0);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "13".equals(barText(activity, R.id.tvShare));
            }
        });

        activity.findViewById(R.id.iv_actionbar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    // A guest may open the comment input where the article's style allows guests; elsewhere sign-in opens.
    @Test
    public void guestCommentFollowsTheStyle() {
        // Logged out, so both articles are opened as a guest: n105's style lets a guest comment,
        // and n102's does not.
        UserUtil.logout();
        NewsDetailActivity allowed = open("n105");
        allowed.findViewById(R.id.llComment).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, allowed.findViewById(R.id.llCommentInput).getVisibility());
        // No activity was started, so the input opened in place instead of sign-in.
        assertNull(shadowOf(allowed).getNextStartedActivity());

        NewsDetailActivity forbidden = open("n102");
        forbidden.findViewById(R.id.llComment).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, forbidden.findViewById(R.id.llCommentInput).getVisibility());
        assertEquals("com.fenrimex.activity.LoginActivity", shadowOf(forbidden).getNextStartedActivity().getComponent().getClassName());
    }

    // Liking the article twice takes the like back, on the server too.
    @Test
    public void likeTogglesTwice() {
        SignIn.as("zhangwei", "123456");
        final NewsDetailActivity activity = open("n109");
        View zan = ((View) activity.findViewById(R.id.llComment).getParent()).findViewById(R.id.tvZan);
        // From 0, the first tap gives 1 and the second gives 0; each count is awaited before the
        // next tap, so the two requests do not overlap.
        for (final String count : new String[] {"1", "0"}) {
            zan.performClick();
            Backend.await(new Callable<Boolean>() {
                public Boolean call() {
                    return count.equals(barText(activity, R.id.tvZan));
                }
            });
        }
        // Reopening reads the count again from the server, which shows the like was taken back
        // there too.
        assertEquals("0", barText(open("n109"), R.id.tvZan));
    }

    // A comment you post is yours: it offers 删除 and goes; tapping someone else's opens a reply instead.
    @Test
    public void onlyOwnCommentsCanBeDeleted() {
        SignIn.as("zhangwei", "123456");
        final NewsDetailActivity activity = open("n105");
        // The page must be loaded so the comment pages get their height and their rows can be
        // found and tapped.
        pageLoaded(activity);
        activity.findViewById(R.id.llComment).performClick();
        ((EditText) activity.findViewById(R.id.chat_edit_input)).setText("放学路上也要注意安全。");
        activity.findViewById(R.id.tvSendComment).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(page(activity), "放学路上也要注意安全。") != null;
            }
        });

        // Kept to show that tapping another user's comment opens no new dialog, only the reply
        // input.
        Dialog loading = ShadowDialog.getLatestDialog();
        row(activity, "建议每学期都安排一次演练。").performClick();
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llCommentInput).getVisibility());

        // Tapping one's own comment opens a sheet offering 删除, and choosing it removes the row
        // from the page.
        row(activity, "放学路上也要注意安全。").performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        text(sheet.getWindow().getDecorView(), "删除").performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(page(activity), "放学路上也要注意安全。") == null;
            }
        });
        // A fresh activity reloads the comments, so the deletion is checked on the server as well.
        NewsDetailActivity again = open("n105");
        pageLoaded(again);
        assertNull(text(page(again), "放学路上也要注意安全。"));
    }

    // A page of comments that failed to come is asked for again on the next pull-up.
    @Test
    public void failedCommentPageComesOnTheNextPull() {
        NewsDetailActivity activity = open("n102");
        pageLoaded(activity);
        final PullToRefreshListView latest = (PullToRefreshListView) page(activity).findViewById(R.id.list);
        final ListView rows = latest.getRefreshableView();
        // Points the app at a refused port, so the pull-up that follows fails to load the next
        // page.
        System.setProperty("fenrimex.server", "http://127.0.0.1:1");
        drag(latest, -1);
        assertTrue(latest.isRefreshing());
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return !latest.isRefreshing();
            }
        });
        // Backend.start() is relied on to point the app back at the server, so the second pull-up
        // asks for the page again and gets it.
        Backend.start();
        drag(latest, -1);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return !latest.isRefreshing();
            }
        });
        // Counts only comment rows, without headers and footers; 12 is the total after the page
        // that failed has come on the retry.
        assertEquals(12, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }

    // Share waits for the article's data: for an article the server no longer has, a tap opens nothing.
    @Test
    public void shareWaitsForTheArticle() {
        // n999 is not on the server, and start() does not wait for data, so the tap comes before
        // any article data exists.
        start("n999").findViewById(R.id.tvShare).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The comment page on screen (latest or hot). */
    static View page(NewsDetailActivity activity) {
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen; for
            // example, at scroll 0 it is the page at left 0.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no comment page on screen");
    }

    /** The tappable part of the comment row showing this text. */
    static View row(NewsDetailActivity activity, String text) {
        View v = text(page(activity), text);
        // Walks up from the text view to the row's llTopLayout, the part that takes the tap.
        while (v.getId() != R.id.llTopLayout) {
            v = (View) v.getParent();
        }
        return v;
    }
}
