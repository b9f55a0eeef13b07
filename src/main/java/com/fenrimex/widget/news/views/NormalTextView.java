/*
 * Text view that styles itself when it is created. Every constructor runs initView, which sets a
 * rounded rectangle background filled with the theme color from GlobalPara, or a fixed default
 * color when none is set, along with white 16sp text.
 */
package com.fenrimex.widget.news.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;

/**
 * 将资讯界面的上方view,设置为自己的圆角背景，所以在后面需要修改背景才行
 */
public class NormalTextView extends TextView {


    public NormalTextView(Context context) {
        super(context);
        initView(context);
    }

    public NormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NormalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NormalTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        int colorbg ;
        // The stored theme color has no leading '#', so one is prepended before parsing; a value
        // Color.parseColor cannot read throws IllegalArgumentException during construction.
        if (Util.isNotEmpty(GlobalPara.mTheme.getTheme_color())) {
            colorbg = Color.parseColor("#" + GlobalPara.mTheme.getTheme_color());
        }else{
            colorbg = Color.parseColor("#5dbcab");
        }
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(colorbg);
        gd.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is in pixels, so the rounding looks smaller on denser screens.
        gd.setCornerRadius(10);
        this.setBackgroundDrawable(gd);         // 需要修改背景的可以选择重写setBackgroundDrawable方法
        // Text size and color are set here, so XML attributes given to the view are overwritten.
        this.setTextColor(context.getResources().getColor(R.color.white));
        this.setTextSize(16);
    }
}
