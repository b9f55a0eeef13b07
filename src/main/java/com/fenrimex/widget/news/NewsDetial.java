/*
 * Describes one news article: its title and link, collected and liked flags, and totals of
 * collections, likes and shares. It also stores the id, link and title of the next and previous
 * articles. The class holds no logic beyond accessors.
 */
package com.fenrimex.widget.news;

public class NewsDetial {
    private String title;

    private String linkUrl;

    /**
     * The collected and liked flags are strings, not booleans.
     */
    private String isCollected;

    private String isLike;

    private String newsID;

    private String totalCollection;

    /**
     * totalLike alone is an int; the collection and share totals are strings, so any arithmetic on
     * them needs parsing first.
     */
    private int totalLike;

    private String totalShare;

    /**
     * The next and previous articles are each described by an id, a link and a title, stored as
     * flat fields rather than nested objects.
     */
    private String nextNewsId;

    private String nextNewsLinkUrl;

    private String nextNewsTitle;

    private String preNewsId;

    private String preNewsLinkUrl;

    private String preNewsTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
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

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getNewsID() {
        return newsID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public String getTotalCollection() {
        return totalCollection;
    }

    public void setTotalCollection(String totalCollection) {
        this.totalCollection = totalCollection;
    }

    public int getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public String getTotalShare() {
        return totalShare;
    }

    public void setTotalShare(String totalShare) {
        this.totalShare = totalShare;
    }
}
