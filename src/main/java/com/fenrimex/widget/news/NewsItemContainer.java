/*
 * Builds the news list for one channel: it inflates a layout, connects a pull-to-refresh list to a
 * NewsApapter, and loads pages of news over HTTP. Pulling down, displayLoading and taps on the
 * retry panel all set the adapter's page counter to 1 before requesting. Pulling up increments the
 * counter first. The single response callback in makeRequest parses the JSON. On page 1 it clears
 * the list, records updateTime and adds one hot-news row; then it appends normal rows and turns
 * pull-up on or off depending on whether the page was full. The adapter's pageNo and newslist are
 * shared state that every request path reads or writes.
 */
package com.fenrimex.widget.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenrimex.R;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.news.PluginActivity;
import com.fenrimex.news.module.RequestNewsListVo;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.news.util.DateUtil;
import com.fenrimex.news.views.AnimaLoadingView;
import com.fenrimex.route.ParamBean;
import com.fenrimex.route.Route;
import com.fenrimex.route.RouteMgr;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.RequestHelper;

import java.util.Date;
import java.util.List;

/**
 * Listens for clicks only on the three retry-panel views registered in init, so any of them
 * restarts the load.
 */
public class NewsItemContainer implements View.OnClickListener {
    private Context context;
    /**
     * Channel whose id is sent with every page request.
     */
    public ChanelVo item;
    private View flContent;
    public PullToRefreshListView pullToRefreshListView = null;
    public LinearLayout llListLayout;
    public TextView tvNoContent;
    private AnimaLoadingView pageLoading;
    /**
     * Holds the list rows, the page counter and the page size that the request methods read and
     * change.
     */
    public NewsApapter adapter;

    public final int pageStart = 1;

    private LinearLayout no_more_data_panel;
    private ImageView no_more_data_img;
    private TextView no_more_data_tv;

    /**
     * The view tree is built here, so getContentView can be called right after construction.
     */
    public NewsItemContainer(Context context, ChanelVo item) {
        this.context = context;
        this.item = item;
        init();
    }

    public View getContentView() {
        return flContent;
    }


    private void init() {
        // Inflated with no parent and not attached, so the caller must add getContentView() to a
        // container itself.
        flContent = LayoutInflater.from(context).inflate(R.layout.news_list_layout, null, false);
        pullToRefreshListView = (PullToRefreshListView) flContent.findViewById(R.id.pull_refresh_question_list);

        pageLoading = (AnimaLoadingView) flContent.findViewById(R.id.whole_page_loading);
        no_more_data_panel = (LinearLayout) flContent.findViewById(R.id.no_more_data_panel);
        no_more_data_img = (ImageView) flContent.findViewById(R.id.no_more_data_img);
        no_more_data_tv = (TextView) flContent.findViewById(R.id.no_more_data_tv);
        llListLayout = (LinearLayout) flContent.findViewById(R.id.llListLayout);
        tvNoContent = (TextView) flContent.findViewById(R.id.tvNoContent);
        no_more_data_panel.setOnClickListener(this);
        no_more_data_img.setOnClickListener(this);
        no_more_data_tv.setOnClickListener(this);

        adapter = new NewsApapter(context);
        // Listeners are installed before the adapter is set, so the list never shows rows without
        // its click and refresh handlers.
        initPtlistView(context);
        pullToRefreshListView.setAdapter(adapter);
    }


    /**
     * Zero means no first page has loaded yet; the pull header skips its last-updated label until
     * a page-1 response sets this.
     */
    private long updateTime = 0;

    private void initPtlistView(final Context context) {
        ListView lv = pullToRefreshListView.getRefreshableView();
        lv.setDivider(null);
        lv.setFadingEdgeLength(0);
        pullToRefreshListView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {//向下拉刷新（第一页）
                        // There is no network check here; an offline refresh fails through
                        // onError, which ends the pull indicator and shows the retry panel.
                        makeRefreshRequest();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {//加载下一页
                        // Checking the network before makeNxtPageRequest keeps pageNo from
                        // advancing when no request can be sent; onRefreshComplete then releases
                        // the footer spinner.
                        if (CommonUtil.isNetworkAvailable(context)) {
                            makeNxtPageRequest();
                        } else {
                            Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
                            pullToRefreshListView.onRefreshComplete();
                        }
                    }
                });

        pullToRefreshListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            final int position, long id) { //ListView的点击事件
                        // Reading through the parent's adapter keeps position aligned with any
                        // header rows the list adds around the adapter.
                        final NewsVo item = (NewsVo) parent.getAdapter().getItem(position);
                        if (item != null) {
                            ParamBean paramBean = new ParamBean();
                            paramBean.setNewsId(item.getNewsID());
                            paramBean.setLinkUrl(item.getLinkUrl());
                            // Opens the news detail route with the row's id and link packed into
                            // the route URI.
                            RouteMgr.getRouteMgr().jumpTo(context, RouteMgr.contractUri(Route.ROUTE.NEWS_DETAIL.getKey(),paramBean));
                        }
                    }
                });
        pullToRefreshListView.setOnPullEventListener(
                new PullToRefreshBase.OnPullEventListener<ListView>() {
                    @Override
                    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                        // Only reacts to a downward pull from the top, and only after a first page
                        // has set updateTime.
                        if (state == PullToRefreshBase.State.PULL_TO_REFRESH && direction == PullToRefreshBase.Mode.PULL_FROM_START && updateTime != 0) {
                            Date now = new Date();
                            Date last_update = new Date(updateTime);
                            // Elapsed minutes are rounded to nearest: 20 s gives 0.33 + 0.5,
                            // truncated to 0; 90 s gives 1.5 + 0.5 = 2.
                            long minutes = (long) ((now.getTime() - updateTime) / 60000.0 + 0.5);
                            String str_addition = "上次更新:";
                            ILoadingLayout loadingLayout = refreshView.getLoadingLayoutProxy(true, false);
                            // Bands are under one minute, under an hour, under a day (1440
                            // minutes), then older.
                            if (minutes < 1) {
                                loadingLayout.setLastUpdatedLabel(str_addition + "刚刚");
                            } else if (minutes < 60) {
                                loadingLayout.setLastUpdatedLabel(str_addition + minutes + "分钟前");
                            } else if (minutes < 1440) {
                                // Within a day and in the same calendar year, the label shows the
                                // clock time of the last update; otherwise it uses the fixed text.
                                if (last_update.getYear() == now.getYear()) {
                                    str_addition += DateUtil.dateToStr(last_update, "HH:mm");
                                } else {
                                    str_addition += "昨天";
                                }
                                loadingLayout.setLastUpdatedLabel(str_addition);
                            } else {
                                // For a day or older, the label shows month and day, adding the
                                // year only when it differs from now.
                                if (last_update.getYear() == now.getYear()) {
                                    str_addition += DateUtil.dateToStr(last_update, "MM-dd");
                                } else {
                                    str_addition += DateUtil.dateToStr(last_update, "yyyy-MM-dd");
                                }
                                loadingLayout.setLastUpdatedLabel(str_addition);
                            }
                        }
                    }
                });
    }

    //直接使用Plugin页面加载H5 新闻内容
    private void startPageUrl(NewsVo item) {
        Intent intent = new Intent(context, PluginActivity.class);
        intent.putExtra("url", item.getLinkUrl());
        intent.putExtra("title", "新闻详情");
        context.startActivity(intent);
    }


    /**
     * The pre-increment moves the shared pageNo before sending, so after page 1 this asks for page
     * 2.
     */
    public void makeNxtPageRequest() {  //获取下一页新闻的数据接口
        RequestNewsListVo vo = new RequestNewsListVo();
        vo.channelId = item.getChannelID();
        vo.num = adapter.PAGE_SIZE;
        vo.page = ++adapter.pageNo;
        vo.requiredHot = "1";
        makeRequest(vo);
    }

    /**
     * Sends the request and fills the adapter in the callback; the callback reads adapter.pageNo
     * rather than vo.page, so callers must set pageNo first.
     */
    public void makeRequest(RequestNewsListVo vo) {
        RequestInfo requestInfo = RequestHelper.createRequestInfo("https://cms-api.portal.example/api/",RequestParameter.PORTAL_NEWSLIST, vo);
        OKHttpHelper.sendRequest(requestInfo, new ICallback() {
            @Override
            public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {
            }

            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                String result = responseInfo.getResult();
                // An empty body is handled like a failed request.
                if (!result.isEmpty()){
                    displaySuccess();
                    // Expects a data object holding a normalNewsList array and, optionally,
                    // hotNewsList with its own list array.
                    JSONObject dataJobj = JSON.parseObject(result).getJSONObject("data");
                    List<NewsVo> newsVoList = JSON.parseArray(dataJobj.getString("normalNewsList"), NewsVo.class);
                    JSONObject hotNewsObj = dataJobj.getJSONObject("hotNewsList");    //热点新闻
                    List<NewsVo> hotVoList = null;
                    if (hotNewsObj != null) {
                        hotVoList = JSON.parseArray(hotNewsObj.getString("list"), NewsVo.class);
                    }
                    //热点新闻添加
                    if (adapter.pageNo == 1) {  //第一页
                        // Only page 1 clears existing rows, so a refresh replaces the list while
                        // later pages append to it.
                        adapter.newslist.clear();
                        updateTime = System.currentTimeMillis();
                        if (hotVoList != null && hotVoList.size() > 0) {
                            // The whole hot list is folded into one row marked with style type
                            // "3", placed first in the list.
                            NewsVo newsVo = new NewsVo();
                            newsVo.setStyleType("3");  //模版3 热点新闻 设值
                            newsVo.setHotNewsVoList(hotVoList);
                            adapter.newslist.add(newsVo);
                        }
                    }

                    if (newsVoList.size() > 0) { //新闻内容（一般）
                        adapter.newslist.addAll(newsVoList);
                    }

                    // Ends the pull animation in either direction before the mode is adjusted.
                    pullToRefreshListView.onRefreshComplete();
                    // Fewer rows than the page size means this was the last page.
                    // Restricting the mode to pull-from-start turns off pull-up loading; a full
                    // page turns it back on.
                    if (newsVoList.size() < adapter.PAGE_SIZE) {
                        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // Notified once after every list change, so the view redraws with the final
                    // contents.
                    adapter.notifyDataSetChanged();
                }else {
                    displayLoadError();
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, HttpException e) {
                // Network errors and cancellations use the same retry panel as an empty body.
                displayLoadError();
            }

            @Override
            public void onCancel(RequestInfo requestInfo) {
                displayLoadError();
            }
        });

    }


    /**
     * Becomes true once displayLoading has started a load; nothing shown here sets it back.
     */
    public boolean hasRequest = false;

    public void makeRefreshRequest() {
        RequestNewsListVo vo = new RequestNewsListVo();
        vo.channelId = item.getChannelID();
        vo.num = adapter.PAGE_SIZE;
        // Resetting to 1 makes the callback clear the list and lets the next pull-up request page
        // 2.
        adapter.pageNo = 1;
        vo.page = adapter.pageNo;
        vo.requiredHot = "1";
        makeRequest(vo);
    }

    /**
     * Shows the animated loader in place of the retry panel, then starts a first-page request.
     */
    public void displayLoading() {
        no_more_data_panel.setVisibility(View.INVISIBLE);
        pageLoading.setVisibility(View.VISIBLE);
        pageLoading.startRender();
        makeRefreshRequest();
        hasRequest = true;
    }

    /**
     * Used for an empty body, an error and a cancel alike. It shows the tap-to-retry panel and
     * ends the pull indicator.
     */
    public void displayLoadError() {
        pullToRefreshListView.onRefreshComplete();
        no_more_data_panel.setVisibility(View.VISIBLE);
        pageLoading.setVisibility(View.INVISIBLE);
        pageLoading.stopRender();
    }

    /**
     * Runs before parsing, so the loader hides even if the page turns out to have no rows.
     */
    public void displaySuccess() {
        no_more_data_panel.setVisibility(View.INVISIBLE);
        pageLoading.setVisibility(View.INVISIBLE);
        pageLoading.stopRender();
    }


    @Override
    public void onClick(View view) {
        // Every registered view leads here, restarting from page 1 with the full-page loader.
        displayLoading();
    }
}
