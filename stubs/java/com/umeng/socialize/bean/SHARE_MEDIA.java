/*
 * A stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves: the
 * platforms the app offers. Not the SDK's code.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), SINA("新浪微博"), QQ("QQ"), QZONE("QQ空间");

    /** The name the share chooser shows. */
    final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }
}
