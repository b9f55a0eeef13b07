/*
 * Reads and writes two app settings, a first-launch flag and a JSON string of message categories,
 * in one private SharedPreferences file that is looked up on each call.
 */
package com.fenrimex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置（SharedPreferences）
 */
public class PreferencesUtils {

    private static final String PREFERENCES_NAME = "fenrimex";
    private static final String KEY_IS_FIRST_LOGIN = "isFirstLogin";
    private static final String KEY_MSG_BOX = "msgBox";

    /**
     * 是否第一次启动（看过引导页后保存 false）
     */
    public static void saveIsFirstLogin(Context context, boolean isFirstLogin) {
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // read right after it already sees the new value.
        getPreferences(context).edit().putBoolean(KEY_IS_FIRST_LOGIN, isFirstLogin).apply();
    }

    /**
     * 是否第一次启动（没有保存过时为 true）
     */
    public static boolean isFirstLogin(Context context) {
        return getPreferences(context).getBoolean(KEY_IS_FIRST_LOGIN, true);
    }

    /**
     * 消息分类列表（JSON），保存已读状态
     */
    public static void saveMsgBox(Context context, String json) {
        getPreferences(context).edit().putString(KEY_MSG_BOX, json).apply();
    }

    /**
     * 保存的消息分类列表（JSON），没有时为 null
     */
    public static String getMsgBox(Context context) {
        return getPreferences(context).getString(KEY_MSG_BOX, null);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
