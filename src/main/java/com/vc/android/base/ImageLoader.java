/*
 * Wraps Picasso behind a lazily created, process-wide singleton that holds the application
 * context. Each display method returns early on a null ImageView. When the url is empty or the
 * file is null, it cancels any pending Picasso request for that view before setting a blank or
 * default image, so an earlier load that finishes late cannot overwrite it.
 */
package com.vc.android.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 图片加载（Picasso）
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final Context mContext;

    private ImageLoader(Context context) {
        // Uses the application context so the static singleton does not hold an activity, and
        // falls back to the given context when that is null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * synchronized so that concurrent first calls create a single instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * 加载网络图片；url 为空时清空图片
     */
    public void displayImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Picasso.with(mContext).cancelRequest(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Picasso.with(mContext).load(url).into(imageView);
    }

    /**
     * 加载网络图片，加载中、失败或 url 为空时显示 defaultResId
     */
    public void displayImage(String url, ImageView imageView, int defaultResId) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Picasso.with(mContext).cancelRequest(imageView);
            imageView.setImageResource(defaultResId);
            return;
        }
        // defaultResId shows while the image loads and stays if the load fails.
        Picasso.with(mContext).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    /**
     * 加载本地图片文件，按控件大小居中裁剪
     */
    public void displayImageFileFitView(File file, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (file == null) {
            Picasso.with(mContext).cancelRequest(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        // fit waits until the view has been measured, then centerCrop fills it and crops the
        // overflow.
        Picasso.with(mContext).load(file).fit().centerCrop().into(imageView);
    }
}
