/*
 * Fills the function board's grid container, outer layout and title bar fields from the inflated
 * widget layout, failing with the quoted field name when an id is missing, and clears them again
 * in unbind.
 */
package com.fenrimex.widget.functionboard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.view.TitleBarView;

public class FunctionBoardView$$ViewBinder<T extends FunctionBoardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content_grid, "field 'll_content_grid'");
    target.ll_content_grid = finder.castView(view, R.id.ll_content_grid, "field 'll_content_grid'");
    view = finder.findRequiredView(source, R.id.ll_functionboard, "field 'll_functionboard'");
    target.ll_functionboard = finder.castView(view, R.id.ll_functionboard, "field 'll_functionboard'");
    view = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.titleBarView, "field 'titleBarView'");
  }

  @Override public void unbind(T target) {
    target.ll_content_grid = null;
    target.ll_functionboard = null;
    target.titleBarView = null;
  }
}
