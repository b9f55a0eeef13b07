/*
 * Connects the three views of the inflated grid layout to the GridBoardView fields, using their
 * ids.
 */
package com.fenrimex.widget.grid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.view.TitleBarView;

public class GridBoardView$$ViewBinder<T extends GridBoardView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_functionboard, "field 'll_functionboard'");
    target.ll_functionboard = finder.castView(view, R.id.ll_functionboard, "field 'll_functionboard'");
    view = finder.findRequiredView(source, R.id.recycleview_content_grid, "field 'recycleview_content_grid'");
    target.recycleview_content_grid = finder.castView(view, R.id.recycleview_content_grid, "field 'recycleview_content_grid'");
    view = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.titleBarView, "field 'titleBarView'");
  }

  /**
   * Clears the same three fields, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.ll_functionboard = null;
    target.recycleview_content_grid = null;
    target.titleBarView = null;
  }
}
