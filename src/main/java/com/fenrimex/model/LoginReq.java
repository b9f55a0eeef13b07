/*
 * Plain request body carrying the account name and password for login; both fields stay null until
 * set.
 */
package com.fenrimex.model;

/**
 * 登录的请求体（账号、密码）
 */
public class LoginReq {

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
