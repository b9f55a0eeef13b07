/*
 * Runs a 60-second countdown in one-second steps on a resend-code TextView: start disables the
 * view, each tick writes the remaining seconds, and finishing re-enables it.
 */
package com.fenrimex.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的倒计时：计时中显示“N秒后重发”，结束后显示“重新获取”并可再次点击
 */
public class CountDownUtil {

    private static final long TOTAL = 60 * 1000;

    private final Activity activity;
    private final TextView textView;
    private CountDownTimer timer;

    public CountDownUtil(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    /**
     * 从60秒开始计时（正在计时的重新开始）
     */
    public void start() {
        // Cancels a running timer first so two timers never write to the same view.
        if (timer != null) {
            timer.cancel();
        }
        textView.setEnabled(false);
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds instead of truncating, so a tick that arrives with 59,990 ms left shows
                // 60, not 59.
                textView.setText(Math.round(millisUntilFinished / 1000.0) + "秒后重发");
            }

            @Override
            public void onFinish() {
                if (!activity.isFinishing()) {
                    textView.setText("重新获取");
                    textView.setEnabled(true);
                }
            }
        }.start();
    }
}
