/*
 * Builds a news widget: a title bar above a container that is filled from a news-list request. The
 * constructor inflates and binds the layout, stores the item count, starts the request and then
 * configures the title bar. The request's success callback replaces the container's children with
 * one clickable item view per news entry. Clicks, there and in onItemClick, route to the
 * news-detail screen with the item's id and link.
 */
package com.fenrimex.widget.news;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.model.TitleBarModel;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.news.module.RequestNewsListVo;
import com.fenrimex.route.ParamBean;
import com.fenrimex.route.Route;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.view.TitleBarView;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.net.helper.RequestHelper;
import com.vc.android.util.ULog;

public class MainNewsView extends BaseWidgetView implements AdapterView.OnItemClickListener {

	private TitleBarModel titleModel;
	private  int newNum;

	@Bind(R.id.titleBarView)
	TitleBarView	titleBarView;

	@Bind(R.id.llContainer)
	LinearLayout llContainer;

	public MainNewsView(Context context) {
		this(context, null, 10);
	}

	/**
	 * Order matters here: binding must come before makeRequest and setTitleBar, which use the
	 * bound views, and newNum must be set before makeRequest reads it.
	 */
	public MainNewsView(final Context context, TitleBarModel paramTitleModel, int num) {
		super(context);
		initView();
		newNum=num;

        makeRequest();

		if (null != paramTitleModel) {
			// The caller's model object is kept and changed in place, so its own more-link is
			// replaced by the same link the default branch uses.
			titleModel = paramTitleModel;
			titleModel.setMore("native://ContainerActivity?{\"layoutFile\":\"newsjson\",\"layoutUrl\":\"\"}");
		} else {
			titleModel = new TitleBarModel();
			titleModel.setMore("native://ContainerActivity?{\"layoutFile\":\"newsjson\",\"layoutUrl\":\"\"}");
			titleModel.setName("新闻推荐");
			titleModel.setTextColor("ca6031");
		}

		titleBarView.setTitleBar(titleModel);


	}


	private void initView() {
		curView = mInflater.inflate(R.layout.widget_main_news, this);
		ButterKnife.bind(curView);
	}

	public void makeRequest(){

		RequestNewsListVo param=new RequestNewsListVo();
		param.num=newNum;

		RequestInfo request= RequestHelper.createRequestInfo("http://cms-api.example/" , RequestParameter.GETINDENEWSLIST,param);
		OKHttpHelper.sendRequest(request, new ICallback() {
			@Override
			public void onSuccess(RequestInfo request, ResponseInfo response) {

				try {
					MainNewsResBody res= JsonHelper.parseObject(response.getResult(),MainNewsResBody.class) ;

					// Clearing first means a repeated request replaces the list instead of
					// appending to it; onError and onCancel below do nothing, so after a failed
					// request the old items stay.
					llContainer.removeAllViews();

					for(final NewsVo vo : res.getIndexNewsList()) {
						MainNewsItemView itemView = new MainNewsItemView(context);
						View v=itemView.getView(vo);
						llContainer.addView(v);

						v.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (null != vo) {
									ParamBean bean = new ParamBean();
									bean.setNewsId(vo.getNewsID());
									bean.setLinkUrl(vo.getLinkUrl());

									RouteMgr.getRouteMgr().jumpTo(context, RouteMgr.contractUri(Route.ROUTE.NEWS_DETAIL.getKey(), bean));
								}
							}
						});
					}
				} catch (Exception e) {
					// A parse failure lands here before anything is removed, leaving the container
					// unchanged; a missing news list throws after removeAllViews, leaving it
					// empty.
					ULog.error(e.toString());
				}
			}

			@Override
			public void onCache(RequestInfo request, ResponseInfo result) {

			}

			@Override
			public void onError(RequestInfo request, HttpException e) {

			}

			@Override
			public void onCancel(RequestInfo requestInfo) {

			}
		});


	}


	@Override
	public void setData(WidgetParamModel widgetParamModel) {

		try {
			titleModel = widgetParamModel.getTitleBar();
			// A null title bar hides the view; a null widgetParamModel throws into the catch below
			// and leaves the view as it was.
			if (null == titleModel) {
				titleBarView.setVisibility(GONE);
			} else {
				titleBarView.setVisibility(VISIBLE);
				titleBarView.setTitleBar(titleModel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


		// The cast assumes the adapter yields NewsVo items, as NewsApapter does; its getItem
		// returns null past the end, which the check skips.
		NewsVo vo=(NewsVo)parent.getAdapter().getItem(position);
		if (null!=vo) {
			ParamBean bean = new ParamBean();
			bean.setNewsId(vo.getNewsID());
			bean.setLinkUrl(vo.getLinkUrl());

			RouteMgr.getRouteMgr().jumpTo(context, RouteMgr.contractUri(Route.ROUTE.NEWS_DETAIL.getKey(), bean));
		}


	}


	public void setTitleModel(TitleBarModel titleModel) {
		this.titleModel = titleModel;
	}
}
