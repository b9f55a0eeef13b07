/*
 * Fills the four container fields of a WidgetContainerLayout from its inflated layout and clears
 * them again. bind looks each view up by id as a required view, so a layout missing any of the
 * four ids fails there, and casts it to the field's type. unbind sets the same four fields back to
 * null.
 */
package com.fenrimex.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class WidgetContainerLayout$$ViewBinder<T extends WidgetContainerLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llTopContainer, "field 'llTopContainer'");
    target.llTopContainer = finder.castView(view, R.id.llTopContainer, "field 'llTopContainer'");
    view = finder.findRequiredView(source, R.id.llBodyContainer, "field 'llBodyContainer'");
    target.llBodyContainer = finder.castView(view, R.id.llBodyContainer, "field 'llBodyContainer'");
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.llFloatTopContainer, "field 'llFloatTopContainer'");
    target.llFloatTopContainer = finder.castView(view, R.id.llFloatTopContainer, "field 'llFloatTopContainer'");
  }

  @Override public void unbind(T target) {
    target.llTopContainer = null;
    target.llBodyContainer = null;
    target.pullToRefreshScrollView = null;
    target.llFloatTopContainer = null;
  }
}
