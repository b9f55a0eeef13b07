/*
 * A stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves: how a
 * share ends is told to this listener. Not the SDK's code.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
