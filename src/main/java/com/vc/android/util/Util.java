package com.vc.android.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

/**
 * 通用工具
 */
public class Util {

    /**
     * 屏幕尺寸和密度
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 短时提示；msg 为空时不提示
     */
    public static void showToast(String msg, Context context) {
        if (context == null || msg == null || msg.length() == 0) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
