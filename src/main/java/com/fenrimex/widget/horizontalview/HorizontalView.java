/*
 * Horizontal board of icon-and-name items. showItems is called by the ItemBoardView base with a
 * non-empty list. It sizes every item to an equal share of the screen width for the configured
 * column count and adds it to the shared item container. buildItem inflates each item's view,
 * applies the text style, loads the icon and attaches a click that opens the item's link.
 */
package com.fenrimex.widget.horizontalview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;
import com.fenrimex.widget.ItemBoardView;
import com.fenrimex.widget.pageitemboard.PageItemBoardEntity;
import com.vc.android.base.ImageLoader;

import java.util.List;

/**
 * 横向滑动控件（typeid 7）：通栏 + 一行可横向滑动的圆形图标和名称，点击跳转 linkUrl。
 * 样式：columns 一屏显示的个数（默认4，多出的滑动查看）、backColor、textColor、textSize、margin。
 * 各项自行跳转，不向宿主发送事件。
 */
public class HorizontalView extends ItemBoardView {

    private static final int DEFAULT_COLUMNS = 4;

    public HorizontalView(Context context, IHandlerEventListener handlerEventListener) {
        super(context, R.layout.widget_horizontalview);
    }

    @Override
    protected void showItems(List<PageItemBoardEntity> items, WidgetStyleModel style) {
        int margin = Util.getMargin(style, 8);
        // The column count defaults to 4 and is forced to at least 1, so the width division below
        // never divides by zero.
        int columns = Math.max(1, Util.getIntValue(style == null ? null : style.getColumns(), DEFAULT_COLUMNS));
        // Each item gets an equal share of the screen width inside the side margins. For example,
        // a 1080 px screen with a margin of 8 and 4 columns gives (1080 - 16) / 4 = 266 px. Items
        // beyond the column count lie past the visible width.
        int itemWidth = (GlobalPara.SCREEN_WIDTH - margin * 2) / columns;
        for (PageItemBoardEntity item : items) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
            llBoardItems.addView(buildItem(item, style), lp);
        }
        llBoardItems.setPadding(margin, 0, margin, 0);
    }

    private View buildItem(final PageItemBoardEntity item, WidgetStyleModel style) {
        View itemView = mInflater.inflate(R.layout.item_horizontalview, llBoardItems, false);
        ImageView ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
        Util.setText(tvName, item.getTitle());
        if (style != null) {
            Util.setNormalTextColor(tvName, style.getTextColor());
            Util.setNormalTextSize(tvName, style.getTextSize());
        }
        String img = item.getImgUrl();
        // Only http or https strings are loaded from the network, with ic_service1 as placeholder.
        // Anything else is looked up as a drawable name, and ic_service1 is used when no resource
        // matches.
        if (!TextUtils.isEmpty(img) && (img.startsWith("http://") || img.startsWith("https://"))) {
            ImageLoader.getInstance(context).displayImage(img, ivIcon, R.drawable.ic_service1);
        } else {
            int res = Util.getDrawableIdByName(img, context);
            ivIcon.setImageResource(res != 0 ? res : R.drawable.ic_service1);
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
        return itemView;
    }
}
