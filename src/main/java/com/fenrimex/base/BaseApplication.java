/*
 * Runs once per process, before any activity. It fills the shared GlobalPara values (screen width,
 * density, a page size of 10 and the theme) and installs a Picasso singleton that downloads
 * through HttpURLConnection.
 */
package com.fenrimex.base;

import android.util.DisplayMetrics;

import com.fenrimex.model.Theme;
import com.fenrimex.util.GlobalPara;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

/**
 * 应用类：启动时设置屏幕参数、分页大小和模板
 */
public class BaseApplication extends com.vc.android.base.BaseApplication {

    /**
     * 是否已登录
     */
    public static boolean ISLOGIN = false;

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        GlobalPara.SCREEN_WIDTH = dm.widthPixels;
        GlobalPara.SCREEN_DENSITY = dm.density;
        GlobalPara.PAGESIZE = 10;
        GlobalPara.mTheme = Theme.getInstance();
        // Cordova 自带的旧 OkHttp（com.squareup.okhttp）会让 Picasso 选用它而出错，图片固定用 HttpURLConnection 下载
        try {
            // This has to run before any Picasso.with call, because that call would create the
            // default singleton first.
            Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new UrlConnectionDownloader(this)).build());
        } catch (IllegalStateException e) {
            // 同一进程中已设置过
        }
    }
}
