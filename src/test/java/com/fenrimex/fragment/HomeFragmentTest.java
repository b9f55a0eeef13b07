/*
 * Robolectric tests of the home tab's HomeFragment, fed from the backend's layout endpoints. The
 * first test builds MainActivity and checks that every widget view type shows its data, and that
 * label and banner taps start the routed activity or URL. The other two tests host a bare
 * HomeFragment through show(), which wraps a layout file name and a layout URL in a ParamsBean.
 * One of them uses a custom route that echoes its refresh and hasmore query flags, and reads back
 * the pull-to-refresh mode. The other points at a missing layout and expects the bundled file
 * instead.
 */
package com.fenrimex.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Gallery;

import com.fenrimex.Backend;
import com.fenrimex.activity.MainActivity;
import com.alibaba.fastjson.JSON;
import com.fenrimex.model.TabBarBean;
import com.fenrimex.stub.Req;
import com.fenrimex.stub.StubServer;
import com.fenrimex.view.ActionbarView;
import com.fenrimex.view.NotifyBarView;
import com.fenrimex.view.WidgetContainerLayout;
import com.fenrimex.widget.banner.BannerView;
import com.fenrimex.widget.functionboard.FunctionBoardView;
import com.fenrimex.widget.grid.GridBoardView;
import com.fenrimex.widget.horizontalview.HorizontalView;
import com.fenrimex.widget.label.LabelBoardView;
import com.fenrimex.widget.pageitemboard.PageItemBoardView;
import com.fenrimex.widget.scroll.single.ImgScrollBoardView;
import com.fenrimex.widget.status.StatusBarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import static com.fenrimex.Screens.awaitText;
import static com.fenrimex.Screens.find;
import static com.fenrimex.Screens.text;
import static com.fenrimex.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    // J4: the home tab's layout from its layoutUrl (the server fills today's weather) shows every widget
    // type with its data; taps route.
    @Test
    public void homeTabShowsEveryWidgetAndTapsRoute() {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View page = main.findViewById(android.R.id.content);
        // Waits for the grid's text, so the widgets are laid out before the per-widget checks run.
        awaitText(page, "更多应用");
        // Each check searches only inside one widget class, so a text that appears in a different
        // widget cannot satisfy it.
        assertTrue(texts(find(page, ActionbarView.class)).contains("智慧苏州"));
        assertTrue(texts(find(page, StatusBarView.class)).contains("苏州"));
        assertTrue(texts(find(page, BannerView.class)).contains("地铁5号线今日开通试运营"));
        assertTrue(texts(find(page, NotifyBarView.class)).containsAll(Arrays.asList("通知", "苏州", "多云", "24℃/16℃", "市民卡网上补办业务已开通")));
        assertTrue(texts(find(page, PageItemBoardView.class)).containsAll(Arrays.asList("便民服务", "交通出行", "天气预报")));
        assertTrue(texts(find(page, FunctionBoardView.class)).containsAll(Arrays.asList("政务办理", "全部", "户籍办理", "车驾管")));
        assertTrue(texts(find(page, ImgScrollBoardView.class)).containsAll(Arrays.asList("专题推荐", "古城旅游攻略", "夜间经济地图")));
        assertTrue(texts(find(page, LabelBoardView.class)).containsAll(Arrays.asList("热门搜索", "公积金提取", "天气")));
        assertTrue(texts(find(page, HorizontalView.class)).containsAll(Arrays.asList("生活服务", "充电桩", "景区预约")));
        assertTrue(texts(find(page, GridBoardView.class)).containsAll(Arrays.asList("更多应用", "不动产查询", "招生入学")));

        text(find(page, LabelBoardView.class), "天气").performClick();
        assertEquals("com.fenrimex.activity.WeatherActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Gallery banner = find(page, Gallery.class);
        // Targets the item after the selected one; its position is also passed as the row id to
        // performItemClick.
        int next = banner.getSelectedItemPosition() + 1;
        banner.performItemClick(banner.getSelectedView(), next, next);
        assertEquals("http://www.example/citizencard/points.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    // Pull modes follow the layout's refresh/hasmore.
    @Test
    public void pullModeFromRefreshAndHasmore() throws Exception {
        Backend.start().route("api/layout/modes.json", new StubServer.Handler() {
            @Override
            public Object handle(Req req) {
                // flags joins the two query values; for example, refresh=1&hasmore=0 gives "10".
                // It serves as the version and as the title-bar name, so each layout can be told
                // apart and awaited.
                String flags = req.param("refresh") + req.param("hasmore");
                // Answers a layout with a single content entry whose title bar shows flags;
                // refresh and hasmore repeat the query values, so the fragment's mode mapping is
                // the only thing under test.
                return JSON.parse("{version:'" + flags + "',refresh:'" + req.param("refresh") + "',hasmore:'"
                        + req.param("hasmore") + "',contents:[{id:'n',typeid:'101'}],params:[{id:'n',titleBar:{name:'"
                        + flags + "'}}]}");
            }
        });
        // The second argument is the title that this layout shows, so modeOf reads the mode only
        // after this very layout has rendered.
        assertEquals(PullToRefreshBase.Mode.BOTH, modeOf(show("http://api.example/api/layout/modes.json?refresh=1&hasmore=1"), "11"));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, modeOf(show("http://api.example/api/layout/modes.json?refresh=1&hasmore=0"), "10"));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, modeOf(show("http://api.example/api/layout/modes.json?refresh=0&hasmore=1"), "01"));
        assertEquals(PullToRefreshBase.Mode.DISABLED, modeOf(show("http://api.example/api/layout/modes.json?refresh=0&hasmore=0"), "00"));
    }

    // A failed layout request shows the bundled layout (the home one: its weather is not the server's).
    @Test
    public void failedRequestShowsTheBundledLayout() {
        Backend.start();
        // The layout file name "home" is given along with a URL path that the server does not
        // serve, so the request fails.
        View page = show("home", "http://api.example/api/layout/missing.json");
        awaitText(page, "更多应用");
        // This weather text comes from the bundled layout, which tells it apart from the
        // server-filled weather checked in the first test.
        assertTrue(texts(page).contains("多云转晴"));
    }

    /**
     * Passes an empty layout file name, so these pages get their layout only from the URL.
     */
    private static View show(String layoutUrl) {
        return show("", layoutUrl);
    }

    private static View show(String layoutFile, String layoutUrl) {
        TabBarBean.ContentsBean.ParamsBean params = new TabBarBean.ContentsBean.ParamsBean();
        params.setLayoutFile(layoutFile);
        params.setLayoutUrl(layoutUrl);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view is already in the content
        // frame when findViewById runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment(params)).commitNow();
        return activity.findViewById(android.R.id.content);
    }

    private static PullToRefreshBase.Mode modeOf(View page, String shown) throws Exception {
        awaitText(page, shown);
        // The pull-to-refresh view is a private field of WidgetContainerLayout, so it is read
        // reflectively to get its Mode.
        Field field = WidgetContainerLayout.class.getDeclaredField("pullToRefreshScrollView");
        field.setAccessible(true);
        return ((PullToRefreshBase<?>) field.get(find(page, WidgetContainerLayout.class))).getMode();
    }
}
