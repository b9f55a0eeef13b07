/*
 * Horizontal scroll view that paints its own background when it is built. Each constructor calls
 * initView, which sets a rounded rectangle GradientDrawable in the GlobalPara theme color, or a
 * fixed default, as the background. Scrolling and child handling stay those of
 * HorizontalScrollView.
 */
package com.fenrimex.widget.news.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;

/**
 * 将资讯界面的上方view,设置为自己的圆角背景，所以在后面需要修改背景才行
 */
public class ThemHorizontalScrollView extends HorizontalScrollView {


    public ThemHorizontalScrollView(Context context) {
        super(context);
        initView(context);
    }

    public ThemHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThemHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ThemHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // The default is parsed first and replaced only when a theme color exists; the theme value
        // is stored without '#', so one is added.
        int colorbg = Color.parseColor("#5dbcab");
        if (Util.isNotEmpty(GlobalPara.mTheme.getTheme_color())) {
            colorbg = Color.parseColor("#" + GlobalPara.mTheme.getTheme_color());

        }
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(colorbg);
        gd.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is given in pixels, not dp.
        gd.setCornerRadius(10);
        this.setBackgroundDrawable(gd);         // 需要修改背景的可以选择重写setBackgroundDrawable方法

    }
}
