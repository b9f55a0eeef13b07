/*
 * Plain data holder for one banner slide. imgUrl can be set only through the one-argument
 * constructor. title, type, id and linkUrl have setters and start as null, and the no-argument
 * constructor leaves imgUrl null as well.
 */
package com.fenrimex.widget.banner;

/**
 * 轮播图的一项：图片、标题、类型（"1" 新闻，按id打开新闻详情）、id和跳转链接。
 */
public class BannerEntity {

    private String imgUrl;
    private String title;
    private String type;
    private String id;
    private String linkUrl;

    public BannerEntity() {
    }

    public BannerEntity(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
