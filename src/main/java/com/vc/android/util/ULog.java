/*
 * Routes messages to android.util.Log under the tag ULog when none is given; String.valueOf prints
 * a null message as "null".
 */
package com.vc.android.util;

import android.util.Log;

/**
 * 日志
 */
public class ULog {

    private static final String TAG = "ULog";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
