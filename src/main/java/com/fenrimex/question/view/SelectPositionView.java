/*
 * Shows a list of places to pick as a post's location. initView puts one local entry with uid "-1"
 * first, then asks LocationUtil for reverse-geocoded places. Those places arrive through
 * onGetReversePositionList and are appended after the local entry. Item taps and the back button
 * are reported to the owning IHandlerEventListener as numbered events, and setData marks the place
 * already selected.
 */
package com.fenrimex.question.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.inter.IGetGeoCoderResultListener;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.question.adapter.SelectPositionViewAdapter;
import com.fenrimex.question.model.SelectPositionModel;
import com.fenrimex.util.LocationUtil;
import com.fenrimex.view.ActionbarView;
import com.fenrimex.view.BaseWidgetView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectPositionView extends BaseWidgetView implements
		View.OnClickListener, IGetGeoCoderResultListener {
	private IHandlerEventListener iHandlerEventListener;
	private List<SelectPositionModel> list;

	@Bind(R.id.pullToRefreshListView)
	PullToRefreshListView pullToRefreshListView;
	@Bind(R.id.actionBarView)
	ActionbarView actionBarView;
	/**
	 * The adapter is built over the same List instance as list, so additions to list appear once
	 * notifyDataSetChanged runs.
	 */
	SelectPositionViewAdapter adapter;

	private SelectPositionModel selectPositionModel;

	public SelectPositionView(Context context,
			IHandlerEventListener iHandlerEventListener) {
		super(context);
		this.iHandlerEventListener = iHandlerEventListener;
		initView();
	}

	private void initView() {
		curView = mInflater.inflate(R.layout.selectpositionview, this);
		ButterKnife.bind(curView);
		actionBarView.setActionbarTitle("所在位置");
		actionBarView.getIv_actionbar_left().setOnClickListener(this);

		list = new ArrayList<SelectPositionModel>();
		adapter = new SelectPositionViewAdapter(context, list,
				iHandlerEventListener);
		pullToRefreshListView.setAdapter(adapter);
		// DISABLED turns off pull-to-refresh gestures, so the list is filled only by the local
		// entry and the geocoder callback.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullToRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// ListView positions count header views, so the header count is
						// subtracted; with one header, position 1 maps to list index 0, the local
						// entry.
						int headerViewCount = pullToRefreshListView
								.getRefreshableView()
								.getHeaderViewsCount();
						SelectPositionModel selectPoiInfo = list
								.get(position - headerViewCount);
						// 5: a position was selected
						iHandlerEventListener.onHandlerEvent(5,
								selectPoiInfo);
					}
				});
		addLocalData();
		// Runs after addLocalData, so the local entry stays at index 0 and geocoder results follow
		// it.
		LocationUtil.getInstance().getGeoCoderResult(this);
	}

	/**
	 * 添加一条本地数据
	 */
	private void addLocalData() {
		SelectPositionModel poiInfo = new SelectPositionModel();
		poiInfo.uid = "-1";
		poiInfo.name = "不显示位置";
		list.add(poiInfo);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setData(WidgetParamModel widgetModel) {
		// Only the first element of the widget data becomes the current selection. A null or empty
		// list leaves the adapter's earlier selection in place.
		List<SelectPositionModel> paramList = widgetModel.getContents().getData();
		if (paramList != null && paramList.size() > 0) {
			selectPositionModel = paramList.get(0);
			adapter.setSelectPositionModel(selectPositionModel);
		}
	}

	@Override
	public WidgetParamModel<SelectPositionModel> parseJson(JSONObject object) {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds
		// SelectPositionModel elements rather than untyped maps.
		WidgetParamModel<SelectPositionModel> widgetDataModel = gson.fromJson(
				object.toString(),
				new TypeToken<WidgetParamModel<SelectPositionModel>>() {
				}.getType());
		return widgetDataModel;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_actionbar_left:
				// 0: go back
				iHandlerEventListener.onHandlerEvent(0);
			break;
			default:
				break;
		}
	}

	@Override
	public void onGetReversePositionList(
			List<SelectPositionModel> positionModelList) {
		// Each callback appends to the list, so the local entry stays first however many results
		// arrive.
		list.addAll(positionModelList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the shared LocationUtil after the base class cleanup.
		LocationUtil.getInstance().onDestroy();
	}
}
