/*
 * Shows one news article inside a NewsDetailView, feeding it the newsId and linkUrl from the
 * json_param extra and then querying its comments. The activity forwards activity results to the
 * view, calls the view's teardown in onDestroy, and acts as the view's event listener, where event
 * 0 closes the screen.
 */
package com.fenrimex.news;

import android.content.Intent;
import android.os.Bundle;

import com.fenrimex.base.BaseActivity;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.widget.news.NewsDetailView;
import com.vc.android.util.ULog;

import org.json.JSONObject;

/**
 * 资讯详情（路由 NEWS_DETAIL）：json_param {newsId, linkUrl}，页面是 NewsDetailView。
 */
public class NewsDetailActivity extends BaseActivity implements IHandlerEventListener {
    private NewsDetailView newsDetailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice: as the context and as the IHandlerEventListener that the
        // view calls back.
        newsDetailView = new NewsDetailView(this, this);
        setContentView(newsDetailView);
        String json_param = getIntent().getStringExtra("json_param");
        // Missing, blank or "null" text skips loading and leaves the detail view empty.
        if (CommonUtil.isNotNull(json_param)) {
            try {
                JSONObject jsonObject = new JSONObject(json_param);
                // optString returns "" for a missing key, so the view receives empty strings
                // rather than null.
                newsDetailView.setListData(jsonObject.optString("newsId"), jsonObject.optString("linkUrl"));
                // Runs only after setListData; a JSON parse error skips both calls and is only
                // logged.
                newsDetailView.queryComment();
            } catch (Exception e) {
                ULog.error(e.toString());
            }
        }
    }

    /**
     * 结果交给页面中等待它的 Cordova 插件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, so the view gets every result whatever the requestCode.
        newsDetailView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy, while the activity is still fully alive.
        newsDetailView.handleDestory();
        super.onDestroy();
    }

    /**
     * 事件 0：返回
     */
    @Override
    public void onHandlerEvent(int eventId, Object... params) {
        switch (eventId) {
            case 0:
                finish();
                break;
        }
    }
}
