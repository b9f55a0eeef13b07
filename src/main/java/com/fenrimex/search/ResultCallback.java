/*
 * Base for request callbacks that need only success and error handling: it gives empty bodies for
 * ICallback's cache and cancel hooks and leaves the rest to subclasses.
 */
package com.fenrimex.search;

import com.vc.android.net.ICallback;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;

/**
 * 只处理结果和失败的请求回调：不用缓存，取消时不处理
 */
public abstract class ResultCallback implements ICallback {
    @Override
    public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {
    }

    @Override
    public void onCancel(RequestInfo requestInfo) {
    }
}
