/*
 * A widget that shows an optional title bar above a grid list built from a WidgetParamModel.
 * parseJson turns JSON into that model with Gson, and setData takes it, sets up the title and,
 * when there is content data, works out the column and row counts. initContent then sets the
 * background, the grid layout manager, the divider decoration and a new adapter. The layout is
 * inflated and its views bound in the constructor, so setData can use them at once.
 */
package com.fenrimex.widget.grid;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.model.TitleBarModel;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.route.CollectionUtils;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.view.TitleBarView;
import com.fenrimex.widget.pageitemboard.PageItemBoardEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GridBoardView extends BaseWidgetView {

    @Bind(R.id.recycleview_content_grid)
    RecyclerView recycleview_content_grid;
    @Bind(R.id.titleBarView)
    TitleBarView titleBarView;
    @Bind(R.id.ll_functionboard)
    LinearLayout ll_functionboard;

    private WidgetParamModel widgetParam;
    // title 部分
    private TitleBarModel titleBar;

    //列数
    private int COLUMNS = 2;
    //item width
    private int ITEM_WIDTH;
    //item height
    private int ITEM_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT;
    //列间距
    private int COLUMN_SPACE;
    //行间距
    private int ROW_MARGIN;
    // 数据size
    private int  SIZE;

    //样式
    private WidgetStyleModel widgetStyle;

    private int ROWS = 2;//行数
    private List<PageItemBoardEntity> contentDatas = new ArrayList<>();
    
    public GridBoardView(Context context) {
        super(context);
        // The context is stored before initView, which uses the inflater and binds the views.
        this.context = context;
        initView();
    }

    @Override
    public WidgetParamModel<PageItemBoardEntity> parseJson(JSONObject json) {
        Gson gson = new Gson();
        // The TypeToken keeps the PageItemBoardEntity type argument, so Gson builds typed list
        // entries rather than plain maps.
        WidgetParamModel<PageItemBoardEntity> widgetDataModel = gson.fromJson(json.toString(),new TypeToken<WidgetParamModel<PageItemBoardEntity>>() {}.getType());
        return widgetDataModel;
    }

    //初始化界面
    private void initView() {
        // Inflating with this as the root returns this view, so the bind call fills this widget's
        // fields.
        curView = mInflater.inflate(R.layout.widget_functiongrid, this);
        ButterKnife.bind(curView);
    }
    
    @Override
    public void setData(WidgetParamModel widgetParamModel) {
        this.widgetParam = widgetParamModel;
        // A null model leaves the title bar and the grid as they were.
        if (widgetParam != null) {
            //title部分
            titleBar = widgetParam.getTitleBar();
            initTitleBar();
            //content部分
            if(widgetParam.getContents()!=null){
                widgetStyle =widgetParam.getContents().getStyle();
                contentDatas =widgetParam.getContents().getData();
                // An empty or null data list skips the grid setup entirely.
                if (!CollectionUtils.isEmpty(contentDatas) ) {// 无显示

                    SIZE = contentDatas.size(); //数据个数
                    ROW_MARGIN = Util.getMargin(widgetStyle,16);//行间距
                    COLUMN_SPACE =Util.getColumnSpace(widgetStyle,20);//列间距
                    ITEM_HEIGHT = Util.getRowHeight(widgetStyle,ViewGroup.LayoutParams.WRAP_CONTENT);//item 高度
                    if(widgetStyle!=null){
                        // The style's column value replaces the current COLUMNS, which falls back
                        // to 2 by default.
                        COLUMNS = Util.getIntValue(widgetStyle.getColumns(),COLUMNS); //列数
                    }

                    if(context!=null){
                        // 计算行数 ROWS
                        ROWS = SIZE%COLUMNS==0? SIZE/COLUMNS : SIZE/COLUMNS + 1;
                        // Each column gets an equal share of the screen width; for example, 1080 /
                        // 3 = 360.
                        ITEM_WIDTH = GlobalPara.SCREEN_WIDTH/COLUMNS;
                    }
                    initContent();
                }
            }
        }
    }

    //初始化title
    private void initTitleBar() {
        if (titleBar == null) {
            titleBarView.setVisibility(GONE);
        } else {
            titleBarView.setVisibility(VISIBLE);
            titleBarView.setTitleBar(titleBar);
        }
    }

    //初始化content
    private void initContent() {
        // Without a style, no layout manager or adapter is set, so the grid stays empty.
        if(widgetStyle!=null){
            // 背景色
            Util.setBgColor(ll_functionboard,widgetStyle.getBackColor());

            GridLayoutManager gridlayoutManager = new GridLayoutManager(this.context,COLUMNS);
            recycleview_content_grid.setLayoutManager(gridlayoutManager);

            RecyclerView.ItemDecoration itemDecoration = new DividerGridItemDecoration(this.context);
            // The decoration is added only while none is present, so calling setData again does
            // not stack more divider layers.
            if (recycleview_content_grid.getItemDecorationCount() == 0) recycleview_content_grid.addItemDecoration(itemDecoration);

            // A new adapter is made on each call, so the grid shows only the latest data.
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(contentDatas,widgetStyle);
            recycleview_content_grid.setAdapter(adapter);
        }
    }
}
