/*
 * Backs a list or grid with the given services. It reuses recycled rows and sets only the name
 * text, plus the label color and size when a style has been set.
 */
package com.fenrimex.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.search.model.ServiceModel;
import com.fenrimex.util.Util;

import java.util.List;

/**
 * 热门搜索的适配器：每个服务一个主题色圆角标签；样式给出标签文字的颜色和字号
 */
public class HotSearchViewAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceModel> list;
    /**
     * Null until setWidgetStyleModel is called; while null, rows keep the text look from their
     * layout.
     */
    private WidgetStyleModel widgetStyleModel;

    public HotSearchViewAdapter(Context context, List<ServiceModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions and do not stay with items when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; no holder is kept, so the TextView is looked up again on every
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_hot_search, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvName.setText(list.get(position).getServiceName());
        if (widgetStyleModel != null) {
            Util.setTextColor(tvName, widgetStyleModel.getLabTextColor());
            Util.setTextSize(tvName, widgetStyleModel.getLabFontSize());
        }
        return convertView;
    }

    /**
     * Affects only rows bound after the call; rows already shown change only when the list view
     * asks for them again.
     */
    public void setWidgetStyleModel(WidgetStyleModel widgetStyleModel) {
        this.widgetStyleModel = widgetStyleModel;
    }
}
