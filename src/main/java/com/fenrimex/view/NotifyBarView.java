/*
 * Renders a notice bar from a WidgetParamModel: a coloured left marker, a title, and a ViewFlipper
 * that cycles through text or weather items. Both constructors inflate widget_notifybar and bind
 * the annotated fields, so the child views exist before setData or setContent is called.
 * setContent stores the TitleBarModel, styles the title, and paints the marker in the bar's text
 * colour, using the theme colour when none is given. It then rebuilds the flipper children through
 * setViewFlipperData. Each child routes clicks through RouteMgr, either to the item's link or to
 * the weather route.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.model.TitleBarModel;
import com.fenrimex.model.TitleModel;
import com.fenrimex.model.WeatherModel;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.route.CollectionUtils;
import com.fenrimex.route.Route;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;
import com.fenrimex.util.WeatherUtil;

import java.util.List;

public class NotifyBarView extends BaseWidgetView {

	@Bind(R.id.leftIconView)
	View leftIconView;

	@Bind(R.id.title_tv)
	TextView title_tv;

	@Bind(R.id.gradientline)
	View gradientline;// 分割线

	@Bind(R.id.viewflipper)
	ViewFlipper viewflipper;

	private TitleBarModel titleBar;

	public NotifyBarView(Context context) {
		super(context);
		initView();
	}

	public NotifyBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * 设置数据
	 * 
	 * @param widgetParamModel
	 */
	@Override
	public void setData(WidgetParamModel widgetParamModel) {
		if (widgetParamModel != null) {
			TitleBarModel titleBarModel = widgetParamModel.getTitleBar();
			if (titleBarModel != null) {
				setContent(titleBarModel);
			}
		}
	}

	private void initView() {
		// With attachToRoot true, inflate returns the root, which is this view, so binding curView
		// fills this object's @Bind fields.
		curView = mInflater.inflate(R.layout.widget_notifybar, this, true);
		ButterKnife.bind(curView);
	}

	/**
	 * 设置通栏内容
	 * 
	 * @param titleBarModel
	 */
	public void setContent(TitleBarModel titleBarModel) {
		this.titleBar = titleBarModel;

		Util.setText(title_tv, titleBar.getName());// 设置标题
		Util.setThemeColor(title_tv, titleBar.getTextColor());
		Util.setNormalTextSize(title_tv, titleBar.getTextSize());

		// The fallback runs after title_tv has been coloured, so it only affects the marker
		// drawable and the stored model.
		if (TextUtils.isEmpty(titleBar.getTextColor())) {
			titleBar.setTextColor(GlobalPara.mTheme.getTheme_color());
		}

		// The colour is stored as hex digits without '#': "FF6600" becomes "#FF6600".
		// Color.parseColor throws IllegalArgumentException on text it cannot parse.
		int fillColor = Color.parseColor("#" + titleBar.getTextColor());
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		gd.setCornerRadius(3f);

		leftIconView.setBackgroundDrawable(gd);

		// INVISIBLE keeps the flipper's space in the layout, while the divider line is removed
		// entirely with GONE.
		if (titleBar.getTitleArray() == null || titleBar.getTitleArray().size() == 0) {
			viewflipper.setVisibility(View.INVISIBLE);
			gradientline.setVisibility(View.GONE);
		} else {
			viewflipper.setVisibility(View.VISIBLE);
			gradientline.setVisibility(View.VISIBLE);
			// Clearing old children first stops repeated setContent calls from piling up items.
			viewflipper.removeAllViews();
			setViewFlipperData(titleBar);
		}
	}

	/**
	 * 跑马灯数据设置
	 */
	private void setViewFlipperData(TitleBarModel titleBar) {
		List<TitleModel> list = titleBar.getTitleArray();
		// count includes null entries and unknown types, so flipping starts whenever the list has
		// more than one element, even if fewer children were added.
		final int count = list.size();

		for (int i = 0; i < count; i++) {
			TitleModel model = list.get(i);
			// A null entry is skipped; later entries are still added.
			if (model == null)
				continue;

			// Type "0" adds a plain TextView and "1" adds the weather layout; any other type adds
			// nothing.
			if (model.getTitlebarType().equals("0")) {
				// 正常文字
				TextView tv = new TextView(context);
				setFlipperText(tv, model);
				viewflipper.addView(tv);

			} else if (model.getTitlebarType().equals("1")) {
				// The view is inflated with no parent, and setFlipperLayout supplies its layout
				// params afterwards.
				View weatherView = mInflater.inflate(R.layout.layout_weather, null, false);
				setFlipperLayout(weatherView, model);
				viewflipper.addView(weatherView);
			}
		}
		// A single item is shown without flipping.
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
		// The size comes from the bar model held in the field, not from the item, so setContent
		// must have stored it first.
		Util.setNormalTextSize(tv, titleBar.getTextSize());
		tv.setSingleLine(true);
		tv.setEllipsize(TruncateAt.END);

		tv.setOnClickListener(new ItemOnclickListener(titleModel));

	}

	/**
	 * 自定义布局足影灯
	 * 
	 * @param view
	 * @param model
	 */
	private void setFlipperLayout(View view, TitleModel model) {
		// 天气
		List<WeatherModel> weatherModelList = model.getWeatherJson();
		// When the weather list is empty, the inflated view is still added by the caller but gets
		// no text, layout params or click listener.
		if (CollectionUtils.isEmpty(weatherModelList))
			return;

		// Only the first weather entry is displayed.
		WeatherModel weatherModel = weatherModelList.get(0);
		ImageView iv_weather = (ImageView) view.findViewById(R.id.iv_weather);
		TextView tv_city = (TextView) view.findViewById(R.id.tv_city);
		TextView tv_weather = (TextView) view.findViewById(R.id.tv_weather);
		TextView tv_temperature = (TextView) view.findViewById(R.id.tv_temperature);

		String iconKey = WeatherUtil.changeWeatherText(weatherModel.getWeather());
		// The icon is set only when the weather text maps to a non-empty key; otherwise the
		// layout's default image stays.
		if (!TextUtils.isEmpty(iconKey))
			iv_weather.setImageResource(WeatherUtil.getWeatherIconResId(iconKey));

		tv_city.setText(TextUtils.isEmpty(weatherModel.getCitynm()) ? "" : weatherModel.getCitynm());
		tv_weather.setText(TextUtils.isEmpty(weatherModel.getWeather()) ? "" : weatherModel.getWeather());
		tv_temperature.setText(TextUtils.isEmpty(weatherModel.getTemperature()) ? "" : weatherModel.getTemperature());

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		view.setLayoutParams(lp);

		// A non-empty link wins; without one, a tap opens the fixed weather route.
		if (!TextUtils.isEmpty(model.getLinkUrl())) {
			view.setOnClickListener(new ItemOnclickListener(model));
		} else {
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					RouteMgr.getRouteMgr().jumpTo(context,
							RouteMgr.contractUri(Route.ROUTE.WEATHER.getKey()));
				}
			});
		}
	}

	/**
	 * 跑马灯点击事件监听
	 */
	class ItemOnclickListener implements OnClickListener {
		/**
		 * Keeps the item model and reads its link when the click happens, not when the listener is
		 * built.
		 */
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
