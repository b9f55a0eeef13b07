/*
 * Wraps one ProgressDialog built on the first show with that call's context; later calls reuse it
 * and skip showing when it is already visible, and dismiss does nothing when it was never shown or
 * is already hidden.
 */
package com.vc.android.base;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * “加载中...”对话框：第一次显示时创建，已显示时不重复显示
 */
public class LoadingDialog {
    private ProgressDialog dialog;

    @SuppressWarnings("deprecation")
    public void show(Context context) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            // A touch outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
