/*
 * A status widget that shows a city name: every constructor inflates widget_selectcity_view into
 * itself and binds tvCityName, after which setData copies the model's text into that label.
 */
package com.fenrimex.widget.status;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.util.Util;

public class WidgetSelectCityView extends WidgetStatusView {

	@Bind(R.id.tvCityName)
	TextView tvCityName;

	public WidgetSelectCityView(final Context context) {
		super(context);
		initView();
	}

	public WidgetSelectCityView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public WidgetSelectCityView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// With attachToRoot true, inflate returns the root, which is this view, so binding curView
		// fills this object's own tvCityName.
		curView = mInflater.inflate(R.layout.widget_selectcity_view, this, true);
		ButterKnife.bind(curView);
	}

	@Override
	public void setData(StatusBarModel statusBarModel) {
		Util.setText(tvCityName, statusBarModel.getText());
	}

}
