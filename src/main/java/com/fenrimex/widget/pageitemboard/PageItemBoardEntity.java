/*
 * Read-only data for one grid item, exposed through getters only; with no setters or constructor
 * arguments, the fields stay null unless filled by reflection.
 */
package com.fenrimex.widget.pageitemboard;

/**
 * 宫格类控件的一项：标题、图片（http(s)地址或drawable名）和跳转链接。
 */
public class PageItemBoardEntity {

    private String title;
    private String imgUrl;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
