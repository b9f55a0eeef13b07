/*
 * Holds one grid cell with an icon and a title. It binds a PageItemBoardEntity with the shared
 * style and opens the item's link when the cell is tapped. setItem must run before a click,
 * because onClick reads the item it stores.
 */
package com.fenrimex.widget.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.Util;
import com.fenrimex.widget.pageitemboard.PageItemBoardEntity;
import com.vc.android.base.ImageLoader;

public class GridBoardViewHolder extends RecyclerView.ViewHolder implements
		ItemBinder<PageItemBoardEntity, WidgetStyleModel>, View.OnClickListener {
	private ImageView iv_icon;
	private TextView tvName;
	private PageItemBoardEntity mItem;
	private Context mContext;
	private ImageLoader mImageLoader;
	public GridBoardViewHolder(View itemView) {
		super(itemView);
		iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
		tvName = (TextView) itemView.findViewById(R.id.tvName);
		// The holder handles clicks on the whole cell.
		itemView.setOnClickListener(this);
		mContext = itemView.getContext();
		mImageLoader = ImageLoader.getInstance(mContext);
	}

	@Override
	public void onClick(View v) {
		// Items with an empty or null link ignore the tap.
		if (!TextUtils.isEmpty(mItem.getLinkUrl())) {
			RouteMgr.getRouteMgr().jumpTo(mContext, mItem.getLinkUrl());
		}

	}

	@Override
	public void setItem(PageItemBoardEntity info, WidgetStyleModel style) {
		mItem = info;
		// A recycled cell drops the previous item's icon (and its pending load) first.
		mImageLoader.displayImage(null, iv_icon);

        if (!TextUtils.isEmpty(info.getImgUrl())) {
        	// Only http or https addresses are loaded over the network; any other value is treated
        	// as the name of a local drawable.
        	if(info.getImgUrl().startsWith("http://") || info.getImgUrl().startsWith("https://")){
        		mImageLoader.displayImage(info.getImgUrl(), iv_icon);
        	}else{
        		int resId = Util.getDrawableIdByName(info.getImgUrl(),mContext);
        		// 0 means no drawable by that name, and the icon then stays empty.
        		if(resId!=0){
        			iv_icon.setImageResource(resId);
        		}
        	}
        }
        
        Util.setText(tvName, info.getTitle());
        //字体样式
        if(style!=null){
        	Util.setNormalTextSize(tvName, style.getTextSize());
        	Util.setNormalTextColor(tvName, style.getTextColor());
        }
	}

}
