/*
 * Builds a themed action bar from the view_action_bar layout and fills it from widget parameters.
 * Every constructor calls findViews, which inflates the layout, colours it from GlobalPara.mTheme
 * and adds it, so the theme must be set before any instance is created. parseJson yields a
 * WidgetParamModel of ActionBarModel, and setData applies the first model's title, colours, right
 * icon and text, and its tap handlers.
 */
package com.fenrimex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.ActionBarModel;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class ActionbarView extends BaseWidgetView {

	public RelativeLayout rlBgLayout, rl_right,rl_left;
	public ImageView iv_actionbar_left;
	public TextView tv_actionbar_left;
	public TextView tv_actionbar_title;
	public TextView tv_actionbar_right;
	public ImageView iv_actionbar_right;

	private View view;
	private Context mContext;
	private IHandlerEventListener iHandlerEventListener;

	/**
	 * Only this constructor sets iHandlerEventListener. Views built through the others have none,
	 * and a tap on the left area then does nothing.
	 */
	public ActionbarView(Context context, IHandlerEventListener iHandlerEventListener) {
		super(context);
		mContext = context;
		this.iHandlerEventListener = iHandlerEventListener;
		findViews();

	}

	public ActionbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		findViews();
	}

	public ActionbarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		findViews();
	}

	protected void findViews() {
		// Inflating with a null root drops the layout root's own LayoutParams, so the addView call
		// below supplies full width and the actionbar_height pixel height explicitly.
		view = inflate(mContext, R.layout.view_action_bar, null);
		rlBgLayout = (RelativeLayout) view.findViewById(R.id.rlBgLayout);
		rl_right = (RelativeLayout) view.findViewById(R.id.rl_right);
		rl_left = (RelativeLayout) view.findViewById(R.id.rl_left);
		iv_actionbar_left = (ImageView) view.findViewById(R.id.iv_actionbar_left);
		tv_actionbar_left = (TextView) view.findViewById(R.id.tv_actionbar_left);
		tv_actionbar_title = (TextView) view.findViewById(R.id.tv_actionbar_title);
		tv_actionbar_right = (TextView) view.findViewById(R.id.tv_actionbar_right);
		iv_actionbar_right = (ImageView) view.findViewById(R.id.iv_actionbar_right);
		iv_actionbar_left.setVisibility(View.VISIBLE);
		// Theme colours set here are defaults; setData may later replace the background and the
		// title colour for each model.
		Util.setBgColor(rlBgLayout, GlobalPara.mTheme.getTheme_color());
		Util.setTextColor(tv_actionbar_left, GlobalPara.mTheme.getTitlebar_text_color());
		Util.setTextColor(tv_actionbar_title, GlobalPara.mTheme.getTitlebar_text_color());
		Util.setTextColor(tv_actionbar_right, GlobalPara.mTheme.getTitlebar_text_color());
		addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mContext
				.getResources().getDimensionPixelSize(R.dimen.actionbar_height)));
	}

	public void setActionbarLeftText(String text) {
		tv_actionbar_left.setVisibility(View.VISIBLE);
		tv_actionbar_left.setText(text);

	}

	public void setActionbarRightText(String text) {
		tv_actionbar_right.setVisibility(View.VISIBLE);
		tv_actionbar_right.setText(text);

	}

	public void setActionbarTitle(String title) {
		tv_actionbar_title.setVisibility(View.VISIBLE);
		tv_actionbar_title.setText(title);
	}

	@Override
	public void setData(WidgetParamModel widgetParamModel) {
		// getContents() must be non-null. Only the first ActionBarModel is used; a null or empty
		// list leaves the bar as findViews set it.
		List<ActionBarModel> data = widgetParamModel.getContents().getData();
		if (data != null && data.size() > 0) {

			final ActionBarModel actionBarModel = data.get(0);

			if (Util.isNotEmpty(actionBarModel.getLeftIconUrl())) {

			}
			if (Util.isNotEmpty(actionBarModel.getTitle())) {
				setActionbarTitle(actionBarModel.getTitle());
			}
			// The model's text colour reaches the title only; the left and right texts keep the
			// theme colour.
			if (Util.isNotEmpty(actionBarModel.getTextColor())) {
				Util.setTextColor(tv_actionbar_title, actionBarModel.getTextColor());
			}
			// The icon is given as a local resource name, resolved to an id and shown through
			// setIv_actionbar_right.
			if (Util.isNotEmpty(actionBarModel.getRightIconLocal())) {
				setIv_actionbar_right(Util.getImgIdByImgName(context, actionBarModel.getRightIconLocal()));
			}
			// Unlike setActionbarRightText, this leaves the right text view's visibility
			// unchanged.
			if (Util.isNotEmpty(actionBarModel.getRightText())) {
				tv_actionbar_right.setText(actionBarModel.getRightText());
			}

			// Background precedence: the model's bgColor, else the theme colour, else whatever
			// findViews applied.
			if (Util.isNotEmpty(actionBarModel.getBgColor())) {
				Util.setBgColor(rlBgLayout, actionBarModel.getBgColor());
			} else if (Util.isNotEmpty(GlobalPara.mTheme.getTheme_color())) {
				Util.setBgColor(rlBgLayout, GlobalPara.mTheme.getTheme_color());
			}

			// With no right link, no listener is set here, so one set by an earlier setData call
			// stays active.
			if (Util.isNotEmpty(actionBarModel.getRightLinkUrl())) {

				rl_right.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Login is checked at tap time, not when setData runs.
						if (actionBarModel.isNeedLogin() && !Util.isLogin()) {
							Util.jumpToLoginActivity(context);

						} else {
							RouteMgr.getRouteMgr().jumpTo(context, actionBarModel.getRightLinkUrl());
						}
					}
				});

			}
			
			// The left handler sends event code 0 to the listener; when isLeftFinish is false, any
			// earlier left handler stays in place.
			if(actionBarModel.isLeftFinish()){
				rl_left.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					if (iHandlerEventListener != null) {
						iHandlerEventListener.onHandlerEvent(0);
					}
						
					}
				});
			}

		}
	}

	public void setBackKeyEnable() {
		iv_actionbar_left.setVisibility(View.VISIBLE);
	}

	/**
	 * GONE also frees the icon's space in the layout; setBackKeyEnable makes it visible again.
	 */
	public void setBackKeyUnEnable() {
		iv_actionbar_left.setVisibility(View.GONE);
	}

	public TextView getTv_actionbar_right() {
		return tv_actionbar_right;
	}

	public ImageView getIv_actionbar_left() {
		return iv_actionbar_left;
	}

	public ImageView getIv_actionbar_right() {
		return iv_actionbar_right;
	}

	public TextView getTv_actionbar_title() {
		return tv_actionbar_title;
	}

	public void setBgColor(int color) {
		rlBgLayout.setBackgroundColor(color);
	}

	/**
	 * The drawable is applied as the view's background, so it is scaled to the view's bounds.
	 */
	public void setIv_actionbar_right(int id) {
		iv_actionbar_right.setVisibility(View.VISIBLE);
		iv_actionbar_right.setBackgroundResource(id);
	}

	public RelativeLayout getRl_right() {
		return rl_right;
	}

	public RelativeLayout getRlBgLayout() {
		return rlBgLayout;
	}

	/**
	 * The TypeToken names ActionBarModel so Gson builds ActionBarModel elements. With the base
	 * class's raw type they would be Gson's generic maps, and the element read in setData would
	 * throw ClassCastException.
	 */
	@Override
	public WidgetParamModel parseJson(JSONObject jsonObject) {

		WidgetParamModel<ActionBarModel> mWidgetDataModel = gson.fromJson(jsonObject.toString(),
				new TypeToken<WidgetParamModel<ActionBarModel>>() {
				}.getType());
		return mWidgetDataModel;
	}
}
