/*
 * Getter-only generic container: style applies to the whole widget and data holds its items of
 * type T.
 */
package com.fenrimex.model;

import java.util.List;

/**
 * 控件参数里的contents：样式和数据列表，T为数据项类型。
 */
public class WidgetDataModel<T> {

    private WidgetStyleModel style;
    private List<T> data;

    public WidgetStyleModel getStyle() {
        return style;
    }

    public List<T> getData() {
        return data;
    }
}
