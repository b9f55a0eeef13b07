/*
 * Pairs an int resource id with an Android View. Unchecked getters and setters; defaults are 0 and
 * null.
 */
package com.fenrimex.model;

import android.view.View;

/**
 * 第一次启动的引导页面
 */
public class ModuleBean {
	private int resId;
	private View view;

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
