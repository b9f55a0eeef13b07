/*
 * Generic envelope that pairs a widget id with its title bar settings and a WidgetDataModel whose
 * element type T is chosen by the caller. Its accessors only store and return the references.
 */
package com.fenrimex.model;

public class WidgetParamModel<T> {

    private String id;
    private WidgetDataModel<T> contents;
    private TitleBarModel titleBar;

    public TitleBarModel getTitleBar() {
        return titleBar;
    }

    public void setTitleBar(TitleBarModel titleBar) {
        this.titleBar = titleBar;
    }

    public WidgetDataModel<T> getContents() {
        return contents;
    }

    public void setContents(WidgetDataModel<T> content) {
        this.contents = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
