/*
 * Message-category list loaded from the MSG_BOX request, with one row per category. setData sets
 * the title bar and sends the request. onResume sends it again only when the login state differs
 * from the one used for the last request. A successful response is parsed, each category's read
 * flag is carried over from the locally saved list by keepReadState, and the result goes to
 * MsgBoxAdapter. The adapter's data-change callback rebuilds the rows and toggles the empty text.
 */
package com.fenrimex.widget.msg;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenrimex.R;
import com.fenrimex.adapter.MsgBoxAdapter;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.model.MsgBoxBean;
import com.fenrimex.model.MsgBoxReq;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.util.PreferencesUtils;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.view.TitleBarView;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.RequestHelper;
import com.vc.android.util.ULog;

import java.util.List;

/**
 * 消息中心（typeid 19）：MSG_BOX 的消息分类，每类一行（MsgBoxAdapter）；
 * 点过的分类（已读）记在本地，最新消息没变时仍显示为已读
 */
public class MsgCenterView extends BaseWidgetView {

    private TitleBarView titleBarView;
    private LinearLayout llMsgList;
    private TextView tvMsgEmpty;
    private MsgBoxAdapter mAdapter;
    /**
     * 上次请求时是否已登录；登录状态变了，回到本页时重新请求
     */
    private boolean loadedAsLogin;

    public MsgCenterView(Context context) {
        super(context);
        curView = mInflater.inflate(R.layout.widget_msg_center, this);
        titleBarView = (TitleBarView) curView.findViewById(R.id.titleBarView);
        llMsgList = (LinearLayout) curView.findViewById(R.id.ll_msg_list);
        tvMsgEmpty = (TextView) curView.findViewById(R.id.tv_msg_empty);
        mAdapter = new MsgBoxAdapter(context);
        // 行在 LinearLayout 中（页面本身在滚动视图里），数据变化时重建
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showRows();
            }
        });
    }

    @Override
    public void setData(WidgetParamModel baseModel) {
        if (baseModel != null && baseModel.getTitleBar() != null) {
            titleBarView.setVisibility(VISIBLE);
            titleBarView.setTitleBar(baseModel.getTitleBar());
        } else {
            titleBarView.setVisibility(GONE);
        }
        getMsgBox();
    }

    @Override
    public void onResume() {
        if (loadedAsLogin != Util.isLogin()) {
            getMsgBox();
        }
    }

    private void getMsgBox() {
        // The login state is recorded before sending, so onResume compares against the state this
        // request was made with.
        loadedAsLogin = Util.isLogin();
        MsgBoxReq reqBody = new MsgBoxReq();
        if (loadedAsLogin) {
            // Requests made while logged out carry no user id.
            reqBody.setUserId(UserUtil.getUser().id);
        }
        RequestInfo requestInfo = RequestHelper.createRequestInfo("http://api.example/", RequestParameter.MSG_BOX, reqBody);
        OKHttpHelper.sendRequest(requestInfo, new ICallback() {
            @Override
            public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {
            }

            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                // An empty body leaves the current rows as they are.
                if (TextUtils.isEmpty(responseInfo.getResult())) {
                    return;
                }
                try {
                    List<MsgBoxBean> list = JSON.parseArray(responseInfo.getResult(), MsgBoxBean.class);
                    keepReadState(list);
                    mAdapter.addList(list);
                } catch (RuntimeException e) {
                    ULog.error("MsgCenterView: " + e.toString());
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, HttpException e) {
            }

            @Override
            public void onCancel(RequestInfo requestInfo) {
            }
        });
    }

    /**
     * 本地保存的列表中已读、且最新消息相同的分类，仍标为已读
     */
    private void keepReadState(List<MsgBoxBean> list) {
        // A category stays read only if the saved entry was read (isNew false) and has the same
        // msgTypeId and the same latest message; a newer message therefore brings back the new
        // flag.
        String saved = PreferencesUtils.getMsgBox(context);
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        List<MsgBoxBean> savedList = JSON.parseArray(saved, MsgBoxBean.class);
        for (MsgBoxBean bean : list) {
            for (MsgBoxBean read : savedList) {
                // Null entries in either list are skipped.
                if (bean != null && read != null && !read.isNew() && read.getMsgTypeId() == bean.getMsgTypeId()
                        && sameMsg(read.getLatestMsg(), bean.getLatestMsg())) {
                    bean.setNew(false);
                }
            }
        }
    }

    private static boolean sameMsg(MsgBoxBean.LatestMsgBean a, MsgBoxBean.LatestMsgBean b) {
        if (a == null || b == null) {
            // Two missing latest messages count as the same; one missing and one present do not.
            return a == b;
        }
        // Both the create time and the text must match; TextUtils.equals treats two nulls as
        // equal.
        return TextUtils.equals(a.getCreateTime(), b.getCreateTime()) && TextUtils.equals(a.getMsg(), b.getMsg());
    }

    private void showRows() {
        // Rows are rebuilt from scratch on each change; getView receives no convertView, so every
        // row is made anew.
        llMsgList.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            llMsgList.addView(mAdapter.getView(i, null, llMsgList));
        }
        // The empty text shows exactly when the adapter has no rows.
        tvMsgEmpty.setVisibility(mAdapter.getCount() == 0 ? VISIBLE : GONE);
    }
}
