/*
 * Copies the views tvName, tvAddress and rlSelect from the source into a
 * SelectPositionViewAdapter.ViewHolder, in that order, and nulls all three on unbind.
 * ButterKnife.bind in that ViewHolder's constructor runs this. Each lookup uses findRequiredView,
 * so a layout missing any of the three ids fails at bind time rather than leaving a null field.
 */
package com.fenrimex.question.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class SelectPositionViewAdapter$ViewHolder$$ViewBinder<T extends SelectPositionViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rlSelect, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rlSelect, "field 'rlSelect'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAddress = null;
    target.rlSelect = null;
  }
}
