/*
 * Wraps a list of WidgetTypeModel entries. The getter returns the stored list itself, which stays
 * null until set.
 */
package com.fenrimex.model;

import java.util.List;

public class WidgetTypeListModel {

    private List<WidgetTypeModel> contents;

    public List<WidgetTypeModel> getContents() {
        return contents;
    }

    public void setContents(List<WidgetTypeModel> contents) {
        this.contents = contents;
    }
}
