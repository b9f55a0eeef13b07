/*
 * Runs the search screen by swapping layout JSON in one WidgetContainerLayout and showing or
 * hiding a SearchResultView below it. onCreate asks for hot services and shows the search layout
 * whether that request succeeds or fails. Widgets report user actions back through onHandlerEvent.
 * A search stores the text in the local history table, shows the result layout at once with an
 * empty list, and fills the list when the SEARCH reply arrives. Whether searchResultView is
 * visible is the only state that tells the two pages apart, and the back event relies on it.
 */
package com.fenrimex.search;

import android.os.Bundle;
import android.view.View;

import com.fenrimex.R;
import com.fenrimex.base.BaseActivity;
import com.fenrimex.db.DBHelper;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.search.model.SearchHistoryModel;
import com.fenrimex.search.model.SearchReqBody;
import com.fenrimex.search.model.ServiceModel;
import com.fenrimex.search.view.SearchResultView;
import com.fenrimex.util.JsonFileUtil;
import com.fenrimex.util.Util;
import com.fenrimex.view.WidgetContainerLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.RequestHelper;
import com.vc.android.util.ULog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索页：布局 "search"（搜索栏 typeid 12、热门搜索 13（数据来自 HOTSEARCH）、搜索历史 14）；
 * 搜索后换成布局 "searchresult"（搜索栏显示所搜内容）和下方的 SearchResultView（SEARCH 的结果）。
 * 事件：1 返回（结果页回到搜索页），2 搜索该文字，3 点结果，4 点热门服务，5 清除搜索历史
 */
public class SearchActivity extends BaseActivity implements IHandlerEventListener {
    //地区编号（与天气页相同）
    private static final String AREA_CODE = "320500";

    private WidgetContainerLayout widgetContainerLayout;
    private SearchResultView      searchResultView;

    //热门服务
    private JSONArray hotList = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        widgetContainerLayout = (WidgetContainerLayout) findViewById(R.id.widgetContainer);
        widgetContainerLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        searchResultView = (SearchResultView) findViewById(R.id.searchResultView);
        // Events from the result view reach onHandlerEvent just like widget events.
        searchResultView.setListener(this);

        // searchReqBody(null) sets only the area code, so this request carries no search text.
        RequestInfo requestInfo = RequestHelper.createRequestInfo("http://api.example/", RequestParameter.HOTSEARCH, searchReqBody(null));
        OKHttpHelper.sendRequest(requestInfo, new ResultCallback() {
            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                try {
                    // On a parse failure hotList keeps its previous value, the empty array at
                    // first, and the page is still shown.
                    hotList = new JSONArray(responseInfo.getResult());
                } catch (Exception e) {
                    ULog.error(e.toString());
                }
                // Both callbacks show the page, so it appears even when the request fails, with an
                // empty hot list.
                showSearchPage();
            }

            @Override
            public void onError(RequestInfo requestInfo, HttpException e) {
                showSearchPage();
            }
        });
    }

    private SearchReqBody searchReqBody(String searchInfo) {
        SearchReqBody body = new SearchReqBody();
        body.setAreaCode(AREA_CODE);
        body.setSearchInfo(searchInfo);
        return body;
    }

    private void showSearchPage() {
        searchResultView.setVisibility(View.GONE);
        // Each redraw puts the current hotList into the first typeid 13 widget of the search
        // layout.
        showLayout("search", "13", hotList);
    }

    private void showLayout(String key, String typeid, JSONArray data) {
        try {
            // A failure reading the asset or editing the JSON is logged, and the container keeps
            // what it showed before.
            String json = Util.readAssertResource(this, JsonFileUtil.getLocalJsonByKey(key));
            widgetContainerLayout.setData(LayoutJson.putData(json, typeid, data).toString(), this);
        } catch (Exception e) {
            ULog.error(e.toString());
        }
    }

    /**
     * 记入搜索历史（同一内容只记一条），显示结果页，再向服务器搜索
     */
    private void search(String content) {
        SearchHistoryModel history = new SearchHistoryModel();
        // Using the text itself as the id makes createOrUpdate overwrite an earlier row with the
        // same text instead of adding a second one.
        history.setId(content);
        history.setSearchContent(content);
        try {
            DBHelper.getHelper(this).getDao(SearchHistoryModel.class).createOrUpdate(history);
        } catch (Exception e) {
            ULog.error(e.toString());
        }
        // The first typeid 12 widget of the result layout receives [{"searchContent": content}],
        // so the search bar shows the text just searched.
        showLayout("searchresult", "12", new JSONArray().put(new JSONObject(Collections.singletonMap("searchContent", content))));
        // Clears rows from a previous search before the new reply arrives.
        searchResultView.setData(new ArrayList<SearchHistoryModel>());
        searchResultView.setVisibility(View.VISIBLE);

        RequestInfo requestInfo = RequestHelper.createRequestInfo("http://api.example/", RequestParameter.SEARCH, searchReqBody(content));
        OKHttpHelper.sendRequest(requestInfo, new ResultCallback() {
            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                List<SearchHistoryModel> results = new ArrayList<SearchHistoryModel>();
                List<ServiceModel> services = new Gson().fromJson(responseInfo.getResult(), new TypeToken<List<ServiceModel>>() {
                }.getType());
                // Each service becomes a history-model row holding its name and link, the row type
                // the result view shows.
                for (ServiceModel service : services) {
                    SearchHistoryModel row = new SearchHistoryModel();
                    row.setSearchContent(service.getServiceName());
                    row.setLinkUrl(service.getLinkUrl());
                    results.add(row);
                }
                // An empty reply still replaces the list, and a toast is shown as well.
                if (results.isEmpty()) {
                    Util.showToast(SearchActivity.this, "没有找到相关服务");
                }
                searchResultView.setData(results);
            }

            @Override
            public void onError(RequestInfo requestInfo, HttpException e) {
                // On error the empty list set before the request stays in place.
                Util.showToast(SearchActivity.this, "搜索失败");
            }
        });
    }

    @Override
    public void onHandlerEvent(int event, Object... params) {
        switch (event) {
            case 1:
                // Back on the result page returns to the search page; back on the search page
                // closes the activity.
                if (searchResultView.getVisibility() == View.VISIBLE) {
                    showSearchPage();
                } else {
                    finish();
                }
                break;
            case 2:
                // params[0] must be the search text as a String.
                search((String) params[0]);
                break;
            case 3:
                // Result rows carry the service link, which RouteMgr opens; RouteMgr ignores a
                // null or blank link.
                RouteMgr.getRouteMgr().jumpTo(this, ((SearchHistoryModel) params[0]).getLinkUrl());
                break;
            case 4:
                // A hot service tag opens its link directly, without a search.
                RouteMgr.getRouteMgr().jumpTo(this, ((ServiceModel) params[0]).getLinkUrl());
                break;
            case 5:
                try {
                    // Deletes every history row and then redraws the search page from its layout.
                    DBHelper.getHelper(this).getDao(SearchHistoryModel.class).deleteBuilder().delete();
                } catch (Exception e) {
                    ULog.error(e.toString());
                }
                showSearchPage();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through event 1, so it acts the same as the back widget.
        onHandlerEvent(1);
    }

    @Override
    protected void onDestroy() {
        // Releases the container before the activity's own teardown.
        widgetContainerLayout.onDestroy();
        super.onDestroy();
    }
}
