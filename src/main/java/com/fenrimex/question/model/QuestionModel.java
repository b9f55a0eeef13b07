/*
 * Holds one question as the list and detail responses carry it: who posted it and when, where, the
 * text and image URLs, the viewer's like and collected flags, the like and comment counters, and
 * the newest official and user replies. All members are plain get/set pairs with no checks linking
 * one field to another.
 */
package com.fenrimex.question.model;

import com.fenrimex.widget.news.CommentModel;
import java.util.List;

/**
 * 一个问题（事件）
 */
public class QuestionModel {
    private String id;
    private String userId;
    private String userName;
    private String iconUrl;//头像
    private String createTime;//格式 yyyy-MM-dd HH:m:s
    private String address;//所在位置
    private String content;//问题描述
    /**
     * A plain list of URLs; ShowPhotoActivity.getIntent takes such a list together with a start
     * index.
     */
    private List<String> imageUrl;//图片地址
    /**
     * Kept as a string, so compare it with the text "1" rather than treating it as a boolean;
     * isLike works the same way.
     */
    private String isCollected;//"1" 已收藏
    private String isLike;//"1" 已赞
    /**
     * Ints default to 0 when never set.
     */
    private int totalLike;
    private int totalComment;
    /**
     * Null when not set; both replies use the news module's CommentModel.
     */
    private CommentModel govComment;//官方的最新回复
    private CommentModel netfriendComment;//网友的最新回复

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    public String getIsLike() {
        return isLike;
    }

    /**
     * Changing the flag leaves totalLike as it is, so the count must be adjusted separately.
     */
    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public int getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public int getTotalComment() {
        return totalComment;
    }

    /**
     * Separate from any comment list; adding or deleting a comment does not update this number by
     * itself.
     */
    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    public CommentModel getGovComment() {
        return govComment;
    }

    public void setGovComment(CommentModel govComment) {
        this.govComment = govComment;
    }

    public CommentModel getNetfriendComment() {
        return netfriendComment;
    }

    public void setNetfriendComment(CommentModel netfriendComment) {
        this.netfriendComment = netfriendComment;
    }
}
