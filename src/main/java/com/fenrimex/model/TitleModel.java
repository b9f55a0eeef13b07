/*
 * One marquee item; titlebarType tells a text item, which uses title, color and link, from a
 * weather item, which reads weatherJson.
 */
package com.fenrimex.model;

import java.util.List;

/**
 * 跑马灯的一项：titlebarType "0" 文字，"1" 天气（weatherJson）。
 */
public class TitleModel {

    private String title;
    private String textColor;
    private String linkUrl;
    private String titlebarType;
    /**
     * A list of days, each a WeatherModel, read when the item is of the weather type.
     */
    private List<WeatherModel> weatherJson;

    public String getTitle() {
        return title;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitlebarType() {
        return titlebarType;
    }

    public List<WeatherModel> getWeatherJson() {
        return weatherJson;
    }
}
