/*
 * Builds a tabbed page view with back and search buttons, one ServiceFragment page per category
 * title. The constructor inflates the layout and creates the shared title and fragment lists
 * before the pager adapter is built with them. setData then applies tab styling, creates a
 * fragment per title, lets the listener configure it, and binds the tab strip to the pager. Back
 * and search taps are passed to the listener as events 1 and 2.
 */
package com.fenrimex.category.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fenrimex.R;
import com.fenrimex.category.adapter.CategoryViewPagerAdapter;
import com.fenrimex.category.fragment.ServiceFragment;
import com.fenrimex.category.model.CategoryTitleModel;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CategoryTitleView extends BaseWidgetView implements View.OnClickListener{
	private List<String> titleList;
	private ImageView ivBack, ivSearch;
	private IHandlerEventListener listener;
	private FragmentActivity fragmentActivity;
	private PagerSlidingTabStrip pagerStrip;
	private ViewPager viewpager;
	private List<Fragment> fragmentList;

	private CategoryViewPagerAdapter adapter;

	public CategoryTitleView(Context context, FragmentActivity fragmentActivity, IHandlerEventListener listener) {
		super(context);
		this.listener = listener;
		init(context, fragmentActivity);
	}

	private void init(Context context, FragmentActivity fragmentActivity) {
		// Sets the base class's context and inflater fields itself before inflating, and creates
		// both lists first because the adapter in initView is constructed with them.
		this.context = context;
		this.fragmentActivity = fragmentActivity;
		mInflater = LayoutInflater.from(context);
		curView = mInflater.inflate(R.layout.categorytitleview, this, true);
		fragmentList = new ArrayList<>();
		titleList = new ArrayList<>();
		initView();
	}

	private void initView() {
		ivBack = Util.getView(curView, R.id.ivBack);
		pagerStrip = Util.getView(curView, R.id.pagerStrip);
		ivSearch = Util.getView(curView, R.id.ivSearch);
		viewpager = Util.getView(curView, R.id.viewpager);
		ivBack.setOnClickListener(this);
		ivSearch.setOnClickListener(this);
		adapter = new CategoryViewPagerAdapter(fragmentActivity.getSupportFragmentManager(), viewpager, fragmentList, titleList);
		viewpager.setAdapter(adapter);
	}

	@Override
	public void setData(WidgetParamModel widgetParamModel) {
		WidgetStyleModel widgetStyleModel = widgetParamModel.getContents().getStyle();
		setWidgetStyle(widgetStyleModel);
		List<CategoryTitleModel> paramList = widgetParamModel.getContents().getData();
		// With fewer than two titles the tab strip is hidden but keeps its space, since INVISIBLE
		// still takes part in layout.
		if (paramList.size() < 2) {
			pagerStrip.setVisibility(INVISIBLE);
		}
		// Titles and fragments are appended, never cleared, so each call adds pages to those
		// already present; index i matches the page position only on the first call.
		for (int i = 0; i < paramList.size(); i++) {
			CategoryTitleModel model = paramList.get(i);
			ServiceFragment fragment = new ServiceFragment();
			titleList.add(model.getName());
			//交给监听者处理新建的fragment
			listener.onHandlerEvent(3, i, fragment);
			// The listener sees the fragment before it joins fragmentList; listener is not
			// null-checked here, so setData needs a non-null one.
			fragmentList.add(fragment);
		}
		adapter.notifyDataSetChanged();
		pagerStrip.setViewPager(viewpager);
		// The adapter itself serves as the strip's page change listener.
		pagerStrip.setOnPageChangeListener(adapter);

	}

	private void setWidgetStyle(WidgetStyleModel widgetStyleModel) {
		try {
			if (widgetStyleModel != null) {
				Util.setBgColor(curView, widgetStyleModel.getBackColor());
				if (CommonUtil.isNotNull(widgetStyleModel.getLabFontSize())) {
					pagerStrip.setTextSize(Integer.valueOf(widgetStyleModel.getLabFontSize()));
				}
				if (CommonUtil.isNotNull(widgetStyleModel.getSelectedColor())) {
					// Colours are hex strings parsed base 16 and ORed with 0xff000000 to force
					// full opacity, e.g. "ff6600" becomes 0xffff6600; the theme colour is the
					// fallback when no selected colour is given.
					int value = Integer.parseInt(widgetStyleModel.getSelectedColor(), 16);
					pagerStrip.setTextColor(0xff000000 | value);
					pagerStrip.setIndicatorColor(0xff000000 | value);
				} else if (CommonUtil.isNotNull(GlobalPara.mTheme.getTheme_color())) {
					int value = Integer.parseInt(GlobalPara.mTheme.getTheme_color(), 16);
					pagerStrip.setTextColor(0xff000000 | value);
					pagerStrip.setIndicatorColor(0xff000000 | value);
				}
				if (CommonUtil.isNotNull(widgetStyleModel.getNormalColor())) {
					int value = Integer.parseInt(widgetStyleModel.getNormalColor(), 16);
					pagerStrip.setTabTextUnSelectColor(0xff000000 | value);
				}
			}
		} catch (Exception e) {
			// Any parse failure, such as a non-hex colour or an eight-digit value above 7fffffff
			// that overflows int, skips the remaining style steps and is only printed.
			e.printStackTrace();
		}
	}

	@Override
	public WidgetParamModel<CategoryTitleModel> parseJson(JSONObject jsonObject) {
		Gson gson = new Gson();
		WidgetParamModel<CategoryTitleModel> widgetDataModel = gson.fromJson(jsonObject.toString(), new TypeToken<WidgetParamModel<CategoryTitleModel>>() {
		}.getType());
		return widgetDataModel;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivBack:
			  if (listener != null) {
					listener.onHandlerEvent(1);
				}
				break;

			case R.id.ivSearch:
				if (listener != null) {
					listener.onHandlerEvent(2);
				}
				break;
		}

	}

}
