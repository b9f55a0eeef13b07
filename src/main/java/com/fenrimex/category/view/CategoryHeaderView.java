/*
 * Shows category headers in a grid that can collapse to its first rows, keeps one header selected
 * and reports each new selection. setData applies the style, copies the incoming list into
 * tempList (the full set) and list (what the grid shows), then calls expand, so on first load a
 * list over the row limit starts collapsed. Taps on the expand icon toggle between that prefix and
 * the full list. Taps on a cell move the selection flag and fire a request-name-data event with
 * the model and this view's id.
 */
package com.fenrimex.category.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenrimex.R;
import com.fenrimex.category.adapter.CategoryHeaderGridViewAdapter;
import com.fenrimex.category.fragment.ServiceFragment;
import com.fenrimex.category.model.CategoryHeaderModel;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.view.InScrollGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 分类头view
 */
public class CategoryHeaderView extends BaseWidgetView implements View.OnClickListener {

    /**
     * Receives the request-name-data event on each selection change; may be null, in which case
     * selections are only shown, not reported.
     */
    private IHandlerEventListener handlerEventListener;
    //展开图标
    private ImageView ivExpand;
    //分类
    private InScrollGridView gridview;
    private CategoryHeaderGridViewAdapter adapter;
    //临时存储所有数据
    private List<CategoryHeaderModel> tempList = new ArrayList<>();
    //列表
    private List<CategoryHeaderModel> list = new ArrayList<>();
    //选中Model
    private CategoryHeaderModel selectModel;
    //每行显示列数，定义为4
    private int numColumns = 4;
    //默认显示的行数，如果超出，出现展开按钮，默认是2行
    private int defaultShowLineNum = 2;
    //是否展开
    private boolean expandBol;

    public CategoryHeaderView(Context context, IHandlerEventListener handlerEventListener) {
        super(context);
        this.handlerEventListener = handlerEventListener;
        initView();
    }

    private void initView() {
        curView = mInflater.inflate(R.layout.category_header_view, this, true);
        ivExpand = Util.getView(curView, R.id.ivExpand);
        gridview = Util.getView(curView, R.id.gridview);
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview.setNumColumns(numColumns);
        adapter = new CategoryHeaderGridViewAdapter(context, list);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index list, the visible rows; when collapsed these are a prefix of
                // tempList, so the same model objects are hit. Selection compares references, so
                // tapping the header already selected fires no event.
                CategoryHeaderModel model = list.get(position);
                if (selectModel != model) {
                    if (selectModel != null) {
                        selectModel.isSelected = false;
                    }
                    model.isSelected = true;
                    selectModel = model;
                    adapter.notifyDataSetChanged();
                    if (handlerEventListener != null) {
                        handlerEventListener.onHandlerEvent(ServiceFragment.EVENTID_REQUESTNAMEDATA, model, String.valueOf(getId()));
                    }
                }
            }
        });
        ivExpand.setOnClickListener(this);
    }

    @Override
    public void setData(WidgetParamModel widgetParamModel) {
        // Styles from the widgetStyleModel field of BaseWidgetView, not from the parameter, and
        // runs first so any column and row counts it sets govern the limit below.
        this.setWidgetStyle(widgetStyleModel);
        List<CategoryHeaderModel> paramList = widgetParamModel.getContents().getData();
        // Only the first element is checked for a preset selection; a flag on any other element is
        // not tracked in selectModel.
        if (paramList.size() > 0 && paramList.get(0).isSelected) {
            selectModel = paramList.get(0);
        }
        // Example: 4 columns and 2 rows give a limit of 8, so 11 headers show the expand icon and
        // 8 hide it.
        if (paramList.size() > numColumns * defaultShowLineNum) {
            ivExpand.setVisibility(VISIBLE);
        } else {
            ivExpand.setVisibility(GONE);
        }
        tempList.clear();
        tempList.addAll(paramList);
        list.clear();
        list.addAll(paramList);
        adapter.notifyDataSetChanged();
        expand();
    }

    private void setWidgetStyle(WidgetStyleModel widgetStyleModel) {
        if (widgetStyleModel != null) {
            Util.setBgColor(curView, widgetStyleModel.getBackColor());
            if (CommonUtil.isNotNull(widgetStyleModel.getColumns())) {
                // Columns is parsed without a guard, so a non-numeric value throws out of setData;
                // a bad row count below is swallowed and the previous count kept.
                numColumns = Integer.valueOf(widgetStyleModel.getColumns());
                gridview.setNumColumns(numColumns);
            }
            if (CommonUtil.isNotNull(widgetStyleModel.getDefaultShowLineNum())) {
                try {
                    defaultShowLineNum = Integer.valueOf(widgetStyleModel.getDefaultShowLineNum());
                } catch (Exception e) {

                }
            }
            adapter.setWidgetStyleModel(widgetStyleModel);
        }
    }

    @Override
    public WidgetParamModel<CategoryHeaderModel> parseJson(JSONObject jsonObject) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type so the data list deserialises as
        // CategoryHeaderModel objects rather than generic maps.
        WidgetParamModel<CategoryHeaderModel> widgetDataModel = gson.fromJson(jsonObject.toString(), new TypeToken<WidgetParamModel<CategoryHeaderModel>>() {
        }.getType());
        return widgetDataModel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivExpand:
                expand();
                break;

        }
    }

    /**
     * 展开和收缩
     */
    private void expand() {
        // When expandBol is true, list holds only the first numColumns * defaultShowLineNum items;
        // this call restores the full list and shows arrow_up. Otherwise it truncates when count
        // exceeds the limit, e.g. 11 items with limit 8 keep items 0 to 7, and shows arrow_down;
        // at or under the limit nothing is cut and expandBol stays false.
        int count = tempList.size();
        if (expandBol) {
            list.clear();
            list.addAll(tempList);
            expandBol = false;
            adapter.notifyDataSetChanged();
            ivExpand.setImageResource(R.drawable.arrow_up);
        } else {
            if (count > numColumns * defaultShowLineNum) {
                list.clear();
                for (int i = 0; i < numColumns * defaultShowLineNum; i++) {
                    list.add(tempList.get(i));
                }
                expandBol = true;
            }
            adapter.notifyDataSetChanged();
            ivExpand.setImageResource(R.drawable.arrow_down);
        }
    }


}
