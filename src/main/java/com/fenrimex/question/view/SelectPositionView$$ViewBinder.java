/*
 * Connects the pull-to-refresh list and action bar fields of SelectPositionView to the views with
 * matching ids, and clears both fields on unbind. Binding throws, naming the field, if either id
 * is missing or its view has the wrong type.
 */
package com.fenrimex.question.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.view.ActionbarView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectPositionView$$ViewBinder<T extends SelectPositionView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshListView = null;
    target.actionBarView = null;
  }
}
