/*
 * Butter Knife binding for GuideFragment. bind looks up the banner, the skip text and the enter
 * button by id in the inflated view and casts each into the matching field. unbind sets those
 * fields back to null; GuideFragment calls it from onDestroyView.
 */
package com.fenrimex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.R;

// Generated code from Butter Knife. Do not modify!
public class GuideFragment$$ViewBinder<T extends com.fenrimex.fragment.GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name in the message is used in the error if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.banner_guide_content, "field 'banner_guide_content'");
    target.banner_guide_content = finder.castView(view, R.id.banner_guide_content, "field 'banner_guide_content'");
    view = finder.findRequiredView(source, R.id.tv_guide_skip, "field 'tv_guide_skip'");
    target.tv_guide_skip = finder.castView(view, R.id.tv_guide_skip, "field 'tv_guide_skip'");
    view = finder.findRequiredView(source, R.id.btn_guide_enter, "field 'btn_guide_enter'");
    target.btn_guide_enter = finder.castView(view, R.id.btn_guide_enter, "field 'btn_guide_enter'");
  }

  @Override public void unbind(T target) {
    target.banner_guide_content = null;
    target.tv_guide_skip = null;
    target.btn_guide_enter = null;
  }
}
