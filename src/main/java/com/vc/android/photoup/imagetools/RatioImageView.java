/*
 * Sizes an ImageView's height from its measured width whenever a positive ratio is set, and
 * measures it normally otherwise.
 */
package com.vc.android.photoup.imagetools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 高 = 宽 × ratio 的图片（ratio 为 0 时按普通 ImageView 测量）
 */
public class RatioImageView extends ImageView {
    private float ratio;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Without a new layout pass the old height would stay until something else triggered a
        // measure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 300 with ratio 0.75 gives a height of 225, and the cast drops any
            // fraction.
            setMeasuredDimension(width, (int) (width * ratio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
