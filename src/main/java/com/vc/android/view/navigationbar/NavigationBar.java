/*
 * Builds a tab bar: it inflates a layout, fills its inner row with one equally wide NavigationItem
 * per NavigationBean, and keeps one tab highlighted. Tab clicks and page selections from an
 * attached ViewPager both go through setCurrentItem. setCurrentItem returns the previous tab to
 * its normal look, presses the new one and, when a pager is set, moves the pager to match.
 * list_item and currentIndex are the shared state, so setData must run before any selection.
 */
package com.vc.android.view.navigationbar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vc.android.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationBar extends LinearLayout {
	private Context mContext;
	private View view;

	private LinearLayout ll_tab;

	private List<NavigationItem> list_item = new ArrayList<NavigationItem>();

	private int currentIndex;

	private ViewPager viewPager;

	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.mContext = context;
		findViews();

	}

	public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.mContext = context;
		findViews();
	}

	public NavigationBar(Context context) {
		 super(context); 
	        mContext = context;
	        findViews();
	}

	protected void findViews() {
		// Inflated with no parent and then added to fill this bar, so ll_tab is looked up inside
		// the inflated tree.
		view = inflate(mContext, R.layout.view_navigation_bar, null);
		ll_tab = (LinearLayout) view.findViewById(R.id.ll_tab);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * Rebuilds every tab from the list, and a null list throws at list.size(). Each new tab starts
	 * in its normal state, and none is pressed until setCurrentItem runs.
	 */
	public void setData(List<NavigationBean> list) {
		if (ll_tab != null) {
			ll_tab.removeAllViews();
		}

		if (list_item != null) {
			list_item.clear();
		}
		currentIndex = 0;

		for (int i = 0; i < list.size(); i++) {
			NavigationBean bean = list.get(i);

			NavigationItem navigationItem = new NavigationItem(mContext);
			navigationItem.setData(bean);

			// Width 0 with weight 1.0 splits the row evenly, so three beans give each tab a third.
			ll_tab.addView(navigationItem, new LinearLayout.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.0f));
			list_item.add(navigationItem);

			// setClick reads list_item by index, so it has to follow the add.
			setClick(i);
		}

	
	}

	private void setClick(final int index) {

		NavigationItem navigationItem = list_item.get(index);

		navigationItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each listener keeps its own final index, so tab 2 always selects position 2.
				setCurrentItem(index);
			}
		});
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;

		if (viewPager != null) {
			viewPager.addOnPageChangeListener(onPageChangeListener);

		}
	}

	/**
	 * Only onPageSelected acts, so a swipe moves the highlight; the scroll callbacks do nothing.
	 */
	ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			setCurrentItem(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * Needs setData first; index must be a valid list_item position, and currentIndex starts at 0
	 * (again after each setData). Without setViewPager only the tabs change.
	 */
	public void setCurrentItem(int index) {

		// Reads the old currentIndex before it is overwritten. Picking the already selected index
		// resets that tab and then presses it again.
		NavigationItem navigationItem_pre = list_item.get(currentIndex);
		navigationItem_pre.setNormal();

		currentIndex = index;
		NavigationItem navigationItem = list_item.get(index);
		navigationItem.setPressed();
		if (viewPager != null) {
			viewPager.setCurrentItem(index);
		}

	}

}
