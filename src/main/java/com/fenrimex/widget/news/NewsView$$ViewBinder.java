/*
 * Looks up the four views that NewsView marks with @Bind by their ids in the bound source and
 * stores each, cast to the field's type, into the target. unbind clears the same four fields so
 * the target no longer holds the views.
 */
package com.fenrimex.widget.news;

import android.view.View;

import com.fenrimex.R;

public class NewsView$$ViewBinder<T extends com.fenrimex.widget.news.NewsView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent; the quoted field name is there so that
        // failure can say which field had no view.
        view = finder.findRequiredView(source, R.id.hsv_view, "field 'mHorizontalScrollView'");
        target.mHorizontalScrollView = finder.castView(view, R.id.hsv_view, "field 'mHorizontalScrollView'");
        view = finder.findRequiredView(source, R.id.hsv_content, "field 'mLinearLayout'");
        target.mLinearLayout = finder.castView(view, R.id.hsv_content, "field 'mLinearLayout'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.iv_manage, "field 'iv_manage'");
        target.iv_manage = finder.castView(view, R.id.iv_manage, "field 'iv_manage'");
    }

    @Override public void unbind(T target) {
        target.mHorizontalScrollView = null;
        target.mLinearLayout = null;
        target.mViewPager = null;
        target.iv_manage = null;
    }
}
