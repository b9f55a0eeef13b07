/*
 * Gathers static helpers used across screens: login checks and navigation, null-tolerant text and
 * toast helpers, dp-to-px conversion of layout JSON styles, drawable lookup by name, color parsing
 * and soft keyboard control. Color text goes through toColor, which adds a missing '#' and returns
 * null when the text is invalid; each caller then chooses black, transparent or no change. The
 * text helpers fall back to the current Theme when a style value is empty.
 */
package com.fenrimex.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrimex.activity.LoginActivity;
import com.fenrimex.base.BaseApplication;
import com.fenrimex.model.Theme;
import com.fenrimex.model.WidgetStyleModel;
import com.vc.android.util.ULog;

import java.io.IOException;

/**
 * 通用工具。
 * 颜色为十六进制文本，不带 '#'（如 "1FA49B"，也接受带 '#' 的）；
 * 布局JSON中的间距、行高以 dp 计，取出时换算为 px；
 * 字号以设计稿像素（2倍图）计，如 "28" 显示为 14sp。
 */
public class Util {

    public static boolean isLogin() {
        return BaseApplication.ISLOGIN;
    }

    /**
     * 打开登录页
     */
    public static void jumpToLoginActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ULog.error("jumpToLoginActivity: " + e.toString());
        }
    }

    /**
     * 打开指定页面
     */
    public static void toSpecActivity(Activity activity, Class<?> cls) {
        if (activity == null || cls == null) {
            return;
        }
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * null 或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty, so "  " is treated like null by every helper that
        // relies on this check.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static void showToast(Context context, String msg) {
        if (context == null || isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds: 5 dp at density 1.5 is 7.5, which gives
        // 8.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 在 parent 中查找控件，返回类型由调用处决定
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T getView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /**
     * 文本转整数（可带小数，取整数部分）；为空或不是数字时返回 defaultValue
     */
    public static int getIntValue(String value, int defaultValue) {
        if (isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Integer parsing is tried first. Text such as "12.7" then goes through Float and
            // truncates toward zero, so "12.7" gives 12 and "-3.9" gives -3.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Float.parseFloat(value.trim());
            } catch (NumberFormatException e1) {
                return defaultValue;
            }
        }
    }

    /**
     * 左右边距（px）：style.margin，没有时为 defaultValue（均以 dp 计）
     */
    public static int getMargin(WidgetStyleModel style, int defaultValue) {
        // A null style is handled like a missing field and uses defaultValue.
        return dpToPx(style == null ? null : style.getMargin(), defaultValue);
    }

    /**
     * 列间距（px）：style.columnSpace，没有时为 defaultValue（均以 dp 计）
     */
    public static int getColumnSpace(WidgetStyleModel style, int defaultValue) {
        return dpToPx(style == null ? null : style.getColumnSpace(), defaultValue);
    }

    /**
     * 行高（px）：style.rowsHeight，没有时为 defaultValue（dp；负数如 WRAP_CONTENT 原样返回）
     */
    public static int getRowHeight(WidgetStyleModel style, int defaultValue) {
        return dpToPx(style == null ? null : style.getRowsHeight(), defaultValue);
    }

    /**
     * 行间距（px）：style.rowSpace，没有时为 defaultValue（均以 dp 计）
     */
    public static int getRowSpace(WidgetStyleModel style, int defaultValue) {
        return dpToPx(style == null ? null : style.getRowSpace(), defaultValue);
    }

    private static int dpToPx(String value, int defaultValue) {
        // An empty or invalid value falls back to defaultValue, which is also treated as dp.
        int dp = getIntValue(value, defaultValue);
        // Negative values skip conversion, so layout constants such as WRAP_CONTENT (-2) pass
        // through unchanged.
        if (dp < 0) {
            return dp;
        }
        // Uses the system density while GlobalPara.SCREEN_DENSITY is still unset (0); "10" at
        // density 2 gives 20 px.
        float density = GlobalPara.SCREEN_DENSITY > 0 ? GlobalPara.SCREEN_DENSITY
                : Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 按名称取 drawable 的资源id，如 "ic_service1"（可带 res:// 前缀和扩展名）；没有时返回 0
     */
    public static int getDrawableIdByName(String name, Context context) {
        if (context == null || isEmpty(name)) {
            return 0;
        }
        String resName = name.trim();
        if (resName.startsWith("res://")) {
            resName = resName.substring("res://".length());
        }
        int slash = resName.lastIndexOf('/');
        if (slash >= 0) {
            resName = resName.substring(slash + 1);
        }
        int dot = resName.indexOf('.');
        if (dot >= 0) {
            resName = resName.substring(0, dot);
        }
        if (resName.length() == 0) {
            return 0;
        }
        // getIdentifier returns 0 when no drawable of that name exists in the app package.
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    /**
     * 本地图片的资源id，imgName 如 "res://head.png"；没有时返回 0
     */
    public static int getImgIdByImgName(Context context, String imgName) {
        return getDrawableIdByName(imgName, context);
    }

    /**
     * 颜色文本转颜色值，不合法时为黑色
     */
    public static int parseColor(String color) {
        Integer value = toColor(color);
        return value == null ? Color.BLACK : value;
    }

    /**
     * 颜色文本转颜色值，不合法时为透明
     */
    public static int getColor(String color) {
        Integer value = toColor(color);
        return value == null ? Color.TRANSPARENT : value;
    }

    private static Integer toColor(String color) {
        if (isEmpty(color)) {
            return null;
        }
        String c = color.trim();
        if (!c.startsWith("#")) {
            // "1FA49B" becomes "#1FA49B" before Color.parseColor, which accepts the #RRGGBB and
            // #AARRGGBB forms.
            c = "#" + c;
        }
        try {
            return Color.parseColor(c);
        } catch (IllegalArgumentException e) {
            // Logs the text and returns null so each caller can pick its own fallback.
            ULog.error("Util: 颜色不合法 " + color);
            return null;
        }
    }

    /**
     * 读取 assets 下的文本文件（UTF-8）；文件不存在时返回 ""
     */
    public static String readAssertResource(Context context, String path) {
        if (context == null || isEmpty(path)) {
            return "";
        }
        try {
            return com.vc.android.util.Util.readString(context.getAssets().open(path));
        } catch (IOException e) {
            ULog.error("readAssertResource: " + path + ", " + e.toString());
            return "";
        }
    }

    /**
     * 设置背景色；颜色为空或不合法时不变
     */
    public static void setBgColor(View view, String color) {
        Integer value = toColor(color);
        if (view != null && value != null) {
            view.setBackgroundColor(value);
        }
    }

    /**
     * 设置文字，null 显示为空
     */
    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    /**
     * 设置文字颜色；颜色为空或不合法时不变
     */
    public static void setTextColor(TextView textView, String color) {
        Integer value = toColor(color);
        if (textView != null && value != null) {
            textView.setTextColor(value);
        }
    }

    /**
     * 设置字号（设计稿像素，除以2为sp）；为空或不是数字时不变
     */
    public static void setTextSize(TextView textView, String size) {
        // -1 marks an empty or non-numeric size. Only positive values are applied, halved into sp,
        // so "28" gives 14sp and "0" leaves the size unchanged.
        int value = getIntValue(size, -1);
        if (textView != null && value > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value / 2f);
        }
    }

    /**
     * 设置文字颜色，为空时用模板的普通文字颜色
     */
    public static void setNormalTextColor(TextView textView, String color) {
        setTextColor(textView, isEmpty(color) ? getTheme().getNormal_text_color() : color);
    }

    /**
     * 设置字号，为空时用模板的普通字号
     */
    public static void setNormalTextSize(TextView textView, String size) {
        setTextSize(textView, isEmpty(size) ? getTheme().getNormal_text_size() : size);
    }

    /**
     * 设置文字颜色，为空时用模板的主题色
     */
    public static void setThemeColor(TextView textView, String color) {
        setTextColor(textView, isEmpty(color) ? getTheme().getTheme_color() : color);
    }

    private static Theme getTheme() {
        // Uses Theme.getInstance while GlobalPara.mTheme is still null.
        return GlobalPara.mTheme != null ? GlobalPara.mTheme : Theme.getInstance();
    }

    /**
     * 输入框获得焦点并弹出软键盘
     */
    public static void showSoftInputFromWindow(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The input method only shows for the view that holds focus, so the field is made
        // focusable and focus is requested before showSoftInput.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起软键盘
     */
    public static void hideSoftInputFromWindow(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding is keyed by the field's window token, not by which view currently has focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
