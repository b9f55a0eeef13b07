/*
 * Filter bar that shows the selected option's name and, on tap, drops down every option, rebuilt
 * from the FilterBean list on each open. Choosing an item marks it as the only selected bean in
 * that same list, updates the label, dismisses the popup and then calls the listener, so the
 * listener already sees the new selection. setData must run before the first tap, because
 * showPopup iterates the list.
 */
package com.fenrimex.question.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.question.inter.ListFilterOnItemClickListener;
import com.fenrimex.question.model.FilterBean;

import java.util.List;

/**
 * 一个筛选栏：显示选中项的名字，点开弹出选项列表；选一项后它成为唯一选中的一项，再回调
 */
public class ListFilterPopupWindow extends LinearLayout {
    private TextView tvFilterName;
    private List<FilterBean> list;
    private ListFilterOnItemClickListener listener;
    private PopupWindow popupWindow;

    public ListFilterPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.listfilterpopupwindow, this);
        tvFilterName = (TextView) findViewById(R.id.tvFilterName);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    /**
     * The label takes the first selected bean's name and stays empty if none is selected. The list
     * is kept by reference, so selection changes made in the popup show in the caller's list.
     */
    public void setData(List<FilterBean> list) {
        this.list = list;
        tvFilterName.setText("");
        for (FilterBean bean : list) {
            if (bean.isSelect()) {
                tvFilterName.setText(bean.getCatelogName());
                break;
            }
        }
    }

    public void setonItemClickListener(ListFilterOnItemClickListener listener) {
        this.listener = listener;
    }

    private void showPopup() {
        LinearLayout content = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.popup_listfilter, null);
        for (final FilterBean bean : list) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_listfilter, content, false);
            item.setText(bean.getCatelogName());
            item.setSelected(bean.isSelect());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared by reference, so exactly one bean ends up selected even when two
                    // have the same name.
                    for (FilterBean b : list) {
                        b.setSelect(b == bean);
                    }
                    tvFilterName.setText(bean.getCatelogName());
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onItemClick(bean);
                    }
                }
            });
            content.addView(item);
        }
        // Focusable popup; with a background set and outside touch enabled, a tap outside closes
        // it without calling the listener.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(this);
    }
}
