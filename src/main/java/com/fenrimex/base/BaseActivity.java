package com.fenrimex.base;

/**
 * 本应用页面的基类（mContext 由 com.vc.android.base.BaseActivity 在 onCreate 中赋值）
 */
public class BaseActivity extends com.vc.android.base.BaseActivity {
}
