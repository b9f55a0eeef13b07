/*
 * Shows a horizontally scrolling strip of image cards under an optional title bar, built from
 * widget JSON. parseJson turns the response into a typed parameter model. setData stores the title
 * bar, style and entries, then initContent asks the adapter for one card per entry. Each card is
 * added to the strip's LinearLayout with margins and, where the entry has a link, a click handler.
 * The constructor inflates and binds the layout, so the view fields are ready before setData runs.
 */
package com.fenrimex.widget.scroll.single;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.model.TitleBarModel;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.route.CollectionUtils;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.view.TitleBarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImgScrollBoardView extends BaseWidgetView {
    private Context context = null;
    ImgScrollBoardAdapter adapter;
    private WidgetParamModel widgetParam;
    private WidgetStyleModel widgetStyle;
    private TitleBarModel titleBar;
    /**
     * Starts empty and is replaced by the list from setData. The adapter holds the same list
     * object.
     */
    private List<ImgScrollBoardEntity> contentData = new ArrayList<ImgScrollBoardEntity>();

    private int screenwidth;
    private int length, horizonwidth;
    private int itemWidth;

    public ImgScrollBoardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @Override
    public WidgetParamModel<ImgScrollBoardEntity> parseJson(JSONObject response) {
        Gson gson = new Gson();
        WidgetParamModel<ImgScrollBoardEntity> widgetParam = gson.fromJson(response.toString(),
                new TypeToken<WidgetParamModel<ImgScrollBoardEntity>>() {
                }.getType());
        return widgetParam;
    }

    @Bind(R.id.titleBarView)
    TitleBarView titleBarView;
    @Bind(R.id.service_list_gridview)
    LinearLayout service_list_gridview;
    @Bind(R.id.service_list_scrollView)
    HorizontalScrollView service_list_scrollView;
    @Bind(R.id.news_one_pic_layout)
    LinearLayout news_one_pic_layout;

    private void initView() {
        // Inflating with this as root attaches the layout to this view and returns it, so binding
        // curView fills the fields annotated with @Bind.
        curView = mInflater.inflate(
                R.layout.widget_imgscrollboard, this);
        ButterKnife.bind(curView);
    }

    @Override
    public void setData(WidgetParamModel widgetParam) {
        this.widgetParam = widgetParam;
        // A null model changes nothing. An empty entry list still updates the title bar, but
        // initContent is not called.
        if (this.widgetParam != null) {
            titleBar = this.widgetParam.getTitleBar();
            initTitleBar();
            widgetStyle = this.widgetParam.getContents().getStyle();
            contentData = this.widgetParam.getContents().getData();
            if (!CollectionUtils.isEmpty(contentData)) {
                if (context != null) {
                    // These values are set only when a context exists. Otherwise screenwidth keeps
                    // its last value, 0 at first, and the adapter sizes images from it.
                    screenwidth = GlobalPara.SCREEN_WIDTH;
                    length = GlobalPara.SCREEN_WIDTH / 4;
                    horizonwidth = GlobalPara.SCREEN_WIDTH * 2 / 5;
                    itemWidth = length;
                }
                initContent();
            }
        }
    }

    private void initTitleBar() {
        if (titleBar == null) {
            titleBarView.setVisibility(View.GONE);
        } else {
            titleBarView.setVisibility(View.VISIBLE);
            titleBarView.setTitleBar(titleBar);
        }
    }

    private void initContent() {
        if (!CollectionUtils.isEmpty(contentData)) {
            Util.setBgColor(news_one_pic_layout, widgetStyle == null ? null : widgetStyle.getBackColor());
            // Children are built on the first call with data; a later call drops them and builds
            // them again from the new list and style, so an update reaches the screen.
            if (adapter == null) {
                adapter = new ImgScrollBoardAdapter(context, contentData, screenwidth, widgetStyle);
                // Each card is built by calling getView directly with no recycled view and no
                // parent, so every card is a fresh inflation.
                for (int i = 0; i < adapter.getCount(); i++) {
                    final View childView = adapter.getView(i, null, null);
                    final ImgScrollBoardEntity dataBean = contentData.get(i);
                    // Only entries with a link get a listener, which hands the URL to RouteMgr on
                    // click.
                    if (!TextUtils.isEmpty(dataBean.getLinkUrl())) {
                        childView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RouteMgr.getRouteMgr().jumpTo(context, dataBean.getLinkUrl());
                            }
                        });
                    }
                    // The card must be added before the params are read: it was inflated without a
                    // parent and only carries LinearLayout params once this layout adds it, so the
                    // cast below depends on this order.
                    service_list_gridview.addView(childView);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
                    // Every card gets the left margin Util.getMargin returns for the style and 20.
                    // Only the last card also gets it on the right, so the strip ends with the
                    // same gap it starts with.
                    layoutParams.leftMargin = Util
                            .getMargin(widgetStyle, 20);
                    if (i == (adapter.getCount() - 1)) {
                        layoutParams.rightMargin = Util
                                .getMargin(widgetStyle, 20);
                    }
                    childView.setLayoutParams(layoutParams);
                }
            } else {
                // Clearing the adapter makes the recursive call take the build branch, so the
                // recursion goes one level deep.
                adapter = null;
                service_list_gridview.removeAllViews();
                initContent();
            }
        }
    }
}
