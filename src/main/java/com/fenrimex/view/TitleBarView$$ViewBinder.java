/*
 * Binds TitleBarView's five views by resource ID from the source and assigns them to the matching
 * fields. findRequiredView throws if an ID is absent, and castView converts the result to the
 * field's declared type for the title, the flipper and the more button. unbind sets all five
 * fields back to null so the target no longer holds the views.
 */
package com.fenrimex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class TitleBarView$$ViewBinder<T extends TitleBarView> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.leftIconView, "field 'leftIconView'");
		target.leftIconView = view;

		view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
		target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");

		view = finder.findRequiredView(source, R.id.gradientline, "field 'gradientline'");
		target.gradientline = view;

		view = finder.findRequiredView(source, R.id.viewflipper, "field 'viewflipper'");
		target.viewflipper = finder.castView(view, R.id.viewflipper, "field 'viewflipper'");

		view = finder.findRequiredView(source, R.id.iv_more_service, "field 'iv_more_service'");
		target.iv_more_service = finder.castView(view, R.id.iv_more_service, "field 'iv_more_service'");
	}

	@Override
	public void unbind(T target) {
		target.leftIconView = null;
		target.title_tv = null;
		target.gradientline = null;
		target.viewflipper = null;
		target.iv_more_service = null;
	}

}
