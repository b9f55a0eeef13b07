/*
 * Supplies rows for a history or result list with two view types, so a recycled row is reused only
 * for its own kind. A clear row gets a click handler once, when it is inflated; text rows show
 * searchContent and optional label styling. A click on the clear row sends event 5 with whatever
 * widgetId holds at that moment, which is null if setWidgetId was never called.
 */
package com.fenrimex.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.search.model.SearchHistoryModel;
import com.fenrimex.util.Util;

import java.util.List;

/**
 * 搜索历史（和搜索结果）的适配器：每行一条内容；id 为 "-1" 的行是“清除搜索历史”，
 * 点它发事件5（组件id），由宿主清除历史
 */
public class SearchHistoryViewAdapter extends BaseAdapter {

    /**
     * The clear row is an ordinary list entry with this id; the adapter adds none itself.
     */
    private static final String CLEAR_ID = "-1";

    private Context context;
    private List<SearchHistoryModel> list;
    private IHandlerEventListener listener;
    private String widgetId;
    private WidgetStyleModel widgetStyleModel;

    public SearchHistoryViewAdapter(Context context, List<SearchHistoryModel> list, IHandlerEventListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a text row and type 1 the clear row; the list view then passes only views of
        // the same type as convertView.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on the constant, so a null id is allowed and such a row counts as a
        // text row.
        return CLEAR_ID.equals(list.get(position).getId()) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.griditem_search_history_clear, parent, false);
                // widgetId is read at click time, so a later setWidgetId still applies to rows
                // inflated earlier.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onHandlerEvent(5, widgetId);
                        }
                    }
                });
            }
            // The clear row's text comes from its layout; the model's content is not shown.
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_search_history, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvName.setText(list.get(position).getSearchContent());
        if (widgetStyleModel != null) {
            Util.setTextColor(tvName, widgetStyleModel.getLabTextColor());
            Util.setTextSize(tvName, widgetStyleModel.getLabFontSize());
        }
        return convertView;
    }

    /**
     * Sent as the only parameter of event 5.
     */
    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public void setWidgetStyleModel(WidgetStyleModel widgetStyleModel) {
        this.widgetStyleModel = widgetStyleModel;
    }
}
