/*
 * Extends the pull-to-refresh scroll view with its own inner ScrollView. createRefreshableView
 * builds InternalScrollView, which forwards every scroll change to the listener set by
 * setOnScrollListener. It also reports overscroll to OverscrollHelper, so pulling past either end
 * of the content drives the refresh header.
 */
package com.fenrimex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.fenrimex.inter.OnRefreshScrollListener;
import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 下拉刷新的ScrollView，把内部ScrollView的滚动偏移转给OnRefreshScrollListener。
 */
public class RefreshScrollView extends PullToRefreshScrollView {

    private OnRefreshScrollListener onScrollListener;

    public RefreshScrollView(Context context) {
        super(context);
    }

    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnRefreshScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new InternalScrollView(context, attrs);
        scrollView.setId(com.handmark.pulltorefresh.library.R.id.scrollview);
        return scrollView;
    }

    /**
     * A non-static inner class, so it can read onScrollListener and pass the outer view to
     * OverscrollHelper.
     */
    class InternalScrollView extends ScrollView {

        InternalScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Calls super first so the scroll position is already updated when the listener hears
            // of it; a null listener is skipped.
            super.onScrollChanged(l, t, oldl, oldt);
            if (onScrollListener != null) {
                onScrollListener.onScrollChanged(l, t, oldl, oldt);
            }
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // Keeps the platform's result as the return value; OverscrollHelper runs alongside it
            // and is given the current scroll range.
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // 拉到尽头时交给下拉刷新处理
            OverscrollHelper.overScrollBy(RefreshScrollView.this, deltaX, scrollX, deltaY, scrollY,
                    getScrollRange(), isTouchEvent);
            return returnValue;
        }

        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // The range is the child height minus the viewport inside the padding: a 1500
                // child in an 800 view with padding 20 and 20 gives 1500 - 760 = 740. Content
                // shorter than the viewport gives 0.
                scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }
}
