/*
 * Fills a MainNewsView's titleBarView and llContainer fields from its inflated layout by id, and
 * nulls them again on unbind. findRequiredView throws when an id is absent from the layout, so
 * binding fails instead of leaving a field null.
 */
package com.fenrimex.widget.news;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.view.TitleBarView;

public class MainNewsView$$ViewBinder<T extends MainNewsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.titleBarView, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
  }

  @Override public void unbind(T target) {
    target.titleBarView = null;
    target.llContainer = null;
  }
}
