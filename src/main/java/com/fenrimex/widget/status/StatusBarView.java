/*
 * Builds the top status bar from widget JSON. parseJson turns the object into a typed
 * WidgetParamModel, and setData rebuilds the row of items, colors its background and shows the bar
 * only when there are items. Each item becomes a WidgetSelectCityView for type "1" or a weighted
 * single-line TextView otherwise, and it jumps through RouteMgr on tap when it has a link. As an
 * OnRefreshScrollListener it gets page scroll offsets and fades the background from TOP_ALPHA up
 * to fully opaque.
 */
package com.fenrimex.widget.status;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.inter.OnRefreshScrollListener;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/**
 * 页面顶部的状态栏（typeid 1）：城市选择和标题等，背景为 style.backColor（没有时用主题色）。
 * 页面滚动时背景由半透明渐变为不透明。
 */
public class StatusBarView extends BaseWidgetView implements OnRefreshScrollListener {

    /** 页面在顶部时背景的不透明度 */
    private static final int TOP_ALPHA = 0xCC;

    private LinearLayout llStatusItems;

    public StatusBarView(Context context) {
        super(context);
        curView = mInflater.inflate(R.layout.widget_statusbar, this, true);
        llStatusItems = (LinearLayout) curView.findViewById(R.id.ll_status_items);
        // Hidden until setData finds at least one item.
        setVisibility(GONE);
    }

    @Override
    public WidgetParamModel<StatusBarModel> parseJson(JSONObject jsonObject) {
        // The TypeToken keeps the generic type, so Gson builds StatusBarModel items instead of
        // generic maps.
        return gson.fromJson(jsonObject.toString(), new TypeToken<WidgetParamModel<StatusBarModel>>() {
        }.getType());
    }

    @Override
    public void setData(WidgetParamModel widgetParamModel) {
        // Old items are cleared first, so repeated setData calls do not stack duplicates; an early
        // return leaves the row empty and the visibility unchanged.
        llStatusItems.removeAllViews();
        if (widgetParamModel == null || widgetParamModel.getContents() == null) {
            return;
        }
        WidgetStyleModel style = widgetParamModel.getContents().getStyle();
        String backColor = style == null ? null : style.getBackColor();
        Util.setBgColor(llStatusItems, Util.isEmpty(backColor) ? GlobalPara.mTheme.getTheme_color() : backColor);
        // Sets the new background to the at-top alpha.
        setBackgroundAlpha(0);
        List<StatusBarModel> items = widgetParamModel.getContents().getData();
        if (items == null) {
            // With no item list the visibility stays as it was.
            return;
        }
        for (final StatusBarModel item : items) {
            View itemView;
            LinearLayout.LayoutParams lp;
            if ("1".equals(item.getType())) {
                WidgetSelectCityView cityView = new WidgetSelectCityView(context);
                cityView.setData(item);
                itemView = cityView;
                // The city picker wraps its content, while text titles get width 0 and weight 1
                // and share the remaining width equally; for example, a city and two titles give
                // each title half of the space left.
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            } else {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setTextSize(17);
                Util.setText(textView, item.getText());
                Util.setTextColor(textView, GlobalPara.mTheme.getTitlebar_text_color());
                itemView = textView;
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            }
            // Items without a link get no click listener.
            if (!TextUtils.isEmpty(item.getLinkUrl())) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteMgr.getRouteMgr().jumpTo(context, item.getLinkUrl());
                    }
                });
            }
            llStatusItems.addView(itemView, lp);
        }
        // An empty item list hides the whole bar.
        setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * 页面向下滚动 t 像素：滚过状态栏高度的两倍时背景完全不透明
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the vertical offset t affects the fade.
        setBackgroundAlpha(t);
    }

    private void setBackgroundAlpha(int scrollY) {
        Drawable background = llStatusItems.getBackground();
        if (background == null) {
            return;
        }
        // The fade range is twice the status bar height in pixels, at least 1 so the division
        // below can never be by zero.
        int range = Math.max(1, getResources().getDimensionPixelSize(R.dimen.statusbar_height) * 2);
        // Clamps the scroll to 0..range, so overscroll above the top and scrolling past the range
        // both stop at the end values.
        int offset = Math.min(Math.max(scrollY, 0), range);
        // mutate keeps the alpha change off other drawables that share this state. For example,
        // TOP_ALPHA 0xCC is 204: with range 200 and offset 100 this gives 204 + 51 * 100 / 200 =
        // 229, and at offset 200 it gives 255.
        background.mutate().setAlpha(TOP_ALPHA + (0xFF - TOP_ALPHA) * offset / range);
    }
}
