/*
 * Subclasses the Umeng social SDK's WXCallbackActivity unchanged, inheriting all its behavior.
 */
package com.fenrimex.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
