/*
 * Fills the four @Bind fields of a PageItemBoardView. bind finds each required view by id in
 * source: the footer layout, the view pager, the title bar and the board container. It casts each
 * one to its field's type and stores it. unbind sets all four back to null. A missing id makes
 * findRequiredView throw, with the field name in the message.
 */
package com.fenrimex.widget.pageitemboard;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.view.TitleBarView;

public class PageItemBoardView$$ViewBinder<T extends PageItemBoardView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_scr_bottom, "field 'layoutScrBottom'");
        target.layoutScrBottom = finder.castView(view, R.id.layout_scr_bottom, "field 'layoutScrBottom'");
        view = finder.findRequiredView(source, R.id.vp_scroll, "field 'vpScroll'");
        target.vpScroll = finder.castView(view, R.id.vp_scroll, "field 'vpScroll'");
        view = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
        target.titleBarView = finder.castView(view, R.id.titleBarView, "field 'titleBarView'");
        view = finder.findRequiredView(source, R.id.ll_pageitemboard, "field 'llPageitemboard'");
        target.llPageitemboard = finder.castView(view, R.id.ll_pageitemboard, "field 'llPageitemboard'");
    }

    @Override
    public void unbind(T target) {
        target.layoutScrBottom = null;
        target.vpScroll = null;
        target.titleBarView = null;
        target.llPageitemboard = null;
    }
}
