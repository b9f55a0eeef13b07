/*
 * Gates both touch entry points on isCanScroll. With the flag false, && short-circuits before
 * super, so the pager never intercepts its children's touches and ignores its own, leaving them to
 * the children or the parent.
 */
package com.fenrimex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off (setScanScroll(false)); pages still change through
 * setCurrentItem.
 */
public class ScrollableViewPager extends ViewPager {
    private boolean isCanScroll = true;

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
