/*
 * Request body for changing the phone number: the verification code and the new mobile number,
 * both null until set.
 */
package com.fenrimex.model;

/**
 * 修改手机号的请求体（验证码、新手机号）
 */
public class ModifyPhoneReq {

    private String authCode;
    private String mobile;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
