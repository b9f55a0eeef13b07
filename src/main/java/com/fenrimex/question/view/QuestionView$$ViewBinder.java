/*
 * Connects each view field of QuestionView to the child view with the matching id in the inflated
 * questionview layout, and later releases those references. bind runs one findRequiredView then
 * castView pair per field, twenty fields in all, and unbind sets the same twenty fields back to
 * null. The field names here must stay in step with the @Bind fields declared in QuestionView,
 * because values are assigned straight to those package-visible fields.
 */
package com.fenrimex.question.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.R;
import com.vc.android.view.RoundImageView;

public class QuestionView$$ViewBinder<T extends QuestionView>
		implements
			ButterKnife.ViewBinder<T> {
	/**
	 * source is the root being searched. A missing id makes the lookup throw with the quoted field
	 * text in the message, so a layout that drops any of these ids fails at binding rather than
	 * leaving a null field.
	 */
	@Override
	@SuppressWarnings("UnusedDeclaration")
	public void bind(final ButterKnife.Finder finder, final T target,
			Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		// castView converts the found view to the target field's declared type. A layout element
		// of another class makes this step throw, again naming the quoted field.
		target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.llMarkLabel,
				"field 'llMarkLabel'");
		target.llMarkLabel = finder.castView(view, R.id.llMarkLabel,
				"field 'llMarkLabel'");
		view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.tvAddress,
				"field 'tvAddress'");
		target.tvAddress = finder.castView(view, R.id.tvAddress,
				"field 'tvAddress'");
		view = finder
				.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
		target.ivCollect = finder.castView(view, R.id.ivCollect,
				"field 'ivCollect'");
		view = finder.findRequiredView(source, R.id.tvZan, "field 'tvZan'");
		target.tvZan = finder.castView(view, R.id.tvZan, "field 'tvZan'");
		view = finder.findRequiredView(source, R.id.tvComment,
				"field 'tvComment'");
		target.tvComment = finder.castView(view, R.id.tvComment,
				"field 'tvComment'");
		view = finder.findRequiredView(source, R.id.tvGuanfangComment,
				"field 'tvGuanfangComment'");
		target.tvGuanfangComment = finder.castView(view,
				R.id.tvGuanfangComment, "field 'tvGuanfangComment'");
		view = finder.findRequiredView(source, R.id.llGuanfangComment,
				"field 'llGuanfangComment'");
		target.llGuanfangComment = finder.castView(view,
				R.id.llGuanfangComment, "field 'llGuanfangComment'");
		view = finder.findRequiredView(source, R.id.tvMineComment,
				"field 'tvMineComment'");
		target.tvMineComment = finder.castView(view, R.id.tvMineComment,
				"field 'tvMineComment'");
		view = finder.findRequiredView(source, R.id.llMineComment,
				"field 'llMineComment'");
		target.llMineComment = finder.castView(view, R.id.llMineComment,
				"field 'llMineComment'");
		view = finder.findRequiredView(source, R.id.llComment, "field 'llComment'");
		target.llComment = finder.castView(view, R.id.llComment, "field 'llComment'");
		view = finder
				.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
		target.llContainer = finder.castView(view, R.id.llContainer,
				"field 'llContainer'");
		// tvContent is declared as MyTextView in QuestionView, so the element with this id in the
		// layout must be that class or a subclass for the cast to pass.
		view = finder
				.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
		target.tvContent = finder.castView(view, R.id.tvContent,
				"field 'tvContent'");
		view = finder.findRequiredView(source, R.id.tvGuanfangFrom,
				"field 'tvGuanfangFrom'");
		target.tvGuanfangFrom = finder.castView(view, R.id.tvGuanfangFrom,
				"field 'tvGuanfangFrom'");
		view = finder.findRequiredView(source, R.id.llHorizontalPicLayout,
				"field 'llHorizontalPicLayout'");
		target.llHorizontalPicLayout = finder.castView(view,
				R.id.llHorizontalPicLayout, "field 'llHorizontalPicLayout'");
		view = finder.findRequiredView(source, R.id.tvMineFrom,
				"field 'tvMineFrom'");
		target.tvMineFrom = finder.castView(view, R.id.tvMineFrom,
				"field 'tvMineFrom'");
		view = finder.findRequiredView(source, R.id.rlZanLayout,
				"field 'rlZanLayout'");
		target.rlZanLayout = finder.castView(view, R.id.rlZanLayout,
				"field 'rlZanLayout'");
		// The avatar field is a RoundImageView, so its layout element must be one too.
		view = finder
				.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
		target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
		view = finder.findRequiredView(source, R.id.horizontalScrollView,
				"field 'horizontalScrollView'");
		target.horizontalScrollView = finder.castView(view,
				R.id.horizontalScrollView, "field 'horizontalScrollView'");
	}

	/**
	 * Clears every reference assigned in bind, so the views can be collected after unbinding. Any
	 * field added to bind needs a matching line here.
	 */
	@Override
	public void unbind(T target) {
		target.tvName = null;
		target.llMarkLabel = null;
		target.tvTime = null;
		target.tvAddress = null;
		target.ivCollect = null;
		target.tvZan = null;
		target.tvComment = null;
		target.tvGuanfangComment = null;
		target.llGuanfangComment = null;
		target.tvMineComment = null;
		target.llMineComment = null;
		target.llComment = null;
		target.llContainer = null;
		target.tvContent = null;
		target.tvGuanfangFrom = null;
		target.llHorizontalPicLayout = null;
		target.tvMineFrom = null;
		target.rlZanLayout = null;
		target.ivAvatar = null;
		target.horizontalScrollView = null;
	}
}
