/*
 * Binds the holder's imageview and tvName from a vertical service grid item view when ButterKnife
 * binds it, raising an error if either id is missing from the layout, and sets both references
 * back to null on unbind.
 */
package com.fenrimex.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class CategoryNameVerticalGridViewAdapter$ViewHolder$$ViewBinder<T extends CategoryNameVerticalGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image view is looked up before the name label; each lookup is required, so the first
    // missing view stops binding.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.imageview = null;
    target.tvName = null;
  }
}
