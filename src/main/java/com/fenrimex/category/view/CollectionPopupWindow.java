/*
 * Popup that is shown centred above an anchor view and closed by the same call when already
 * showing; its size is measured once at construction and reused for placement.
 */
package com.fenrimex.category.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrimex.R;

/**
 * @desc popupWindow
 */

public class CollectionPopupWindow extends PopupWindow {

    private View conentView;
    private TextView tvCollection;

    public CollectionPopupWindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        conentView = inflater.inflate(R.layout.dialog_collection, null);

        tvCollection = (TextView) conentView.findViewById(R.id.tvCollection);

        // Measure specs of 0 are UNSPECIFIED, so the content reports its natural size, kept in
        // height and width for positioning.
        conentView.measure(0, 0);
        height = conentView.getMeasuredHeight();
        width = conentView.getMeasuredWidth();
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        update();

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);

    }

    int height;
    int width;

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Example: anchor at (100, 500) of width 200 and popup 120 by 60 gives x = 100 + 100 -
            // 60 = 140 and y = 500 - 60 - 10 = 430, leaving a 10 px gap.
            this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() / 2 - width / 2, location[1] - height - 10);
        } else {
            this.dismiss();
        }
    }
}
