/*
 * Builds the main screen from a tab configuration bundled in assets and asks the server for the
 * latest app version. initTabs turns each configuration item into one fragment and one navigation
 * entry, in the same order, so tab i always shows page i. News-type items get a NewsFragment and
 * every other type gets a HomeFragment. checkUpdate sends an UPDATE request with the area and app
 * ids defined in SplashActivity. It shows an UpdateDialog only when isNewer finds the server
 * version higher than the installed versionName.
 */
package com.fenrimex.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.fenrimex.R;
import com.fenrimex.base.BaseActivity;
import com.fenrimex.fragment.HomeFragment;
import com.fenrimex.fragment.NewsFragment;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.model.ResponseUpdateBody;
import com.fenrimex.model.TabBarBean;
import com.fenrimex.model.UpdateReqBody;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.util.JsonFileUtil;
import com.fenrimex.util.Util;
import com.fenrimex.view.UpdateDialog;
import com.google.gson.Gson;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.RequestHelper;
import com.vc.android.util.ULog;
import com.vc.android.view.navigationbar.NavigationBar;
import com.vc.android.view.navigationbar.NavigationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部标签（NavigationBar）+ 各标签页（ViewPager），标签来自内置的标签配置 json/tabbar.json；
 * 启动时检查新版本（UPDATE），有新版本时弹出更新对话框。
 */
public class MainActivity extends BaseActivity {

    /** 标签配置的 key（assets json/tabbar.json） */
    private static final String TAB_CONFIG = "tabbar";
    /** 标签类型：资讯 */
    private static final String TAB_TYPE_NEWS = "1";

    private ViewPager vpMain;
    private NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        vpMain = (ViewPager) findViewById(R.id.vp_main);
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        initTabs();
        checkUpdate();
    }

    private void initTabs() {
        // When the parse yields null or has no contents, both lists stay empty, giving a pager
        // with zero pages and an empty navigation bar.
        TabBarBean tabBar = new Gson().fromJson(Util.readAssertResource(this, JsonFileUtil.getLocalJsonByKey(TAB_CONFIG)),
                TabBarBean.class);
        final List<Fragment> fragments = new ArrayList<Fragment>();
        List<NavigationBean> tabs = new ArrayList<NavigationBean>();
        if (tabBar != null && tabBar.getContents() != null) {
            for (TabBarBean.ContentsBean content : tabBar.getContents()) {
                fragments.add(TAB_TYPE_NEWS.equals(content.getType())
                        ? new NewsFragment(content.getParams()) : new HomeFragment(content.getParams()));
                tabs.add(toNavigationBean(content));
            }
        }
        // 所有标签页都保留，切换时不重建
        vpMain.setOffscreenPageLimit(Math.max(1, fragments.size()));
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same fragment instances built above rather than creating new ones
                // per call.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Navigation entries were added in the same loop as the fragments, so their indexes line
        // up with the pager's pages.
        navigationBar.setData(tabs);
        navigationBar.setViewPager(vpMain);
        if (!tabs.isEmpty()) {
            // Selecting index 0 is skipped when there are no tabs, since that index would not
            // exist.
            navigationBar.setCurrentItem(0);
        }
    }

    /**
     * Converts one configuration item: the same title serves both states, colours are parsed from
     * strings by Util.parseColor, and each icon is either a remote URL or a drawable resource name
     * looked up in this app.
     */
    private NavigationBean toNavigationBean(TabBarBean.ContentsBean content) {
        NavigationBean bean = new NavigationBean();
        bean.setTextNormal(content.getTitle());
        bean.setTextPressed(content.getTitle());
        bean.setTextColorNormal(Util.parseColor(content.getTextColorNormal()));
        bean.setTextColorPressed(Util.parseColor(content.getTextColorPressed()));
        if (isUrl(content.getIconNormal())) {
            bean.setDrawableUrlNormal(content.getIconNormal());
        } else {
            bean.setDrableResidtNormal(Util.getDrawableIdByName(content.getIconNormal(), this));
        }
        if (isUrl(content.getIconPressed())) {
            bean.setDrawableUrlPressed(content.getIconPressed());
        } else {
            bean.setDrableResIdtPressed(Util.getDrawableIdByName(content.getIconPressed(), this));
        }
        return bean;
    }

    private static boolean isUrl(String icon) {
        return icon != null && (icon.startsWith("http://") || icon.startsWith("https://"));
    }

    /**
     * 询问最新版本，比当前版本新时弹出更新对话框
     */
    private void checkUpdate() {
        UpdateReqBody body = new UpdateReqBody();
        body.setAreaId(SplashActivity.AREA_ID);
        body.setAppid(SplashActivity.APP_ID);
        RequestInfo requestInfo = RequestHelper.createRequestInfo(SplashActivity.API_BASE_URL, RequestParameter.UPDATE, body);
        OKHttpHelper.sendRequest(requestInfo, new ICallback() {
            @Override
            public void onCache(RequestInfo req, ResponseInfo response) {
            }

            @Override
            public void onSuccess(RequestInfo req, ResponseInfo response) {
                // Returns early when the activity is finishing, so no dialog is attached to a
                // closing window, or when the reply has no result body.
                if (isFinishing() || response == null || Util.isEmpty(response.getResult())) {
                    return;
                }
                ResponseUpdateBody update = new Gson().fromJson(response.getResult(), ResponseUpdateBody.class);
                // The dialog appears only for a strictly higher version; an equal version shows
                // nothing.
                if (update != null && isNewer(update.getVersion(), currentVersion())) {
                    new UpdateDialog(MainActivity.this, update).showDialog();
                }
            }

            @Override
            public void onError(RequestInfo req, HttpException e) {
            }

            @Override
            public void onCancel(RequestInfo req) {
            }
        });
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     */
    private String currentVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ULog.error("MainActivity: " + e.toString());
            return "";
        }
    }

    /**
     * 按点分的数字逐段比较，如 "1.10" 比 "1.9" 新；不是数字的段按 0 计
     */
    static boolean isNewer(String version, String current) {
        if (Util.isEmpty(version)) {
            return false;
        }
        String[] a = version.trim().split("\\.");
        String[] b = current == null ? new String[0] : current.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Util.getIntValue(a[i], 0) : 0;
            int y = i < b.length ? Util.getIntValue(b[i], 0) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
