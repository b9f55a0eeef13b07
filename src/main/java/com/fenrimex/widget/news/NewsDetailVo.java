/*
 * Carries the parameters of a news-detail request as plain strings. These are the news id, the
 * user id, a page and a num value, and four "required" flags named after the style, the latest
 * comments, the hot comments and the news data.
 */
package com.fenrimex.widget.news;

public class NewsDetailVo {

    private String newsID;

    private String num;

    private String userid;

    /**
     * The four flag fields are unchecked strings, so the caller that sets them must supply
     * whatever format the server expects.
     */
    private String styleRequired;

    private String latestCommentRequired;

    private String hotCommentRequired;

    private String newDataRequired;

    private String page;

    public String getNewsID() {
        return newsID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStyleRequired() {
        return styleRequired;
    }

    public void setStyleRequired(String styleRequired) {
        this.styleRequired = styleRequired;
    }

    public String getLatestCommentRequired() {
        return latestCommentRequired;
    }

    public void setLatestCommentRequired(String latestCommentRequired) {
        this.latestCommentRequired = latestCommentRequired;
    }

    public String getHotCommentRequired() {
        return hotCommentRequired;
    }

    public void setHotCommentRequired(String hotCommentRequired) {
        this.hotCommentRequired = hotCommentRequired;
    }

    public String getNewDataRequired() {
        return newDataRequired;
    }

    public void setNewDataRequired(String newDataRequired) {
        this.newDataRequired = newDataRequired;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
