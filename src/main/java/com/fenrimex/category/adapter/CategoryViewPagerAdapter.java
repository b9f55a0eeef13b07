/*
 * Supplies one fragment per page from a list and takes each page's title from titleList at the
 * same index. titleList therefore needs an entry for every fragment index. The page-change
 * callbacks do nothing.
 */
package com.fenrimex.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 分类页的ViewPager适配器：每个分类一个Fragment，标题即分类名；同时接收页面切换事件
 */
public class CategoryViewPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener
{

    /**
     * Both lists are stored as given; the page count comes from fragmentList alone.
     */
    private List<Fragment> fragmentList;
    private List<String>   titleList;

    public CategoryViewPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragmentList, List<String> titleList)
    {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragmentList.get(position);
    }

    @Override
    public int getCount()
    {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titleList.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
