/*
 * Wraps a Dialog holding a message and up to two buttons. builder() inflates the layout and looks
 * up the views, so it must be called before msg, the button setters and show. Each button setter
 * shows its button and routes its clicks through one handler that dismisses the dialog first.
 */
package com.vc.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vc.android.R;

/**
 * 提示对话框：消息加确定、取消按钮，点按钮后关闭。
 * 用法：new CommonDialog(context).builder().msg("…").negativeButton("取消", null).positiveButton("确定", l).show();
 */
public class CommonDialog {
    private Context context;
    private Dialog dialog;
    private TextView tvMsg;
    private TextView btnNeg;
    private TextView btnPos;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public CommonDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_dialog, null);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context, R.style.VcDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public CommonDialog msg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public CommonDialog positiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    /**
     * listener 可为 null：只关闭对话框
     */
    public CommonDialog negativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    /**
     * Calling a setter again for the same button replaces its text and its listener.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // Setting visibility here is what reveals a button; a button never configured keeps
        // whatever visibility the layout gives it.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the caller's listener runs with the dialog
                // already closed, and it receives the tapped button as v.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
