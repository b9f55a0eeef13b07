/*
 * Shared click logic for like and collect: subclasses report the current state, choose the
 * endpoint and apply the change once the server agrees. onClick captures the state before sending
 * and passes it back to update, so the change is computed from what the user saw. The view stays
 * disabled from the click until onResult or onFail, which blocks a duplicate request.
 */
package com.fenrimex.question.util;

import android.content.Context;
import android.view.View;

import com.fenrimex.http.RequestParameter;
import com.fenrimex.question.adapter.QuestionListAdapter;
import com.fenrimex.question.model.QuestionModel;
import com.fenrimex.question.model.QuestionReqBody;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;

/**
 * 切换一个问题的状态（点赞、收藏），需登录。请求期间控件不可再点；服务器成功后才改数据和控件，
 * 在列表里（adapter 不为 null）同时刷新列表
 */
public abstract class QuestionToggleListener implements View.OnClickListener {
    protected Context context;
    protected QuestionListAdapter adapter;
    protected QuestionModel model;
    private View view;

    public QuestionToggleListener(Context context, QuestionListAdapter adapter, View view, QuestionModel model) {
        this.context = context;
        this.adapter = adapter;
        this.view = view;
        this.model = model;
    }

    /**
     * 现在是否已点赞/已收藏
     */
    protected abstract boolean isOn();

    /**
     * 切换用的接口：on 为现在的状态
     */
    protected abstract RequestParameter api(boolean on);

    /**
     * 服务器成功后更新数据和控件：wasOn 为切换前的状态，result 为返回
     */
    protected abstract void update(boolean wasOn, String result);

    @Override
    public void onClick(View v) {
        // A guest is sent to login and nothing is sent, since the body needs the user id.
        if (!Util.isLogin()) {
            Util.jumpToLoginActivity(context);
            return;
        }
        QuestionReqBody body = new QuestionReqBody();
        body.userId = UserUtil.getUser().id;
        body.eventId = model.getId();
        // Captured before the request, so update receives the pre-click state.
        final boolean on = isOn();
        view.setEnabled(false);
        QuestionCallback.send(api(on), body, new QuestionCallback(context) {
            @Override
            public void onResult(String result) {
                update(on, result);
                view.setEnabled(true);
                // adapter is null on the detail page, where update changes the bar views directly.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail() {
                view.setEnabled(true);
            }
        });
    }
}
