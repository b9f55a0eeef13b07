/*
 * Holds the new mobile number and the login password for the verification-code request; both start
 * null.
 */
package com.fenrimex.model;

/**
 * 修改手机号：获取验证码的请求体（新手机号、登录密码）
 */
public class SendVCodeReq {

    private String mobile;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
