/*
 * Renders a title bar: a coloured marker, a title, a ViewFlipper of clickable text items, and an
 * optional "more" button. The constructors inflate the titlebar layout and bind the annotated
 * fields. setTitleBar stores the model and applies the theme-colour fallback before colouring the
 * title and marker. It then rebuilds the flipper through setViewFlipperData and shows the more
 * button only when the model has a more link.
 */
package com.fenrimex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.model.TitleBarModel;
import com.fenrimex.model.TitleModel;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;

import java.util.List;

public class TitleBarView extends BaseView {

	@Bind(R.id.leftIconView)
	View leftIconView;

	@Bind(R.id.title_tv)
	TextView title_tv;

	@Bind(R.id.gradientline)
	View gradientline;// 分割线

	@Bind(R.id.viewflipper)
	ViewFlipper viewflipper;

	@Bind(R.id.iv_more_service)
	TextView iv_more_service;

	private TitleBarModel titleBar;

	public TitleBarView(Context context) {
		super(context);
		initView();
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		// inflate with attachToRoot true returns this view, so the binding targets this object's
		// fields.
		curView = mInflater.inflate(R.layout.titlebar, this, true);
		ButterKnife.bind(curView);
	}

	/**
	 * 设置通栏内容
	 * 
	 * @param titleBarModel
	 */
	public void setTitleBar(TitleBarModel titleBarModel) {
		this.titleBar = titleBarModel;

		Util.setText(title_tv, titleBar.getName());// 设置标题
		Util.setNormalTextSize(title_tv, titleBar.getTextSize());

		if (TextUtils.isEmpty(titleBar.getTextColor())) {
			titleBar.setTextColor(GlobalPara.mTheme.getTheme_color());
		}
		Util.setThemeColor(title_tv, titleBar.getTextColor());

		// Hex digits without '#' are expected, e.g. "3399FF" becomes "#3399FF".
		int fillColor = Color.parseColor("#" + titleBar.getTextColor());
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		gd.setCornerRadius(3f);

		leftIconView.setBackgroundDrawable(gd);

		if (titleBar.getTitleArray() == null || titleBar.getTitleArray().size() == 0) {
			viewflipper.setVisibility(View.INVISIBLE);
			gradientline.setVisibility(View.GONE);
		} else {
			viewflipper.setVisibility(View.VISIBLE);
			gradientline.setVisibility(View.VISIBLE);
			// Clearing old children first stops repeated calls from stacking items.
			viewflipper.removeAllViews();
			setViewFlipperData(titleBar);
		}

		// The click handler reads the titleBar field when tapped, so it follows the latest model
		// passed to setTitleBar.
		if (!TextUtils.isEmpty(titleBar.getMore())) {
			String title = titleBar.getMoreTitle();
			// An empty title leaves the button visible with blank text.
			iv_more_service.setText(TextUtils.isEmpty(title) ? "" : title);
			iv_more_service.setVisibility(View.VISIBLE);
			iv_more_service.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					RouteMgr.getRouteMgr().jumpTo(context, titleBar.getMore());
				}
			});
		} else {
			iv_more_service.setVisibility(View.GONE);
		}
	}

	/**
	 * 跑马灯数据设置
	 */
	private void setViewFlipperData(TitleBarModel titleBar) {
		List<TitleModel> list = titleBar.getTitleArray();
		final int count = list.size();

		for (int i = 0; i < count; i++) {
			TitleModel model = list.get(i);
			// Every entry becomes a TextView; no entry is skipped.
			TextView tv = new TextView(context);
			setFlipperText(tv, model);
			viewflipper.addView(tv);
		}
		// Only lists with two or more items flip automatically.
		if (count > 1) {
			viewflipper.setAutoStart(true);
			viewflipper.startFlipping();
		}
	}

	/**
	 * 文字类的跑马灯
	 * 
	 * @param tv
	 * @param titleModel
	 */
	private void setFlipperText(TextView tv, TitleModel titleModel) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		tv.setLayoutParams(lp);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setText(titleModel.getTitle());
		Util.setNormalTextColor(tv, titleModel.getTextColor());
		Util.setNormalTextSize(tv, titleBar.getTextSize());
		tv.setSingleLine(true);
		tv.setEllipsize(TruncateAt.END);

		tv.setOnClickListener(new ItemOnclickListener(titleModel));

	}

	/**
	 * 跑马灯点击事件监听
	 */
	class ItemOnclickListener implements OnClickListener {
		TitleModel model;

		ItemOnclickListener(TitleModel model) {
			this.model = model;
		}

		@Override
		public void onClick(View v) {
			RouteMgr.getRouteMgr().jumpTo(context, model.getLinkUrl());

		}

	}
}
