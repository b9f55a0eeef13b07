/*
 * Wires the one bound field of WidgetSelectCityView: bind finds the required view with id
 * tvCityName in source and casts it onto the target's tvCityName, and unbind sets that field back
 * to null.
 */
package com.fenrimex.widget.status;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class WidgetSelectCityView$$ViewBinder<T extends WidgetSelectCityView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCityName, "field 'tvCityName'");
    target.tvCityName = finder.castView(view, R.id.tvCityName, "field 'tvCityName'");
  }

  @Override public void unbind(T target) {
    target.tvCityName = null;
  }
}
