/*
 * Holds a widget's title strip: name, color and size for the title text, the more link and its
 * title, and the marquee items as TitleModel entries.
 */
package com.fenrimex.model;

import java.util.List;

/**
 * 控件的通栏：标题、颜色（不带#的十六进制）、字号、跑马灯列表和“更多”链接。
 */
public class TitleBarModel {

    private String name;
    private String textColor;
    /**
     * Size is kept as a string with only a getter, so callers must parse it into a number before
     * use.
     */
    private String textSize;
    private String more;
    private String moreTitle;
    /**
     * Getter only, and null when the JSON has no array.
     */
    private List<TitleModel> titleArray;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextSize() {
        return textSize;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public List<TitleModel> getTitleArray() {
        return titleArray;
    }
}
