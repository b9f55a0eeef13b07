/*
 * Fills the five view fields of a SearchTitleView from its layout and clears them again. bind
 * looks up each id with findRequiredView, which throws when the view is absent, using the field
 * name in its error message. castView then converts the view to the field's type. unbind sets the
 * same five fields back to null so the views can be released.
 */
package com.fenrimex.search.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class SearchTitleView$$ViewBinder<T extends SearchTitleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each found view is stored into the target right
    // away.
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.llSearchLayout, "field 'llSearchLayout'");
    target.llSearchLayout = finder.castView(view, R.id.llSearchLayout, "field 'llSearchLayout'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etContent = null;
    target.btnSearch = null;
    target.llSearchLayout = null;
    target.tvContent = null;
  }
}
