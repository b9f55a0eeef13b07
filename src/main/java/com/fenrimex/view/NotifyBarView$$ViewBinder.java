/*
 * Looks up the four notice-bar views by resource ID in the source and assigns them to the matching
 * fields of a NotifyBarView. findRequiredView throws if an ID is absent, and castView converts the
 * result to the field's declared type. unbind nulls the same four fields.
 */
package com.fenrimex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class NotifyBarView$$ViewBinder<T extends NotifyBarView> implements ButterKnife.ViewBinder<T> {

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

	}

	@Override
	public void unbind(T target) {
		target.leftIconView = null;
		target.title_tv = null;
		target.gradientline = null;
		target.viewflipper = null;
	}

}
