/*
 * Base callback for the question service. send builds a request against BASE_URL and passes it to
 * OKHttpHelper with this callback; the success handler parses the envelope and routes to onResult,
 * or to a toast followed by onFail. Subclasses implement onResult and override onFail to restore
 * their UI, and a cancelled request also reaches onFail, with no toast.
 */
package com.fenrimex.question.util;

import android.content.Context;

import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.util.Util;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.BaseResBody;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.IRequestParameter;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.net.helper.RequestHelper;

/**
 * 问题服务（api/event）请求的回调：返回 status 为 OK 时 onResult(result)；
 * 服务器报错时提示它的 message，网络出错时提示“网络异常”，两者都再调 onFail()
 */
public abstract class QuestionCallback implements ICallback {
    public static final String BASE_URL = "http://event-api.example:83/";
    private Context context;

    public QuestionCallback(Context context) {
        this.context = context;
    }

    public static String send(IRequestParameter parameter, Object body, QuestionCallback callback) {
        return OKHttpHelper.sendRequest(RequestHelper.createRequestInfo(BASE_URL, parameter, body), callback);
    }

    public abstract void onResult(String result);

    public void onFail() {
    }

    /**
     * Cached responses are ignored, so only network results can reach onResult.
     */
    @Override
    public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {

    }

    @Override
    public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
        BaseResBody body = JsonHelper.parseObject(responseInfo.getResponse(), BaseResBody.class);
        // Status is checked on the envelope parsed from getResponse, while onResult receives
        // getResult; a response that cannot be parsed shows the generic failure toast.
        if (body != null && "OK".equals(body.getStatus())) {
            onResult(responseInfo.getResult());
        } else {
            Util.showToast(context, body == null ? "请求失败" : body.getMessage());
            onFail();
        }
    }

    @Override
    public void onError(RequestInfo requestInfo, HttpException e) {
        Util.showToast(context, "网络异常，请稍后再试");
        onFail();
    }

    @Override
    public void onCancel(RequestInfo requestInfo) {
        onFail();
    }
}
