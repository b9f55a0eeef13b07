/*
 * Holds two strings, the question id and the current user's id, with plain accessors.
 */
package com.fenrimex.question.model;

/**
 * 问题id：详情页布局JSON里的数据，也是问题详情的请求
 */
public class QuestionIdModel {
    /**
     * The id is kept as a string, like the other ids in these models.
     */
    private String id;
    private String userId;//当前用户，未登录为 null

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
