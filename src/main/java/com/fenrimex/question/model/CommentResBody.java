/*
 * Response to posting a comment, holding only the new comment's id as a string.
 */
package com.fenrimex.question.model;

/**
 * 发表评论的返回：新评论的id
 */
public class CommentResBody {
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
