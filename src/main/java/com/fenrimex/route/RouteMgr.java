package com.fenrimex.route;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vc.android.net.helper.JsonHelper;
import com.vc.android.util.ULog;

/**
 * 页面路由：
 * native://页面类名?{json} 打开该页面，json 放在 extra "json_param" 中；
 * http(s) 链接用 PluginActivity 打开（extra "url"、"title"）。
 */
public class RouteMgr {

    private static final String NATIVE_SCHEME = "native://";
    private static final String EXTRA_JSON_PARAM = "json_param";

    /**
     * 按顺序在这些包中查找页面类
     */
    private static final String[] ACTIVITY_PACKAGES = {
            "com.fenrimex.activity",
            "com.fenrimex.question",
            "com.fenrimex.news",
            "com.fenrimex.usercenter",
            "com.fenrimex.search",
            "com.fenrimex.category"
    };

    /**
     * 网页（Cordova）页面
     */
    private static final String PLUGIN_ACTIVITY = "com.fenrimex.news.PluginActivity";

    /**
     * Created on the first getRouteMgr call; the class holds no other state.
     */
    private static RouteMgr instance;

    private RouteMgr() {
    }

    public static synchronized RouteMgr getRouteMgr() {
        if (instance == null) {
            instance = new RouteMgr();
        }
        return instance;
    }

    /**
     * 路由地址：native://key
     */
    public static String contractUri(String key) {
        return NATIVE_SCHEME + key;
    }

    /**
     * 路由地址：native://key?{参数JSON}；bean 为 null 时同 contractUri(key)
     */
    public static String contractUri(String key, ParamBean bean) {
        if (bean == null) {
            return contractUri(key);
        }
        // The JSON is appended as is, and jumpTo splits at the first '?', so any '?' inside the
        // JSON stays in the parameter part.
        return NATIVE_SCHEME + key + "?" + JsonHelper.toJSONString(bean);
    }

    /**
     * 按地址跳转；地址为空、页面不存在或无法识别时只记日志
     */
    public void jumpTo(Context context, String uri) {
        // A null context or a blank address is ignored with no log entry.
        if (context == null || TextUtils.isEmpty(uri) || TextUtils.isEmpty(uri.trim())) {
            return;
        }
        String link = uri.trim();
        String lower = link.toLowerCase();
        Intent intent;
        if (lower.startsWith(NATIVE_SCHEME)) {
            String rest = link.substring(NATIVE_SCHEME.length());
            String name = rest;
            String json = null;
            int index = rest.indexOf('?');
            if (index >= 0) {
                name = rest.substring(0, index);
                json = rest.substring(index + 1);
            }
            Class<?> cls = findActivity(name.trim());
            if (cls == null) {
                ULog.error("RouteMgr: 找不到页面 " + link);
                return;
            }
            intent = new Intent(context, cls);
            // An empty part after '?' adds no extra.
            if (!TextUtils.isEmpty(json)) {
                intent.putExtra(EXTRA_JSON_PARAM, json);
            }
        } else if (lower.startsWith("http://") || lower.startsWith("https://")) {
            intent = new Intent();
            intent.setClassName(context, PLUGIN_ACTIVITY);
            intent.putExtra("url", link);
            // The web page is given an empty title.
            intent.putExtra("title", "");
        } else {
            ULog.error("RouteMgr: 无法识别的地址 " + link);
            return;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a non-Activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ULog.error("RouteMgr: " + e.toString());
        }
    }

    /**
     * 页面类：name 为简单类名，在 ACTIVITY_PACKAGES 中查找；找不到时返回 null
     */
    private static Class<?> findActivity(String name) {
        if (name.length() == 0) {
            return null;
        }
        // The first package that holds an Activity of this name wins, so a class with the same
        // name in an earlier package hides those in later ones.
        for (String pkg : ACTIVITY_PACKAGES) {
            Class<?> cls = loadActivity(pkg + "." + name);
            if (cls != null) {
                return cls;
            }
        }
        return null;
    }

    private static Class<?> loadActivity(String className) {
        try {
            Class<?> cls = Class.forName(className);
            // A class that is not an Activity returns null, so the search goes on to later
            // packages.
            return Activity.class.isAssignableFrom(cls) ? cls : null;
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
