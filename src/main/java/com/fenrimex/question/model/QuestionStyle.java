/*
 * Plain holder for the display switches of the question pages, filled from the detail response and
 * read by QuestionDetailView and MyTextView. The String flags are compared as text and never
 * parsed, so a value such as "true" counts the same as any other non-matching value; listShowLine
 * is the only numeric setting.
 */
package com.fenrimex.question.model;

/**
 * 提问样式配置，取值 "1" 显示/允许，其它值不显示/不允许
 */
public class QuestionStyle {
    /**
     * QuestionDetailView allows guest comments unless this is exactly "0", so a null or any other
     * value lets guests comment, unlike the flags that are checked against "1".
     */
    private String isAllowGuestComment;//是否允许游客评论
    private String isListShowCollection;//列表显示收藏
    private String isListShowAnswer;//列表显示回复
    private String isListShowImage;//列表显示图片
    private String isListShowQusLike;//列表显示点赞
    private String isInfoComment;//详情评论显示点赞
    /**
     * QuestionDetailView shows the like and collect bar items only when these are exactly "1"; a
     * null style leaves both visible.
     */
    private String isInfoShowQusLike;//详情显示点赞
    private String isInfoShowCollection;//详情显示收藏
    private String isInfoShowShare;//详情显示分享
    /**
     * Being a primitive it reads 0 when never set, and MyTextView treats 0 or below as no limit; a
     * value of 3 clips the content to three lines and may show the toggle.
     */
    private int listShowLine;//列表内容显示行数，0 为不限

    public String getIsAllowGuestComment() {
        return isAllowGuestComment;
    }

    public void setIsAllowGuestComment(String isAllowGuestComment) {
        this.isAllowGuestComment = isAllowGuestComment;
    }

    public String getIsListShowCollection() {
        return isListShowCollection;
    }

    public void setIsListShowCollection(String isListShowCollection) {
        this.isListShowCollection = isListShowCollection;
    }

    public String getIsListShowAnswer() {
        return isListShowAnswer;
    }

    public void setIsListShowAnswer(String isListShowAnswer) {
        this.isListShowAnswer = isListShowAnswer;
    }

    public String getIsListShowImage() {
        return isListShowImage;
    }

    public void setIsListShowImage(String isListShowImage) {
        this.isListShowImage = isListShowImage;
    }

    public String getIsListShowQusLike() {
        return isListShowQusLike;
    }

    public void setIsListShowQusLike(String isListShowQusLike) {
        this.isListShowQusLike = isListShowQusLike;
    }

    public String getIsInfoComment() {
        return isInfoComment;
    }

    public void setIsInfoComment(String isInfoComment) {
        this.isInfoComment = isInfoComment;
    }

    public String getIsInfoShowQusLike() {
        return isInfoShowQusLike;
    }

    public void setIsInfoShowQusLike(String isInfoShowQusLike) {
        this.isInfoShowQusLike = isInfoShowQusLike;
    }

    public String getIsInfoShowCollection() {
        return isInfoShowCollection;
    }

    public void setIsInfoShowCollection(String isInfoShowCollection) {
        this.isInfoShowCollection = isInfoShowCollection;
    }

    public String getIsInfoShowShare() {
        return isInfoShowShare;
    }

    public void setIsInfoShowShare(String isInfoShowShare) {
        this.isInfoShowShare = isInfoShowShare;
    }

    public int getListShowLine() {
        return listShowLine;
    }

    public void setListShowLine(int listShowLine) {
        this.listShowLine = listShowLine;
    }
}
