package com.fenrimex.net;

import com.vc.android.net.ICallback;
import com.vc.android.net.entity.RequestInfo;

public class OKHttpHelper {
    /**
     * 发送请求
     *
     * @param requestInfo 请求信息
     * @param callback 回调对象
     * @return 请求ID
     */
    public static String sendRequest(final RequestInfo requestInfo, final ICallback callback) {
        return OKHttpManager.getInstance().sendRequest(requestInfo, callback);
    }

    /**
     * 取消请求
     *
     * @param requestKey 请求ID
     */
    public static void cancelRequest(String requestKey) {
        OKHttpManager.getInstance().cancelRequest(requestKey);
    }

    /**
     * 销毁所有请求
     */
    public static void destroyRequests() {
        OKHttpManager.getInstance().destroyRequests();
    }

}
