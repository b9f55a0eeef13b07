/*
 * Builds a full-width dialog pinned to the bottom of the screen. Its rows are added one by one,
 * and each row reports its 1-based position to a listener. builder() inflates the layout and
 * creates the Dialog, so it must run before setCancelable, setCanceledOnTouchOutside, addSheetItem
 * and show, because they all use dialog or llContent.
 */
package com.vc.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vc.android.R;

/**
 * 底部弹出的选项列表，最下面是“取消”。选中一项后关闭并回调。
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout llContent;

    public enum SheetItemColor {
        /**
         * Each constant carries a color resource, which addSheetItem resolves when it creates the
         * row.
         */
        Blue(R.color.vc_sheet_blue);

        private final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        llContent = (LinearLayout) view.findViewById(R.id.ll_sheet_content);
        // The cancel row only dismisses the dialog; no sheet listener is told.
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.VcDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The width matches the screen and the height follows the rows, while the gravity pins the
        // window to the bottom.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 加一项；which 为它的序号（从1起）
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Counts the rows already in llContent: with two added, the next row gets 3, and that
        // value is captured in its click handler.
        final int which = llContent.getChildCount() + 1;
        // Passing llContent with attach set to false lets the row's layout attributes resolve
        // against it without adding the row yet.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_actionsheet, llContent, false);
        item.setText(text);
        item.setTextColor(context.getResources().getColor(color.colorRes));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs; listener is called without a null
                // check, so it must be non-null.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        llContent.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
