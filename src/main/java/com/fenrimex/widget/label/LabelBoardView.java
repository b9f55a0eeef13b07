/*
 * Grid of rounded text labels. showItems lays the labels out in rows of equal-width cells, each
 * row a horizontal LinearLayout added to the shared item container, and pads a short last row with
 * blank cells. buildLabel makes each label a single-line TextView with pressed and normal rounded
 * backgrounds and a click that opens its link.
 */
package com.fenrimex.widget.label;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.Util;
import com.fenrimex.widget.ItemBoardView;
import com.fenrimex.widget.pageitemboard.PageItemBoardEntity;

import java.util.List;

/**
 * 标签板（typeid 6）：通栏 + 按列排开的圆角文字标签，点击标签跳转 linkUrl。
 * 样式：columns（默认4）、labBackColor、labBackSelectColor（按下）、labTextColor、labFontSize、
 * cornerRadius、rowSpace、columnSpace、margin、backColor。
 */
public class LabelBoardView extends ItemBoardView {

    private static final int DEFAULT_COLUMNS = 4;

    public LabelBoardView(Context context) {
        super(context, R.layout.widget_labelboard);
    }

    @Override
    protected void showItems(List<PageItemBoardEntity> labels, WidgetStyleModel style) {
        // At least one column, so the modulo and row logic below never divide by zero.
        int columns = Math.max(1, Util.getIntValue(style == null ? null : style.getColumns(), DEFAULT_COLUMNS));
        int margin = Util.getMargin(style, 12);
        int rowSpace = Util.getRowSpace(style, 10);
        int columnSpace = Util.getColumnSpace(style, 10);
        LinearLayout row = null;
        for (int i = 0; i < labels.size(); i++) {
            // A new row starts every columns labels; row is set before it is first used because i
            // = 0 always starts one.
            if (i % columns == 0) {
                row = new LinearLayout(context);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                // Every row gets rowSpace above, and only the row holding the last label also gets
                // it below. For example, with 5 labels in 4 columns the row starting at i 0 has 0
                // + 4 < 5, so no bottom margin, while the row starting at 4 has 8 >= 5.
                rowParams.setMargins(margin, rowSpace, margin, i + columns >= labels.size() ? rowSpace : 0);
                llBoardItems.addView(row, rowParams);
            }
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            // The last cell of a row has no right margin, so the row ends flush with the side
            // margin.
            labelParams.rightMargin = i % columns == columns - 1 ? 0 : columnSpace;
            row.addView(buildLabel(labels.get(i), style), labelParams);
        }
        // 最后一行不满时补空位，保持各列等宽
        for (int i = labels.size() % columns; i > 0 && i < columns; i++) {
            // i starts at the label count of the last row and adds one blank per missing cell,
            // with weight 1 like a label. When the count divides evenly, i is 0 and nothing is
            // added; for example, 5 labels in 4 columns add blanks for i = 1, 2 and 3.
            LinearLayout.LayoutParams blank = new LinearLayout.LayoutParams(0, 0, 1);
            blank.rightMargin = i == columns - 1 ? 0 : columnSpace;
            row.addView(new View(context), blank);
        }
    }

    private TextView buildLabel(final PageItemBoardEntity label, WidgetStyleModel style) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        int padding = Util.dip2px(context, 6);
        tv.setPadding(padding, padding, padding, padding);
        Util.setText(tv, label.getTitle());
        Util.setNormalTextColor(tv, style == null ? null : style.getLabTextColor());
        Util.setNormalTextSize(tv, style == null ? null : style.getLabFontSize());
        float radius = Util.dip2px(context, Util.getIntValue(style == null ? null : style.getCornerRadius(), 4));
        StateListDrawable background = new StateListDrawable();
        // The pressed state goes first because StateListDrawable uses the first matching state
        // set, and the empty set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed},
                labelShape(style == null ? null : style.getLabBackSelectColor(), "DDDDDD", radius));
        background.addState(new int[]{}, labelShape(style == null ? null : style.getLabBackColor(), "F2F2F2", radius));
        tv.setBackgroundDrawable(background);
        if (!TextUtils.isEmpty(label.getLinkUrl())) {
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteMgr.getRouteMgr().jumpTo(context, label.getLinkUrl());
                }
            });
        }
        return tv;
    }

    private static GradientDrawable labelShape(String color, String defaultColor, float radius) {
        GradientDrawable shape = new GradientDrawable();
        // An empty style color falls back to the given default string before Util.getColor
        // converts it.
        shape.setColor(Util.getColor(Util.isEmpty(color) ? defaultColor : color));
        shape.setCornerRadius(radius);
        return shape;
    }
}
