/*
 * An empty LinearLayout that can be inflated from XML; it adds no views or behavior of its own.
 */
package com.fenrimex.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 两级筛选栏的位置；现在各筛选栏都用一级列表，它总是隐藏
 */
public class TwoListFilterPopupWindow extends LinearLayout {
    public TwoListFilterPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
