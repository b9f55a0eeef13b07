/*
 * Fills and clears the widget's four bound views: the title bar, the card row, its horizontal
 * scroller and the outer layout. bind finds each view by id, failing on a missing one, and casts
 * it to the field's type. unbind nulls all four. The widget's initView reaches this class when it
 * binds its inflated layout.
 */
package com.fenrimex.widget.scroll.single;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.R;

@SuppressWarnings("all")
public class ImgScrollBoardView$$ViewBinder<T extends ImgScrollBoardView> implements ButterKnife.ViewBinder<T> {
  /**
   * All four views must exist in the widget layout, or binding stops with an error naming the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.titleBarView, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.service_list_gridview, "field 'service_list_gridview'");
    target.service_list_gridview = finder.castView(view, R.id.service_list_gridview, "field 'service_list_gridview'");
    view = finder.findRequiredView(source, R.id.service_list_scrollView, "field 'service_list_scrollView'");
    target.service_list_scrollView = finder.castView(view, R.id.service_list_scrollView, "field 'service_list_scrollView'");
    view = finder.findRequiredView(source, R.id.news_one_pic_layout, "field 'news_one_pic_layout'");
    target.news_one_pic_layout = finder.castView(view, R.id.news_one_pic_layout, "field 'news_one_pic_layout'");
  }

  @Override public void unbind(T target) {
    target.titleBarView = null;
    target.service_list_gridview = null;
    target.service_list_scrollView = null;
    target.news_one_pic_layout = null;
  }
}
