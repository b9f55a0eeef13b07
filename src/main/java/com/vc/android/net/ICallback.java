package com.vc.android.net;

import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;

/**
 * 网络请求回调。除 onCache 在发送请求的线程上同步回调外，其余均在主线程回调。
 */
public interface ICallback {

    /**
     * 发送请求前先回调上一次成功的GET结果（无缓存时 response 为 null）
     */
    void onCache(RequestInfo requestInfo, ResponseInfo responseInfo);

    /**
     * HTTP 200 且返回体为合法JSON
     */
    void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo);

    /**
     * 网络失败(-2)、返回体不是JSON(-4)或HTTP状态码不是200
     */
    void onError(RequestInfo requestInfo, HttpException e);

    /**
     * 请求被取消
     */
    void onCancel(RequestInfo requestInfo);
}
