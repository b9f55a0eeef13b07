/*
 * Base for board widgets that show a title bar above a list of items. parseJson turns the widget's
 * JSON into a WidgetParamModel typed with PageItemBoardEntity. setData then shows or hides the
 * title bar, clears the item container, sets the board background from the style and passes a
 * non-empty item list to the subclass's showItems. Subclasses pass in the layout to inflate, and
 * that layout must contain ll_board, titleBarView and ll_board_items; llBoardItems is the
 * container they fill.
 */
package com.fenrimex.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.fenrimex.R;
import com.fenrimex.model.TitleBarModel;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.route.CollectionUtils;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.view.TitleBarView;
import com.fenrimex.widget.pageitemboard.PageItemBoardEntity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/**
 * 带通栏的一组项目（标题、图片、链接）：布局里有 ll_board（背景 style.backColor）、titleBarView 和
 * 放项目的 ll_board_items；子类在 showItems 中生成项目。
 */
public abstract class ItemBoardView extends BaseWidgetView {

    protected LinearLayout llBoardItems;
    private LinearLayout llBoard;
    private TitleBarView titleBarView;

    public ItemBoardView(Context context, int layoutId) {
        super(context);
        curView = mInflater.inflate(layoutId, this, true);
        llBoard = (LinearLayout) curView.findViewById(R.id.ll_board);
        titleBarView = (TitleBarView) curView.findViewById(R.id.titleBarView);
        llBoardItems = (LinearLayout) curView.findViewById(R.id.ll_board_items);
    }

    @Override
    public WidgetParamModel<PageItemBoardEntity> parseJson(JSONObject jsonObject) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds
        // PageItemBoardEntity objects for the data list rather than generic maps.
        return gson.fromJson(jsonObject.toString(), new TypeToken<WidgetParamModel<PageItemBoardEntity>>() {
        }.getType());
    }

    @Override
    public void setData(WidgetParamModel widgetParamModel) {
        if (widgetParamModel == null) {
            return;
        }
        TitleBarModel titleBar = widgetParamModel.getTitleBar();
        titleBarView.setVisibility(titleBar == null ? GONE : VISIBLE);
        if (titleBar != null) {
            titleBarView.setTitleBar(titleBar);
        }
        // Old items are removed before the contents check, so data without contents leaves an
        // empty board instead of items from an earlier call.
        llBoardItems.removeAllViews();
        if (widgetParamModel.getContents() == null) {
            return;
        }
        WidgetStyleModel style = widgetParamModel.getContents().getStyle();
        List<PageItemBoardEntity> items = widgetParamModel.getContents().getData();
        if (style != null) {
            Util.setBgColor(llBoard, style.getBackColor());
        }
        if (!CollectionUtils.isEmpty(items)) {
            showItems(items, style);
        }
    }

    /**
     * 在 llBoardItems 中生成项目（items 不为空，style 可为 null）
     */
    protected abstract void showItems(List<PageItemBoardEntity> items, WidgetStyleModel style);
}
