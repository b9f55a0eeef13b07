/*
 * Renders a board of entries as a grid. JSON is parsed into a WidgetParamModel, and setData shows
 * or hides the title bar. It then works out columns, rows and item width from the style and the
 * entry count, and initContent draws the grid for style type "1" or "2". Each row is a horizontal
 * LinearLayout of adapter-made item views with 1-pixel dividers, and rows are stacked in
 * ll_content_grid with dividers between them. The size fields persist between setData calls and
 * serve as fallbacks for the next one.
 */
package com.fenrimex.widget.functionboard;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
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

/**
 * 类功能描述：九宫格类型
 */
public class FunctionBoardView extends BaseWidgetView {

    @Bind(R.id.titleBarView)
    TitleBarView titleBarView;
    @Bind(R.id.ll_content_grid)
    LinearLayout ll_content_grid;
    @Bind(R.id.ll_functionboard)
    LinearLayout ll_functionboard;

    private WidgetStyleModel widgetStyle;
    /**
     * Replaced by the model's list in setData; the grid builders read it together with SIZE.
     */
    private List<PageItemBoardEntity> contentDatas = new ArrayList<>();
    private TitleBarModel titleBar;

    private int ITEM_WIDTH;
    private int SIZE;
    private int COLUMN_SPACE;
    private int ROW_MARGIN;
    /**
     * Both start at 2. setData overwrites them, and each later call falls back to the values left
     * by the previous one.
     */
    private int ROWS = 2;
    private int COLUMNS = 2;
    /**
     * Height applied to every grid row; it stays WRAP_CONTENT until setData sets it from the
     * style.
     */
    private int ITEM_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT;
    private WidgetParamModel widgetParam;


    public FunctionBoardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @Override
    public WidgetParamModel<PageItemBoardEntity> parseJson(JSONObject response) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic type, so the data list is built as PageItemBoardEntity
        // objects rather than untyped maps.
        WidgetParamModel<PageItemBoardEntity> mModel = gson.fromJson(response.toString(), new TypeToken<WidgetParamModel<PageItemBoardEntity>>() {
        }.getType());
        return mModel;
    }

    private void initView() {
        curView = mInflater.inflate(R.layout.widget_functionboard, this);
        // Inflating with this as root attaches the layout and returns this view, so binding
        // curView fills this view's own fields.
        ButterKnife.bind(curView);
    }

    @Override
    public void setData(WidgetParamModel widgetParamModel) {
        // A null model changes nothing on screen; only the stored reference is replaced.
        widgetParam = widgetParamModel;
        if (widgetParamModel != null) {
            titleBar = widgetParam.getTitleBar();
            initTitleBar();
            if (widgetParam.getContents() != null) {
                widgetStyle = widgetParam.getContents().getStyle();
                contentDatas = widgetParam.getContents().getData();
                // With no entries the grid is not rebuilt, so any earlier content stays.
                if (!CollectionUtils.isEmpty(contentDatas)) {
                    SIZE = contentDatas.size();
                    ROW_MARGIN = Util.getMargin(widgetStyle, 16);
                    COLUMN_SPACE = Util.getColumnSpace(widgetStyle, 20);
                    ITEM_HEIGHT = Util.getRowHeight(widgetStyle, LayoutParams.WRAP_CONTENT);
                    if (widgetStyle != null) {
                        COLUMNS = Util.getIntValue(widgetStyle.getColumns(), COLUMNS);
                    }
                    // Without a context, ROWS and ITEM_WIDTH keep their earlier values.
                    if (context != null) {
                        // When the entries fill the current grid, the style may set the row count.
                        // Otherwise rows are the entries divided by columns, rounded up: 5 entries
                        // in 3 columns give 2 rows, and 6 entries give 2 as well.
                        if (SIZE >= ROWS * COLUMNS) {
                            if (widgetStyle != null) {
                                ROWS = Util.getIntValue(widgetStyle.getRows(), ROWS);
                            }
                        } else {    // 元素不足以填满网格时，按实际元素数计算行数
                            ROWS = SIZE % COLUMNS != 0 ? SIZE / COLUMNS + 1 : SIZE / COLUMNS;
                        }
                        // Columns must not be zero here; with a 1080-pixel screen and 4 columns,
                        // each item is 270 wide.
                        ITEM_WIDTH = (GlobalPara.SCREEN_WIDTH) / COLUMNS;
                    }
                    initContent();
                }
            }
        }
    }

    private void initTitleBar() {
        if (titleBar == null)
            titleBarView.setVisibility(GONE);
        else {
            titleBarView.setVisibility(VISIBLE);
            titleBarView.setTitleBar(titleBar);
        }
    }


    private void initContent() {
        if (widgetStyle != null) {
            Util.setBgColor(ll_functionboard, widgetStyle.getBackColor());
            // getType() must be non-null; any type other than "1" or "2" sets the background but
            // draws no grid.
            if (widgetStyle.getType().equals("1"))
                buildFunc2BoardView();
            else if (widgetStyle.getType().equals("2"))
                buildFunc3BoardView();
        }
    }

    private void buildFunc2BoardView() {
        // Clearing first lets setData be called again without stacking old rows.
        ll_content_grid.removeAllViews();
        // One LayoutParams instance is shared by every item in the grid, so changing it for one
        // item changes it for all.
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        FunctionBoardAdapter gridAdapter = new FunctionBoardAdapter(context, contentDatas, widgetStyle);
        // Fills row by row and stops at SIZE, so the last row can be short. With 3 columns and 4
        // entries, row 0 holds entries 0 to 2 and row 1 holds entry 3. Entries past ROWS times
        // COLUMNS are not drawn.
        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowView = new LinearLayout(context);
            LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowParam.height = ITEM_HEIGHT;
            rowView.setLayoutParams(rowParam);
            for (int j = row * COLUMNS; j < SIZE && j < (row + 1) * COLUMNS; j++) {
                // Each item is preceded by a 1-pixel vertical divider, including the first item in
                // the row.
                LinearLayout.LayoutParams columnLineParam = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
                View columnDividerLine = new View(context);
                columnDividerLine.setBackgroundResource(R.color.top_bar_bottom_line_color);
                columnDividerLine.setLayoutParams(columnLineParam);
                rowView.addView(columnDividerLine);
                // A null convertView makes the adapter inflate a new item view for every cell.
                View itemView = gridAdapter.getView(j, null, null);
                columnParams.width = ITEM_WIDTH;
                columnParams.gravity = Gravity.CENTER_VERTICAL;
                itemView.setLayoutParams(columnParams);
                rowView.addView(itemView);
            }
            ll_content_grid.addView(rowView);
            if (row != ROWS - 1) {  //  if not last item , row add bottom line !
                LinearLayout.LayoutParams rowLineParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                View rowDividerLine = new View(context);
                rowDividerLine.setBackgroundResource(R.color.top_bar_bottom_line_color);
                rowDividerLine.setLayoutParams(rowLineParam);
                ll_content_grid.addView(rowDividerLine);
            }
        }
        ll_content_grid.setOrientation(LinearLayout.VERTICAL);
    }

    private void buildFunc3BoardView() {
        ll_content_grid.removeAllViews();
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        List<PageItemBoardEntity> subDatas;
        // Entries past ROWS times COLUMNS are cut off up front, and subList is a view on
        // contentDatas, not a copy. The inner bound of (i + 1) times COLUMNS keeps j inside
        // subDatas even though the loop also tests SIZE: with 2 rows, 4 columns and 10 entries, j
        // stops at 7.
        if (SIZE <= ROWS * COLUMNS) {
            subDatas = contentDatas;
        } else {
            int size = ROWS * COLUMNS;
            subDatas = contentDatas.subList(0, size);
        }
        FunctionBoardAdapter gridAdapter = new FunctionBoardAdapter(context, subDatas, widgetStyle);
        for (int i = 0; i < ROWS; i++) {
            LinearLayout rowView = new LinearLayout(context);
            LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowParam.height = ITEM_HEIGHT;
            rowView.setLayoutParams(rowParam);
            for (int j = i * COLUMNS; j < SIZE && j < (i + 1) * COLUMNS; j++) {
                View itemView = gridAdapter.getView(j, null, null);
                columnParams.width = ITEM_WIDTH;
                columnParams.gravity = Gravity.CENTER_VERTICAL;
                itemView.setLayoutParams(columnParams);

                LinearLayout.LayoutParams columnLineParam = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
                View columnDividerLine = new View(context);
                // Unlike type 1, the divider height is fixed to the row height and drawn from a
                // shape drawable.
                columnLineParam.height = ITEM_HEIGHT;
                columnDividerLine.setBackgroundResource(R.drawable.divider_shape);
                columnDividerLine.setLayoutParams(columnLineParam);
                rowView.addView(columnDividerLine);

                rowView.addView(itemView);
            }
            ll_content_grid.addView(rowView);
            if (i != ROWS - 1) {  //  if not last item , row add bottom line !
                LinearLayout.LayoutParams rowLineParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                // Row dividers in this style are inset 28 on each side; layout margins are raw
                // pixels, not dp.
                rowLineParam.leftMargin = 28;
                rowLineParam.rightMargin = 28;
                View rowDividerLine = new View(context);
                rowDividerLine.setBackgroundResource(R.color.top_bar_bottom_line_color);
                rowDividerLine.setLayoutParams(rowLineParam);
                ll_content_grid.addView(rowDividerLine);
            }
        }
        ll_content_grid.setOrientation(LinearLayout.VERTICAL);
    }
}
