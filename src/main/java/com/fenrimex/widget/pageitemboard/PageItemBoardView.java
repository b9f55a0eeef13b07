/*
 * Widget that shows link items as a paged grid. parseJson turns the widget JSON into a
 * WidgetParamModel of PageItemBoardEntity. setData reads its title bar, style and items, works out
 * rows, columns, margins and item and icon sizes, and then builds the pages. Each page is a
 * vertical LinearLayout of row layouts, and its cells come from a PageItemBoardAdapter that holds
 * that page's slice; the pages go into a ViewPager. When there is more than one page, a footer of
 * indicator images is rebuilt on every page change to mark the current page.
 */
package com.fenrimex.widget.pageitemboard;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * jump page item board
 */
public class PageItemBoardView extends BaseWidgetView implements ViewPager.OnPageChangeListener{
    @Bind(R.id.layout_scr_bottom)
    LinearLayout layoutScrBottom;//footer
    @Bind(R.id.vp_scroll)
    ViewPager vpScroll; //pageitemboard
    @Bind(R.id.titleBarView)
    TitleBarView titleBarView;
    @Bind(R.id.ll_pageitemboard)
    LinearLayout llPageitemboard;

    private WidgetParamModel widgetParam;//标题和内容
    private TitleBarModel titleBar;//标题数据
    private WidgetStyleModel widgetStyle;//样式
    private List<PageItemBoardEntity> contentDatas = new ArrayList<>();

    public static final int FOOTER_SPACE = 8;//分页

    private ImageView imgCur;
    /**
     * Rows and columns start at 2 and 5; getPageSize overwrites them with positive style values,
     * and the later layout math reads COLUMNS.
     */
    private int ROWS = 2;
    private int COLUMNS = 5;
    /**
     * Kept as a float so the division in setData is not truncated before Math.ceil.
     */
    private float PAGE_SIZE = ROWS * COLUMNS;
    private int PAGE_COUNT;
    private int ROW_MARGIN;//左右两侧
    private int COLUMN_SPACE;//每列的间隔
    private int ITEM_WIDTH;

    PageItemBoardViewPagerAdapter mViewPagerAdapter;
    ArrayList<View> mGridViews = new ArrayList<>();

    // imageview 宽高
    private int IMAGE_WIDTH = 50;


    public PageItemBoardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    /**
     * The TypeToken keeps the generic type, so Gson builds PageItemBoardEntity objects for the
     * contents instead of generic maps.
     */
    @Override
    public WidgetParamModel<PageItemBoardEntity> parseJson(JSONObject jsonObject) {
        Gson gson = new Gson();
        WidgetParamModel<PageItemBoardEntity> widgetDataModel = gson.fromJson(jsonObject.toString(), new TypeToken<WidgetParamModel<PageItemBoardEntity>>() {
        }.getType());
        return widgetDataModel;
    }

    private void initView() {
        // Passing this as root attaches the layout to this widget, so curView is the widget itself
        // and binding it fills the @Bind fields.
        curView = mInflater.inflate(R.layout.widget_pageitemboard, this);
        ButterKnife.bind(curView);
    }

    @Override
    public void setData(WidgetParamModel widgetParamModel) {
        widgetParam = widgetParamModel;
        // A null model leaves the previous content untouched.
        if (widgetParam != null) {
            titleBar = widgetParam.getTitleBar();//标题
            initTitleBar();
            widgetStyle = widgetParam.getContents().getStyle();//样式
            contentDatas = widgetParam.getContents().getData();//数据
            // With no items, none of the sizes are recalculated and no pages are built.
            if (!CollectionUtils.isEmpty(contentDatas)) {

                PAGE_SIZE = getPageSize(widgetStyle.getRows(), widgetStyle.getColumns());
                // For example, 23 items in a 2x5 style give PAGE_SIZE 10 and PAGE_COUNT ceil(2.3)
                // = 3.
                PAGE_COUNT = (int) Math.ceil(contentDatas.size() / PAGE_SIZE);

                if (context != null) {
                    ROW_MARGIN = Util.getMargin(widgetStyle,16);
                    COLUMN_SPACE = Util.getColumnSpace(widgetStyle,20);

                    // Two-column boards get four times the side margin, which pushes the two cells
                    // toward the centre.
                    if(COLUMNS==2) {
                        ROW_MARGIN = ROW_MARGIN * 4;
                    }

                    // Item width shares out what is left after both side margins and the gaps
                    // between columns. For example, width 1080, margin 16, space 20 and 5 columns
                    // give (1080 - 32 - 80) / 5 = 193, and integer division drops any remainder.
                    ITEM_WIDTH = (GlobalPara.SCREEN_WIDTH - ROW_MARGIN * 2 - COLUMN_SPACE * (COLUMNS - 1)) / COLUMNS;

                    // Icon size shrinks as columns increase: 50 dp for two columns, 40 for three
                    // to five, and 30 for every other count, including one.
                    switch (COLUMNS) {
                        case 2:
                            IMAGE_WIDTH = 50;
                            break;
                        case 3:
                        case 4:
                        case 5:
                            IMAGE_WIDTH = 40;
                            break;
                        default:
                            IMAGE_WIDTH = 30;
                            break;
                    }

                    IMAGE_WIDTH = Util.dip2px(context,IMAGE_WIDTH);
                }

                initContent();
            }
        }
    }

    /**
     * 设置标题
     */
    private void initTitleBar() {
        // A missing title bar sets the view to GONE, so it takes no space.
        if (titleBar == null) {
            titleBarView.setVisibility(GONE);
        } else {
            titleBarView.setVisibility(VISIBLE);
            titleBarView.setTitleBar(titleBar);
        }
    }

    /**
     * 设置背景并生成分页内容
     */
    private void initContent() {
        if(widgetStyle != null){
            Util.setBgColor(llPageitemboard,widgetStyle.getBackColor());
        }

        buildGridView();
    }


    /**
     * 计算每页的数量
     */
    private int getPageSize(String rows, String columns) {
        // -1 marks a value that is missing or not a number. If rows fails to parse, columns is not
        // parsed either, and both fall back.
        int iRow = -1;
        int iColumns = -1;
        try {
            iRow = Integer.parseInt(rows);
            iColumns = Integer.parseInt(columns);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A positive value replaces the field for later layout; zero, a negative number or a parse
        // failure keeps the previous value. For example, rows "3" and columns "abc" give 3 *
        // COLUMNS.
        if (iRow <= 0) {
            iRow = ROWS;
        } else {
            ROWS = iRow;
        }

        if (iColumns <= 0) {
            iColumns = COLUMNS;
        } else {
            COLUMNS = iColumns;
        }

        return iRow * iColumns;
    }

    private void buildGridView() {
        // Cleared so that a repeated setData does not pile up old pages.
        mGridViews.clear();
        int iAdapterSize = 0;
        LinearLayout gridView = null;

        LinearLayout.LayoutParams rowParam = null;
        for (int i = 0; i < PAGE_COUNT; i++) {
            // Each page gets its own adapter with at most PAGE_SIZE items; the last page may be
            // partial.
            PageItemBoardAdapter adapter = new PageItemBoardAdapter(context, contentDatas, i, (int)PAGE_SIZE,widgetStyle);
            iAdapterSize = adapter.getCount();

            gridView = new LinearLayout(context);

            // Rows are the item count divided by the column count, rounded up; 7 items in 5
            // columns give 2 rows, and the second row holds 2 cells.
            int iRowCount = iAdapterSize % COLUMNS != 0 ? iAdapterSize / COLUMNS + 1 : iAdapterSize / COLUMNS;
            for (int j=0,jEnd=iRowCount; j<jEnd; j++) {
                LinearLayout rowLay = new LinearLayout(context);

                rowParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowParam.leftMargin = ROW_MARGIN;
                rowParam.rightMargin = ROW_MARGIN;

                // Only the first row gets a top margin, while every row gets a bottom margin; both
                // are twice the style's row space.
                if(j == 0){
                    rowParam.topMargin = Util.getRowSpace(widgetStyle,16) * 2;
                }

                rowParam.bottomMargin = Util.getRowSpace(widgetStyle,16) * 2;
                rowLay.setLayoutParams(rowParam);
                // k runs over this row's adapter indexes and stops early at the page's last item.
                for (int k=j*COLUMNS,kEnd = COLUMNS *(j+1); k<iAdapterSize && k <kEnd; k++) {
                    View view = adapter.getView(k,null,null);
                    // Each cell has its own params; the last cell of a row gets no right margin.
                    LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The page's last item also gets no right margin, so a partial final row has
                    // no trailing gap.
                    if ((k != iAdapterSize-1) &&
                            (k != ((j+1)*COLUMNS - 1))) {
                        columnParams.rightMargin = COLUMN_SPACE;
                    }
                    columnParams.width = ITEM_WIDTH;
                    // The icon is forced to an IMAGE_WIDTH square, overriding the item layout's
                    // own size, and centred in the cell.
                    ImageView iv = (ImageView) view.findViewById(R.id.imageview);
                    LinearLayout.LayoutParams ivParam = new LinearLayout.LayoutParams(IMAGE_WIDTH,IMAGE_WIDTH);
                    ivParam.gravity = Gravity.CENTER_HORIZONTAL;
                    iv.setLayoutParams(ivParam);

                    view.setLayoutParams(columnParams);
                    rowLay.addView(view);
                }
                gridView.addView(rowLay);
            }
            gridView.setOrientation(LinearLayout.VERTICAL);
            mGridViews.add(gridView);
        }

        mViewPagerAdapter = new PageItemBoardViewPagerAdapter(mGridViews);

        vpScroll.setAdapter(mViewPagerAdapter);
        // A single page gets no page listener and no footer indicators.
        if (PAGE_COUNT > 1) {
            vpScroll.addOnPageChangeListener(this);
            setPageFooter(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setPageFooter(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Rebuilds every indicator on each call. Each image's id is its page index, and only the one
     * that matches page shows the selected drawable; page 1 of 3 gives normal, selected, normal.
     */
    public void setPageFooter(int page) {
        layoutScrBottom.removeAllViews();

        //设置底部分页指示
        for (int i = 0; i < PAGE_COUNT; i++) {
            LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            imgCur = new ImageView(context);

            imgCur.setBackgroundResource(R.drawable.ic_switch_normal);
            imgCur.setId(i);
            if (imgCur.getId() == page) {
                imgCur.setBackgroundResource(R.drawable.ic_switch_selected);
            }
            // Every indicator, the last one included, gets FOOTER_SPACE pixels as its right
            // margin.
            llParam.rightMargin = FOOTER_SPACE;
            imgCur.setLayoutParams(llParam);
            layoutScrBottom.addView(imgCur);
        }
    }
}
