/*
 * Scroll view that reports every scroll-position change to an optional listener. While it
 * intercepts touches, it lets a gesture detector judge whether the drag is mainly vertical. A
 * canScroll flag, shared by the detector and the intercept logic, is reset to true on each
 * ACTION_UP. It is set false as soon as one scroll step moves further sideways than up or down,
 * and it then stays false for the rest of that gesture. The ScrollView therefore declines to
 * intercept, and child views keep the horizontal drags.
 */
package com.fenrimex.widget.news.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class FitHeightScrollView extends ScrollView {

    /**
     * Optional receiver of scroll changes; while it is null, onScrollChanged only runs the
     * ScrollView behaviour.
     */
    private ScrollViewListener listener;

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setScollListener(ScrollViewListener listener){
        this.listener = listener;
    }

    public FitHeightScrollView(Context context) {
        super(context);
        initGest(context);

    }
    /**
     * The parent runs first, so the scroll position is already updated before the listener gets
     * the new (l, t) and previous (oldl, oldt) offsets.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(listener!=null){
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Every constructor calls this, so the detector exists before any touch reaches
     * onInterceptTouchEvent and each view starts with canScroll true.
     */
    private void initGest(Context context) {
        mGestureDetector = new GestureDetector(context,new YScrollDetector());
        canScroll = true;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercepted = super.onInterceptTouchEvent(ev);
        // Lifting the finger ends the gesture, so the horizontal lock set in onScroll is cleared
        // for the next one.
        if(ev.getAction()==MotionEvent.ACTION_UP){
            canScroll = true;
        }
        // Interception needs both the ScrollView's own decision and a true result from the
        // detector; for a scroll step that result is canScroll, so a sideways drag is left to the
        // child.
        if (isIntercepted&&mGestureDetector.onTouchEvent(ev)){
            return true;

        }
        return false;
    }

    public FitHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGest(context);

    }
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;
    private boolean canScroll;
    public FitHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGest(context);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FitHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initGest(context);

    }


    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only the first decisive step counts: distanceX 12 and distanceY 5 set canScroll
            // false, and later vertical steps cannot set it back until ACTION_UP; equal distances
            // count as vertical.
            if (canScroll) {
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            }
            return canScroll;
        }
    }

    /**
     * Scroll监听
     */
    public interface ScrollViewListener {
        void onScrollChanged( FitHeightScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
