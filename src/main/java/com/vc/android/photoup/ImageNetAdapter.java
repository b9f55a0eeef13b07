/*
 * Grid adapter for images fetched by URL: one item per entry in listUrls, each a freshly inflated
 * image_grid_item whose height is gridItemWidth, with its upload-state label hidden and its image
 * loaded by ImageLoader from the URL. It keeps the caller's list itself, so entries added to that
 * list appear after notifyDataSetChanged.
 */
package com.vc.android.photoup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vc.android.R;
import com.vc.android.base.ImageLoader;

import java.util.ArrayList;

/**
 * 网络图片加载adapter
 */
public class ImageNetAdapter extends BaseAdapter {
    private int gridItemWidth = 0;

    /**
     * Replaced by the constructor argument; getCount calls size on it, so the list passed in must
     * not be null.
     */
    private ArrayList<String> listUrls = new ArrayList<>();

    private LayoutInflater mLayoutInflater;

    public ImageNetAdapter(int gridItemWidth, ArrayList<String> listUrls, LayoutInflater layoutInflater) {
        this.gridItemWidth = gridItemWidth;
        this.listUrls = listUrls;
        mLayoutInflater = layoutInflater;
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // convertView is ignored; every call inflates a new item.
        v = mLayoutInflater.inflate(R.layout.image_grid_item, null);
        AbsListView.LayoutParams mImageViewLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, gridItemWidth);
        v.setLayoutParams(mImageViewLayoutParams);
        ImageView image_item = (ImageView) v.findViewById(R.id.image_item);
        TextView tv = (TextView) v.findViewById(R.id.upload_state);
        tv.setVisibility(View.GONE);

        ImageLoader.getInstance(v.getContext()).displayImage(listUrls.get(position), image_item);

        return v;
    }
}
