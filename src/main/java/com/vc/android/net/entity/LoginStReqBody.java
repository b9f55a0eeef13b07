/*
 * Single-field bean that RequestHelper flattens into the form field service when the request is
 * sent as POST_FORM.
 */
package com.vc.android.net.entity;

/**
 * 获取ST的请求体，service 为原请求的地址（已URL编码），以表单字段 service 提交
 */
public class LoginStReqBody {

    private String service;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
