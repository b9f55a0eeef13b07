/*
 * Reads and writes strings in the private SharedPreferences file named news; apply writes to disk
 * in the background and reports no failure.
 */
package com.fenrimex.news.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 资讯模块的本地存储（SharedPreferences）
 */
public class SpUtils {

    private static final String SP_NAME = "news";

    /**
     * 读取字符串，没有时返回 ""
     */
    public static String getStringToSp(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    /**
     * 保存字符串
     */
    public static void putValueToSp(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences getSp(Context context) {
        // Looked up on every call; the framework returns the same preferences object for the same
        // name.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
