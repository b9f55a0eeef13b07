/*
 * Data for one status bar item read by StatusBarView; it has getters only, so values come from
 * parsing.
 */
package com.fenrimex.widget.status;

/**
 * 状态栏的一项：type "1" 城市（WidgetSelectCityView），其它为标题文字；text 显示的文字，linkUrl 点击跳转。
 */
public class StatusBarModel {

    private String type;
    private String text;
    private String linkUrl;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
