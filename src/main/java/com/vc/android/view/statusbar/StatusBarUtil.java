/*
 * Makes the status bar show the activity's background, choosing window flags by API level, then
 * pads the root layout so content starts below the bar.
 */
package com.vc.android.view.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 状态栏全透明：根布局的背景延伸到状态栏下面，内容仍从状态栏下方开始
     * （API 19 起；更早的系统不处理）。在 setContentView 之后调用。
     */
    public static void setTransparent(Activity activity) {
        // Below API 19 there is neither a translucent nor a coloured status bar, so the call
        // returns with nothing changed.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag would lay a scrim over the bar; clearing it and adding
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets the window draw under the bar, and LAYOUT_STABLE keeps the
            // insets fixed if the bar is hidden later.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // 根布局为状态栏留出内边距，背景仍画到状态栏下
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // If this is called before setContentView, content has no child, so only the window flags
        // change.
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(true);
            if (root instanceof ViewGroup) {
                ((ViewGroup) root).setClipToPadding(true);
            }
        }
    }
}
