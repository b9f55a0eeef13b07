/*
 * Fills and clears the four view fields of the adapter's row holder. bind looks each view up by id
 * in the source row, failing if any id is missing, and casts it to the field's type. unbind sets
 * all four fields back to null. The holder's constructor reaches this class through
 * ButterKnife.bind.
 */
package com.fenrimex.widget.scroll.single;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.R;

@SuppressWarnings("all")
public class ImgScrollBoardAdapter$ViewHolder$$ViewBinder<T extends ImgScrollBoardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The same finder call serves both view and holder targets, because source is passed in as a
   * plain Object.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview_item_service_img, "field 'gridview_item_service_img'");
    target.gridview_item_service_img = finder.castView(view, R.id.gridview_item_service_img, "field 'gridview_item_service_img'");
    view = finder.findRequiredView(source, R.id.gridview_item_service_name, "field 'gridview_item_service_name'");
    target.gridview_item_service_name = finder.castView(view, R.id.gridview_item_service_name, "field 'gridview_item_service_name'");
    view = finder.findRequiredView(source, R.id.ll_text_bg, "field 'll_text_bg'");
    target.ll_text_bg = finder.castView(view, R.id.ll_text_bg, "field 'll_text_bg'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
  }

  @Override public void unbind(T target) {
    target.gridview_item_service_img = null;
    target.gridview_item_service_name = null;
    target.ll_text_bg = null;
    target.rl_content = null;
  }
}
