/*
 * Shows the locally stored search history as a one-column titled grid. setData applies the
 * widget's title bar, passes the widget id and style to the adapter, then reads every
 * SearchHistoryModel row through an ORMLite DAO from DBHelper. It then refills the list that the
 * adapter shares. A tap on a row sends event code 2 with that row's search content, and the
 * adapter is also given the listener. parseJson maps JSON to a WidgetParamModel of
 * SearchHistoryModel.
 */
package com.fenrimex.search.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.db.DBHelper;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.TitleBarModel;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.search.adapter.SearchHistoryViewAdapter;
import com.fenrimex.search.model.SearchHistoryModel;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.view.InScrollGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.vc.android.util.ULog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchHistoryView extends BaseWidgetView {
    TextView tvTitle;
    InScrollGridView gridview;
    View topLine;
    /**
     * The adapter holds this same list, so setData replaces its contents in place rather than
     * assigning a new list.
     */
    protected List<SearchHistoryModel> list = new ArrayList<SearchHistoryModel>();
    private SearchHistoryViewAdapter adapter;
    private int numColumns = 1;
    protected IHandlerEventListener handlerEventListener;
    private String widgetId;
    public SearchHistoryView(Context context, IHandlerEventListener handlerEventListener) {
        super(context);
        this.handlerEventListener = handlerEventListener;
        initView();
    }

    private void initView() {
        curView = mInflater.inflate(R.layout.searchhistoryview, this);
        topLine = Util.getView(curView, R.id.topLine);
        tvTitle = Util.getView(curView, R.id.tvTitle);
        gridview = Util.getView(curView, R.id.gridview);
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview.setNumColumns(numColumns);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(handlerEventListener!=null){
                    // Passes only the tapped entry's search text, not the model itself.
                    handlerEventListener.onHandlerEvent(2,list.get(position).getSearchContent());
                }
            }
        });
        setAdapter();
    }

    protected void setAdapter() {
        adapter =  new SearchHistoryViewAdapter(context, list,handlerEventListener);
        gridview.setAdapter(adapter);
    }


    @Override
    public void setData(WidgetParamModel widgetParamModel) {
        widgetId  = widgetParamModel.getId();
        TitleBarModel titleBar = widgetParamModel.getTitleBar();
        if(titleBar!=null){
            Util.setText(tvTitle,titleBar.getName());
            Util.setTextSize(tvTitle,titleBar.getTextSize());
            Util.setTextColor(tvTitle,titleBar.getTextColor());
        }
        WidgetStyleModel style = widgetParamModel.getContents().getStyle();
        // The widget id and style are handed over before the database read, so the adapter has
        // them even if the query below fails.
        adapter.setWidgetId(widgetId);
        adapter.setWidgetStyleModel(style);
        try {
            DBHelper helper = DBHelper.getHelper(context);
            Dao<SearchHistoryModel, String> searchHistoryDao = helper.getDao(SearchHistoryModel.class);
            // Loads every stored row with no ordering or limit applied here, so the display order
            // is whatever the DAO returns.
            List<SearchHistoryModel> searchHistoryModelList =  searchHistoryDao.queryForAll();
            // For example, three stored rows become four list entries, the last with id "-1". With
            // an empty result, the title and the top line are hidden and the list ends up empty.
            if(searchHistoryModelList!=null && searchHistoryModelList.size()!=0){
                // extra entry with id "-1" appended after the stored history
                SearchHistoryModel clearMode = new SearchHistoryModel();
                clearMode.setId("-1");
                searchHistoryModelList.add(clearMode);
                tvTitle.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.VISIBLE);
            }else{
                tvTitle.setVisibility(View.GONE);
                topLine.setVisibility(View.GONE);
            }
            list.clear();
            list.addAll(searchHistoryModelList);
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            // A failure in getting the helper, the DAO or the rows is only logged, leaving the
            // list and the title visibility as they were.
            ULog.error(e.toString());
        }

    }


    @Override
    public WidgetParamModel<SearchHistoryModel> parseJson(JSONObject jsonObject) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic argument, so Gson builds SearchHistoryModel elements
        // rather than maps.
        WidgetParamModel<SearchHistoryModel> widgetDataModel = gson.fromJson(jsonObject.toString(), new TypeToken<WidgetParamModel<SearchHistoryModel>>(){}.getType());
        return widgetDataModel;
    }
}
