/*
 * A stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves. Not the
 * SDK's code: open() shows a plain chooser of the display list, and the platform chosen is reported
 * to the listeners as a finished share to that platform (no platform app is reached from here).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener[] listeners = new UMShareListener[0];
    private String title;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    /** The link would go to the platform, which this stand-in does not reach. */
    public ShareAction withTargetUrl(String targetUrl) {
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        this.listeners = listeners;
        return this;
    }

    public void open() {
        String[] labels = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            labels[i] = label(displayList[i]);
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (UMShareListener listener : listeners) {
                            listener.onResult(displayList[which]);
                        }
                    }
                })
                .show();
    }

    /** The platform's name in the chooser. */
    private static String label(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case SINA:
                return "新浪微博";
            case QZONE:
                return "QQ空间";
            default:
                return platform.name();
        }
    }
}
