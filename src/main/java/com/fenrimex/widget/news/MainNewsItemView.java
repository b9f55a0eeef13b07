/*
 * Builds one news row view per call. It picks a layout from the item's style type, looks that
 * layout's child views up into a holder, then fills them from the item's fields. Nothing is cached
 * between calls, and images load through the shared ImageLoader.
 */
package com.fenrimex.widget.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.util.Util;
import com.fenrimex.util.UtilOfTime;
import com.vc.android.base.ImageLoader;

public class MainNewsItemView {
	private Context context;
	
	public MainNewsItemView(Context context){
		this.context = context;
	}
	
	
	
	
	/**
	 * Returns null for a null item. Only an empty styleType, "0", "1" and "2" are handled, and
	 * empty renders exactly like "0". Any other styleType gets an empty view.
	 */
	public View getView(NewsVo item){
		View view =null;
		if (item != null) {
			ViewHolder holder = new ViewHolder();
			// TextUtils.isEmpty also catches a null styleType; this check must come before the
			// switch, since switching on a null String throws NullPointerException.
			if(TextUtils.isEmpty(item.getStyleType())){
				view = LayoutInflater.from(context).inflate(R.layout.item_news, null);
				holder.iv_news = (ImageView) view.findViewById(R.id.iv_news);
				holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
				holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
				holder.tv_source = (TextView) view.findViewById(R.id.tv_source);
				holder.tv_summary = (TextView) view.findViewById(R.id.tv_summary);
				holder.tv_comment = (TextView) view.findViewById(R.id.tv_comment);
			}else{
				switch (item.getStyleType()) {
				case "0":
					view = LayoutInflater.from(context).inflate(R.layout.item_news, null);
					holder.iv_news = (ImageView) view.findViewById(R.id.iv_news);
					holder.tv_summary = (TextView) view.findViewById(R.id.tv_summary);
					holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
					holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
					holder.tv_source = (TextView) view.findViewById(R.id.tv_source);
					holder.tv_comment = (TextView) view.findViewById(R.id.tv_comment);
					break;
				case "1":
					view = LayoutInflater.from(context).inflate(R.layout.item_news1, null);
					holder.ll_pics = (LinearLayout) view.findViewById(R.id.ll_pics);
					holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
					holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
					holder.tv_source = (TextView) view.findViewById(R.id.tv_source);
					holder.tv_comment = (TextView) view.findViewById(R.id.tv_comment);
					break;
				case "2":
					view = LayoutInflater.from(context).inflate(R.layout.item_news2, null);
					holder.iv_ad = (ImageView) view.findViewById(R.id.iv_ad);
					holder.tv_title = (TextView) view.findViewById(R.id.tv_title);	
					holder.tv_icon = (ImageView) view.findViewById(R.id.tv_icon);	
					break;
				// Unknown styles get a blank View, and the holder stays all null. The binding
				// switch below has no matching case for them, so nothing is touched.
				default:
					view = new View(context);
					break;
				}
			}
			// The binding step uses the holder fields set in the lookup step, so both switches
			// must list the same styles; a field looked up for one style is null for the others.
			view.setTag(holder);
			if(TextUtils.isEmpty(item.getStyleType())){
				holder.tv_date.setText(
						UtilOfTime.transferDate(item.getPublishTime()));
				holder.tv_title.setText(item.getTitle());
				// GONE rather than INVISIBLE frees the image's space when the item has no picture.
				if(TextUtils.isEmpty(item.getPicUrl())){
					holder.iv_news.setVisibility(View.GONE);
				}else{
					holder.iv_news.setVisibility(View.VISIBLE);
					ImageLoader.getInstance(context).displayImage(item.getPicUrl(),
							holder.iv_news, R.drawable.no_image_img);		
				}
				// Null or empty source, summary and comment count all show as blank text.
				holder.tv_source.setText(TextUtils.isEmpty(item.getSourceFrom()) ? "" : item.getSourceFrom());
				holder.tv_summary.setText(TextUtils.isEmpty(item.getSummary()) ? "" : item.getSummary());
				holder.tv_comment.setText(TextUtils.isEmpty(item.getCommentCount()) ? "" : item.getCommentCount());
			}else{
				switch (item.getStyleType()) {
				case "0":
					holder.tv_date.setText(
							UtilOfTime.transferDate(item.getPublishTime()));
					holder.tv_title.setText(item.getTitle());
					if(TextUtils.isEmpty(item.getPicUrl())){
						holder.iv_news.setVisibility(View.GONE);
					}else{
						holder.iv_news.setVisibility(View.VISIBLE);
						ImageLoader.getInstance(context).displayImage(item.getPicUrl(),
								holder.iv_news, R.drawable.no_image_img);		
					}
					holder.tv_source.setText(TextUtils.isEmpty(item.getSourceFrom()) ? "" : item.getSourceFrom());
					holder.tv_summary.setText(TextUtils.isEmpty(item.getSummary()) ? "" : item.getSummary());
					holder.tv_comment.setText(TextUtils.isEmpty(item.getCommentCount()) ? "" : item.getCommentCount());
					break;
				case "1":
					holder.tv_date.setText(
							UtilOfTime.transferDate(item.getPublishTime()));
					holder.tv_title.setText(item.getTitle());
					holder.tv_comment.setText(TextUtils.isEmpty(item.getCommentCount()) ? "" : item.getCommentCount());
					// Pictures are added only while ll_pics has no children, which keeps a second
					// pass over the same holder from stacking duplicates.
					if(holder.ll_pics.getChildCount() == 0){
						// picsUrl is comma-separated: "a.jpg,b.jpg" yields two images in order,
						// and split drops trailing empty entries, so "a.jpg,b.jpg," also yields
						// two.
						String[] picUrls = item.getPicsUrl().split(",");
						// Each picture is 100 by 80 dp converted to pixels, while the margins and
						// padding of 10 are raw pixels; every image view shares this one params
						// object.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								Util.dip2px(context, 100), Util.dip2px(context, 80));
						params.setMargins(10, 0, 10, 0);
						for (String picUrl : picUrls) {
							ImageView iv_news = new ImageView(context);
							iv_news.setLayoutParams(params);
							iv_news.setScaleType(ImageView.ScaleType.CENTER_CROP);
							iv_news.setPadding(10, 0, 10, 0);
							ImageLoader.getInstance(context).displayImage(picUrl,
									iv_news, R.drawable.no_image_img);	
							holder.ll_pics.addView(iv_news);
						}
					}
					break;
				case "2":
					// The ad style loads picUrl without an emptiness check and binds only the
					// image and title; tv_icon is looked up but not set here.
					ImageLoader.getInstance(context).displayImage(item.getPicUrl(),
							holder.iv_ad, R.drawable.no_image_img);	
					holder.tv_title.setText(item.getTitle());
					break;
				}
			}
		}
		return view;
	}

	/**
	 * Which fields are set depends on styleType: empty or "0" gives iv_news, date, title, source,
	 * summary and comment; "1" gives ll_pics, date, title, source and comment; "2" gives iv_ad,
	 * title and tv_icon.
	 */
	class ViewHolder{
		ImageView iv_news;
		ImageView iv_ad;
		TextView tv_date; 
		TextView tv_title;
		TextView tv_source;
		TextView tv_summary;
		TextView tv_comment;
		LinearLayout ll_pics;
		ImageView tv_icon;
	}
	
}
