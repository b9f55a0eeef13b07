/*
 * Adds a plain result text to the shared response base type; the text is read through getResult.
 */
package com.fenrimex.model;

import com.vc.android.net.entity.BaseResBody;

/**
 * 用户中心接口的返回体：status 为 "OK"/"ERROR"，message 为失败原因，result 为结果文字
 */
public class BaseResp extends BaseResBody {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
