/*
 * Request body for deleting a comment, identified solely by commentId, which stays null until set.
 */
package com.fenrimex.question.model;

/**
 * 删除自己评论的请求
 */
public class DeleteCommentReqBody {
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
