/*
 * Shows an optional title above a grid of service entries and opens an entry's link when it is
 * tapped. The constructor inflates the layout, wires the tap handler and calls the overridable
 * setAdapter. setData then fills the title, applies the column style and replaces the contents of
 * list before refreshing the adapter. Subclasses change the cell layout by overriding setAdapter
 * and the column count through numColumns.
 */
package com.fenrimex.category.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.category.adapter.CategoryNameGridViewAdapter;
import com.fenrimex.model.TitleBarModel;
import com.fenrimex.model.WidgetDataModel;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.search.model.ServiceModel;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.view.InScrollGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 分类的标题和网格view
 */
public class CategoryNameGridView extends BaseWidgetView {

    //标题
    private TextView tvName;
    //间隔
    private View spaceView;
    //网格
    protected InScrollGridView gridview;

    protected CategoryNameGridViewAdapter adapter;

    /**
     * Mutated in place by setData and read by the tap handler, so grid positions index straight
     * into it.
     */
    protected List<ServiceModel> list = new ArrayList<>();

    /**
     * Default of 5 columns; replaced by setNumColumns or by a columns value in the widget style.
     */
    protected int numColumns = 5;

    public CategoryNameGridView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        curView = mInflater.inflate(R.layout.category_name_gridview, this);
        spaceView = Util.getView(curView, R.id.spaceView);
        tvName = Util.getView(curView, R.id.tvName);
        gridview = Util.getView(curView, R.id.gridview);
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview.setNumColumns(numColumns);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServiceModel model = list.get(position);
                // The tapped entry's link URL is handed to the shared RouteMgr, which decides
                // where to go.
                RouteMgr.getRouteMgr().jumpTo(context, model.getLinkUrl());
            }
        });
        // Called last so gridview exists; a subclass override runs here, inside this constructor,
        // before the subclass's own constructor body.
        setAdapter();
    }

    protected void setAdapter() {
        adapter = new CategoryNameGridViewAdapter(context, list);
        gridview.setAdapter(adapter);
    }

    public void setNumColumns(int num) {
        numColumns = num;
        gridview.setNumColumns(num);
    }

    @Override
    public void setData(WidgetParamModel widgetParamModel) {
        TitleBarModel titleBarModel = widgetParamModel.getTitleBar();
        if (titleBarModel != null) {
            Util.setText(tvName, titleBarModel.getName());
            Util.setTextSize(tvName, titleBarModel.getTextSize());
            Util.setTextColor(tvName, titleBarModel.getTextColor());
        } else {
            // Without a title bar both the title and its spacer are hidden; nothing in this class
            // shows them again on a later call.
            spaceView.setVisibility(GONE);
            tvName.setVisibility(GONE);
        }

        WidgetStyleModel widgetStyleModel = widgetParamModel.getContents().getStyle();
        // Style is applied before the data swap so a columns value takes effect for the refreshed
        // grid; a null style leaves columns unchanged.
        setWidgetStyle(widgetStyleModel);
        WidgetDataModel widgetDataModel = widgetParamModel.getContents();
        list.clear();
        list.addAll(widgetDataModel.getData());
        adapter.setWidgetStyleModel(widgetStyleModel);
        adapter.notifyDataSetChanged();
    }

    private void setWidgetStyle(WidgetStyleModel widgetStyleModel) {
        if (widgetStyleModel != null) {
            if (CommonUtil.isNotNull(widgetStyleModel.getColumns())) {
                // A non-numeric columns string throws NumberFormatException out of setData before
                // the list is replaced.
                numColumns = Integer.valueOf(widgetStyleModel.getColumns());
                gridview.setNumColumns(numColumns);
            }
        }
    }

    @Override
    public WidgetParamModel<ServiceModel> parseJson(JSONObject jsonObject) {
        Gson gson = new Gson();
        WidgetParamModel<ServiceModel> widgetDataModel = gson.fromJson(jsonObject.toString(), new TypeToken<WidgetParamModel<ServiceModel>>() {
        }.getType());
        return widgetDataModel;
    }


}
