/*
 * Displays a list of SearchHistoryModel results in a one-column grid whose contents setData
 * replaces. Inflation, the adapter and the click handler are set up once in either constructor. A
 * tap sends event code 3 with the tapped model to the listener set through setListener.
 */
package com.fenrimex.search.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenrimex.R;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.search.adapter.SearchHistoryViewAdapter;
import com.fenrimex.search.model.SearchHistoryModel;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultView extends BaseView {
    GridView gridview;
    protected List<SearchHistoryModel> list = new ArrayList<SearchHistoryModel>();
    private int numColumns = 1;
    private SearchHistoryViewAdapter adapter;
    /**
     * Assigned only through setListener after construction; until then it is null.
     */
    private IHandlerEventListener listener;
    public SearchResultView(Context context) {
        super(context);
        initView();
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        curView = mInflater.inflate(R.layout.search_result_view, this);
        gridview = Util.getView(curView, R.id.gridview);
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview.setNumColumns(numColumns);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so setListener takes effect whenever it is
                // called, and taps before that are ignored.
                if(listener!=null){
                    listener.onHandlerEvent(3,list.get(position));
                }
            }
        });
        setAdapter();
    }

    protected void setAdapter() {
        adapter =  new SearchHistoryViewAdapter(context, list,listener);
        gridview.setAdapter(adapter);
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        gridview.setNumColumns(numColumns);
    }

    /**
     * Copies the given elements into the shared list, so the caller's list object is not kept; a
     * null argument throws NullPointerException after the list has been cleared.
     */
    public void setData(List<SearchHistoryModel> searchHistoryModelList) {
        list.clear();
        list.addAll(searchHistoryModelList);
        adapter.notifyDataSetChanged();
    }

    public void setListener(IHandlerEventListener listener) {
        this.listener = listener;
    }
}
