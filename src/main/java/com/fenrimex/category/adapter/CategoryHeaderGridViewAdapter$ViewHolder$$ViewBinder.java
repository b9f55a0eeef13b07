/*
 * Binds the holder's tvName text view from a header grid item view, failing if the layout lacks
 * it, and clears that reference again on unbind.
 */
package com.fenrimex.category.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class CategoryHeaderGridViewAdapter$ViewHolder$$ViewBinder<T extends CategoryHeaderGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
