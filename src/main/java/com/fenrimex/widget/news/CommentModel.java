/*
 * Data holder for one comment and its replies, with only getters and setters and no parsing or
 * checks. subCommentList holds the same type, so a reply can carry its own replies. The like state
 * is split between the string flag isLike and the int count totalLike.
 */
package com.fenrimex.widget.news;

import java.util.List;

/**
 * 评论（资讯评论与问题评论共用），subCommentList 为对它的回复
 */
public class CommentModel {
    private String id;
    private String userId;
    private String userName;
    private String iconUrl;
    /**
     * Kept as text; nothing here parses it, so display code gets the raw server string.
     */
    private String createTime;//格式 yyyy-MM-dd HH:m:s
    private String answerContent;
    /**
     * Held apart from totalLike, so setting this flag does not change the count.
     */
    private String isLike;//"1" 已赞
    private int totalLike;
    /**
     * Null until set; nothing here creates an empty list for a comment without replies.
     */
    private List<CommentModel> subCommentList;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public int getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public List<CommentModel> getSubCommentList() {
        return subCommentList;
    }

    public void setSubCommentList(List<CommentModel> subCommentList) {
        this.subCommentList = subCommentList;
    }
}
