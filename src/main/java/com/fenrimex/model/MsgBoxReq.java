/*
 * Single-field request body for the message categories; userId stays null until set.
 */
package com.fenrimex.model;

/**
 * 消息分类（消息中心）的请求体：userId 为当前用户，未登录时不传
 */
public class MsgBoxReq {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
