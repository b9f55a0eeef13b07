/*
 * Callback for pager events: scroll state changes, scroll progress with pixel offsets, and which
 * page became selected.
 */
package com.fenrimex.category.impl;

public interface IViewPagerSelectListener {

    public void onPageScrollStateChanged(int state);

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public void onPageSelected(int position);

}
