/*
 * Shows a titled grid of ServiceModel items, five columns by default, filled from a widget
 * configuration. parseJson turns JSON into a WidgetParamModel whose data are ServiceModel objects.
 * setData then applies that model's title bar and style and copies its data into the list the
 * adapter reads. A tap on a cell sends event code 4 with that cell's ServiceModel to the listener
 * given at construction.
 */
package com.fenrimex.search.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.TitleBarModel;
import com.fenrimex.model.WidgetDataModel;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.search.adapter.HotSearchViewAdapter;
import com.fenrimex.search.model.ServiceModel;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.view.InScrollGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HotSearchView extends BaseWidgetView {
    TextView tvTitle;
    InScrollGridView gridview;
    /**
     * The adapter built in setAdapter holds this same list by reference, so the list is only ever
     * cleared and refilled in place, never reassigned.
     */
    protected List<ServiceModel> list = new ArrayList<ServiceModel>();
    private HotSearchViewAdapter adapter;
    private int numColumns = 5;
    private IHandlerEventListener iHandlerEventListener;
    private WidgetDataModel widgetDataModel;

    public HotSearchView(Context context,IHandlerEventListener iHandlerEventListener) {
        super(context);
        this.iHandlerEventListener = iHandlerEventListener;
        initView();
    }

    private void initView() {
        curView = mInflater.inflate(R.layout.hotsearchview, this);
        tvTitle = Util.getView(curView, R.id.tvTitle);
        gridview = Util.getView(curView, R.id.gridview);
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview.setNumColumns(numColumns);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(iHandlerEventListener!=null){
                    // Reads the list at tap time, so the position indexes the data from the latest
                    // setData.
                    iHandlerEventListener.onHandlerEvent(4,list.get(position));
                }
            }
        });
        setAdapter();
    }

    protected void setAdapter() {
        adapter = new HotSearchViewAdapter(context, list);
        gridview.setAdapter(adapter);
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        gridview.setNumColumns(numColumns);
    }

    @Override
    public void setData(WidgetParamModel widgetParamModel) {

        TitleBarModel titleBar = widgetParamModel.getTitleBar();
        if(titleBar!=null){
            Util.setText(tvTitle,titleBar.getName());
            Util.setTextSize(tvTitle,titleBar.getTextSize());
            Util.setTextColor(tvTitle,titleBar.getTextColor());
        }

        WidgetStyleModel style = widgetParamModel.getContents().getStyle();
        if(style!=null && style.getColumns()!=null){
            // A columns value sets the grid directly without updating numColumns; a non-numeric
            // string makes Integer.valueOf throw NumberFormatException, which setData does not
            // catch.
            gridview.setNumColumns(Integer.valueOf(style.getColumns()));
        }
        adapter.setWidgetStyleModel(style);
        list.clear();
        // getContents and getData are not null-checked here; addAll throws NullPointerException on
        // a null data list, after the list has already been cleared.
        list.addAll(widgetParamModel.getContents().getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public WidgetParamModel<ServiceModel> parseJson(JSONObject jsonObject) {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic argument at runtime, so Gson builds
        // ServiceModel elements instead of generic maps.
        WidgetParamModel<ServiceModel> widgetDataModel = gson.fromJson(jsonObject.toString(), new TypeToken<WidgetParamModel<ServiceModel>>(){}.getType());
        return widgetDataModel;
    }
}
