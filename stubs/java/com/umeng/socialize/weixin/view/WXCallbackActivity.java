/*
 * A stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves: the
 * activity WeChat answers a share to. Nothing reaches it here. Not the SDK's code.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
