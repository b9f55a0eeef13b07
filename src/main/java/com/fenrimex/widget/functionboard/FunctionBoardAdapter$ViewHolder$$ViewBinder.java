/*
 * Looks up the grid item's image, name text and layout row in an inflated item view and stores
 * them in the holder's fields, failing with the quoted field name when an id is missing; unbind
 * sets the three fields back to null.
 */
package com.fenrimex.widget.functionboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class FunctionBoardAdapter$ViewHolder$$ViewBinder<T extends FunctionBoardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llLayout, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.llLayout, "field 'llLayout'");
  }

  @Override public void unbind(T target) {
    target.imageview = null;
    target.tvName = null;
    target.llLayout = null;
  }
}
