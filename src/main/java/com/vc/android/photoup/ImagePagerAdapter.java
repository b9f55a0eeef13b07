/*
 * PagerAdapter that creates a new ImageView for each page and loads its image address through
 * ImageLoader, with no view reuse. The page view itself serves as the key object. getItemPosition
 * always returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.vc.android.photoup;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vc.android.base.ImageLoader;

import java.util.List;

/**
 * 一页一张图片（网络地址或 file:// 地址），点图片回调 onTap
 */
public class ImagePagerAdapter extends PagerAdapter {
    private List<String> urls;
    /**
     * May be null; PhotoViewerActivity passes null.
     */
    private View.OnClickListener onTap;

    public ImagePagerAdapter(List<String> urls, View.OnClickListener onTap) {
        this.urls = urls;
        this.onTap = onTap;
    }

    @Override
    public int getCount() {
        // urls is held as given, so any change to that list must be followed by
        // notifyDataSetChanged.
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(onTap);
        ImageLoader.getInstance(container.getContext()).displayImage(urls.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 删除图片后各页都重建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
