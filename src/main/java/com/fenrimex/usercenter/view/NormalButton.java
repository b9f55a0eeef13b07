/*
 * Builds the button background in code from the template theme color: every constructor runs
 * initView, which makes three rounded shapes and binds them to the disabled, pressed and default
 * states.
 */
package com.fenrimex.usercenter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;

/**
 * 用户中心的提交按钮：模板主题色圆角背景、白字；按下时变深，不可用时为灰色
 */
public class NormalButton extends Button {

    public NormalButton(Context context) {
        super(context);
        initView();
    }

    public NormalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NormalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        int color = Util.isNotEmpty(GlobalPara.mTheme.getTheme_color()) ? Util.parseColor(GlobalPara.mTheme.getTheme_color()) : Color.parseColor("#5dbcab");
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales the HSV brightness by 0.8 for the pressed shade, so a value of 1.0 becomes 0.8
        // while hue and saturation stay the same.
        hsv[2] = hsv[2] * 0.8f;
        StateListDrawable bg = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so disabled comes first and wins
        // even while pressed, and the empty state set, which matches anything, must stay last.
        bg.addState(new int[]{-android.R.attr.state_enabled}, shape(Color.parseColor("#cccccc")));
        bg.addState(new int[]{android.R.attr.state_pressed}, shape(Color.HSVToColor(hsv)));
        bg.addState(new int[]{}, shape(color));
        setBackgroundDrawable(bg);
        setTextColor(Color.WHITE);
        setTextSize(16);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(Util.dip2px(getContext(), 5));
        return gd;
    }
}
