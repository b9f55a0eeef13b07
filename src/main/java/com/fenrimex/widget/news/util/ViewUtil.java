package com.fenrimex.widget.news.util;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenrimex.widget.news.views.FitHeightPullListView;

/**
 * Sizes lists that sit inside a scroll view, where they cannot scroll themselves.
 */
public class ViewUtil {

	/**
	 * Measures every row of the list's own adapter (the pull list's loading header and footer left
	 * out) at the list's width and returns their height together, dividers included; the caller
	 * gives it to the list's container.
	 */
	public static int getListViewHeightBasedOnChildren(FitHeightPullListView pullListView) {
		ListView listView = pullListView.getRefreshableView();
		ListAdapter adapter = listView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter == null) {
			return 0;
		}
		int width = listView.getWidth() > 0 ? listView.getWidth()
				: listView.getResources().getDisplayMetrics().widthPixels;
		int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			if (item != null) {
				item.measure(widthSpec, heightSpec);
				totalHeight += item.getMeasuredHeight();
			}
		}
		if (adapter.getCount() > 1) {
			totalHeight += listView.getDividerHeight() * (adapter.getCount() - 1);
		}
		return totalHeight;
	}
}
