/*
 * Pull-to-refresh list view with no behaviour of its own: each of its four constructors passes its
 * arguments straight to the matching PullToRefreshListView constructor, so refresh modes,
 * animation styles and list handling all come from that library class.
 */
package com.fenrimex.widget.news.views;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 高度自适应下拉刷新
 */
public class FitHeightPullListView extends PullToRefreshListView {

    public FitHeightPullListView(Context context) {
        super(context);
    }

    public FitHeightPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitHeightPullListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public FitHeightPullListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }
}
