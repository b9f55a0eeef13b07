/*
 * Base for status widgets: the constructors pass straight to BaseView, and setData is an empty
 * default that subclasses such as WidgetSelectCityView override to show a StatusBarModel.
 */
package com.fenrimex.widget.status;

import android.content.Context;
import android.util.AttributeSet;

import com.fenrimex.view.BaseView;

public class WidgetStatusView extends BaseView {
    
    public WidgetStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public WidgetStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public WidgetStatusView(Context context) {
        super(context);
    }
    
    public void setData(StatusBarModel statusBarModel) {
    }
}
