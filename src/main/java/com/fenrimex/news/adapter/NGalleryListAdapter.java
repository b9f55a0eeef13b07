/*
 * Shows one image per URL string in a list, reusing row views through a ViewHolder kept in each
 * view's tag; empty or null URLs hide the image.
 */
package com.fenrimex.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenrimex.R;
import com.vc.android.base.ImageLoader;

public class NGalleryListAdapter extends BaseAdapter {

    private Context mContext;
	private String[] mlist;
	/**
	 * Defaults to 0; it is read only when a row view is first inflated, so setItemWidth must be
	 * called before rows are created.
	 */
	private int itemWidth;
	public NGalleryListAdapter(Context mContext, String[] list) {
		this.mContext = mContext;
		this.mlist = list;
	}

	@Override
	public int getCount() {
		return mlist.length;
	}

	@Override
	public Object getItem(int position) {
		return mlist[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String imgUrl = mlist[position];
		ViewHolder holder;
		// Recycled views keep the width and height they were inflated with, so a later
		// setItemWidth does not reach them.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.gallery_list_item, null);
			holder = new ViewHolder();
			holder.ivImg = (ImageView) convertView.findViewById(R.id.gallery_item_img);
			int width=itemWidth;
			// Height comes from a dimension resource, while width comes from itemWidth.
			int height=(int)(mContext.getResources().getDimension(R.dimen.citybusiness_item_width));
			holder.ivImg.setLayoutParams(new AbsListView.LayoutParams(width, height));
			convertView.setTag(holder);
		}

        if(TextUtils.isEmpty(imgUrl)){
            holder.ivImg.setVisibility(View.GONE);
            // Clearing the drawable stops a recycled row from keeping the previous image.
            holder.ivImg.setImageDrawable(null);
        }else {
            holder.ivImg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance(mContext).displayImage(imgUrl,holder.ivImg);
        }
		return convertView;
	}

	public void setItemWidth(int width){
		itemWidth = width;
	}

	class ViewHolder {
		private ImageView ivImg;
	}

}
