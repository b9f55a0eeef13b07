/*
 * Callback receiving new and previous scroll offsets as l, t, oldl, oldt.
 */
package com.fenrimex.inter;

public interface OnRefreshScrollListener {

	void onScrollChanged(int l, int t, int oldl, int oldt);
}
