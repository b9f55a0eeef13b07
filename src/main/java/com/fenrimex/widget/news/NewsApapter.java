/*
 * Adapts a list of NewsVo entries to list rows, picking a layout per entry from its styleType.
 * getView inflates the chosen layout and collects its child views into a ViewHolder, then binds
 * the entry's fields to those views in a second switch keyed by the same styleType, so both
 * switches must stay in step. An empty or null styleType uses the plain layout with the raw
 * publish time; style 0 uses the same layout with a converted date, 1 a row of thumbnails, 2 an ad
 * and 3 a banner of hot news.
 */
package com.fenrimex.widget.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.util.Util;
import com.fenrimex.util.UtilOfTime;
import com.fenrimex.widget.banner.BannerEntity;
import com.fenrimex.widget.banner.BannerView;
import com.vc.android.base.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsApapter extends BaseAdapter {
	private Context context;

	public List<NewsVo> newslist;

	public final int PAGE_SIZE = 10;
	// 当前页
	public int pageNo = 1;
	
	public NewsApapter(Context context) {
		this.context = context;
		newslist = new ArrayList<NewsVo>();
	}
	@Override
	public int getCount() {
		return newslist.size();
	}

	@Override
	public NewsVo getItem(int position) {
		// Positions at or past the end give null instead of throwing, so getView can treat them as
		// having no item.
		return newslist.size()>position?newslist.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsVo news = getItem(position);
		if (news == null) {
			return null;
		}
		// A new holder and a new row are made on every call; convertView is overwritten and never
		// reused, so no recycled row carries state over.
		ViewHolder holder = new ViewHolder();
		// TextUtils.isEmpty also covers null, and that has to be checked before the switch because
		// switching on a null String throws NullPointerException.
		if (TextUtils.isEmpty(news.getStyleType())) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_news, null);
			holder.iv_news = (ImageView) convertView.findViewById(R.id.iv_news);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_source = (TextView) convertView.findViewById(R.id.tv_source);
			holder.tv_summary = (TextView) convertView.findViewById(R.id.tv_summary);
			holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
		} else {

            // Any styleType outside "0" to "3" gets an empty view, which the binding below leaves
            // as it is.
            switch (news.getStyleType()) {

                case "0"://正常显示，有图

                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_news, null);
                    holder.iv_news = (ImageView) convertView.findViewById(R.id.iv_news);
                    holder.tv_summary = (TextView) convertView.findViewById(R.id.tv_summary);
                    holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                    holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tv_source = (TextView) convertView.findViewById(R.id.tv_source);
                    holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
                    break;

                case "1"://多图

                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_news1, null);

                    holder.ll_pics = (LinearLayout) convertView.findViewById(R.id.ll_pics);
                    holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                    holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tv_source = (TextView) convertView.findViewById(R.id.tv_source);
                    holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
                    break;

                case "2"://广告

                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_news2, null);
                    holder.iv_ad = (ImageView) convertView.findViewById(R.id.iv_ad);
                    holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tv_icon = (ImageView) convertView.findViewById(R.id.tv_icon);
                    break;

                case "3"://头部滚动显示条

                    // Style 3 builds its row in code rather than inflating a layout, with 1440 and
                    // 640 passed as the banner's screen rate.
                    convertView=new BannerView(context);
                    ((BannerView)convertView).setScreenRate(1440,640);
                    break;

                default:
                    convertView = new View(context);
                    break;
            }
        }
			// The tag is set for every branch, but getView never reads it back.
			convertView.setTag(holder);
		if (TextUtils.isEmpty(news.getStyleType())) {
            // Unlike style 0, the publish time is shown as received, not passed through
            // UtilOfTime.transferDate.
            holder.tv_date.setText(news.getPublishTime());
            holder.tv_title.setText(news.getTitle());
            // Without a picture URL the image view is hidden; otherwise the URL is loaded into it
            // along with the no_image_img drawable.
            if (TextUtils.isEmpty(news.getPicUrl())) {
                holder.iv_news.setVisibility(View.GONE);
            } else {
                holder.iv_news.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(context).displayImage(
                        news.getPicUrl(), holder.iv_news,
                        R.drawable.no_image_img);
            }
            holder.tv_source.setText(TextUtils.isEmpty(news.getSourceFrom()) ? "" : news
                    .getSourceFrom());
            holder.tv_summary.setText(TextUtils.isEmpty(news.getSummary()) ? "" : news.getSummary());
            holder.tv_comment.setText(TextUtils.isEmpty(news.getCommentCount()) ? "" : news
                    .getCommentCount());
        } else {

            switch (news.getStyleType()) {

                case "0"://正常显示，有图

                    holder.tv_date.setText(UtilOfTime.transferDate(news.getPublishTime()));
                    holder.tv_title.setText(news.getTitle());
                    if (TextUtils.isEmpty(news.getPicUrl())) {
                        holder.iv_news.setVisibility(View.GONE);
                    } else {
                        holder.iv_news.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance(context).displayImage(
                                news.getPicUrl(), holder.iv_news,
                                R.drawable.no_image_img);
                    }
                    holder.tv_source.setText(TextUtils.isEmpty(news.getSourceFrom()) ? "" : news
                            .getSourceFrom());
                    holder.tv_summary.setText(TextUtils.isEmpty(news.getSummary()) ? "" : news.getSummary());
                    holder.tv_comment.setText(TextUtils.isEmpty(news.getCommentCount()) ? "" : news
                            .getCommentCount());
                    break;

                case "1"://多图

                    holder.tv_date.setText(UtilOfTime.transferDate(news.getPublishTime()));
                    holder.tv_title.setText(news.getTitle());
                    holder.tv_comment.setText(TextUtils.isEmpty(news.getCommentCount()) ? "" : news
                            .getCommentCount());
                    // Thumbnails are added only when the strip has no children yet, so the same
                    // strip is never filled twice.
                    if (holder.ll_pics.getChildCount() == 0) {
                        String pics = news.getPicsUrl();

                        // picsUrl must be non-null; it is split on commas, so "a.jpg,b.jpg" gives
                        // two thumbnails, and trailing empty pieces are dropped by split.
                        String[] picUrls = pics.split(",");


                        // Width and height go through Util.dip2px, while the margins and padding
                        // of 10 below are passed as raw pixel values.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.dip2px(context,100),
                                Util.dip2px(context,80));
                        // One LayoutParams object is shared by every thumbnail in the strip.
                        lp.setMargins(10, 0, 10, 0);

                        for (String string : picUrls) {
                            ImageView child = new ImageView(context);
                            child.setLayoutParams(lp);
                            child.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            child.setPadding(10, 0, 10, 0);
                            ImageLoader.getInstance(context).displayImage(string, child, R.drawable.no_image_img);
                            holder.ll_pics.addView(child);
                        }
                    }
                    break;

                case "2"://广告
                    // The ad row shows only the entry's picture and title.
                    ImageLoader.getInstance(context).displayImage(news.getPicUrl(),
                            holder.iv_ad, R.drawable.no_image_img);
                    holder.tv_title.setText(news.getTitle());
                    break;

                case "3"://头部滚动显示条

                    // The cast holds because style 3 built this row as a BannerView in the first
                    // switch.
                    BannerView auto_banner=(BannerView)convertView;
                    List<BannerEntity> topItems = new ArrayList<BannerEntity>();
                    // Each hot-news entry becomes one banner slide carrying its picture, link,
                    // title and id, all with type "1"; getHotNewsVoList must not be null here.
                    for(NewsVo it : news.getHotNewsVoList()){
                        BannerEntity entity=new BannerEntity(it.getPicUrl());
                        entity.setLinkUrl(it.getLinkUrl());
                        entity.setTitle(it.getTitle());
                        entity.setId(it.getNewsID());
                        entity.setType("1");
                        topItems.add(entity);
                    }

                    auto_banner.setData(topItems);
                    break;

                default:

                    break;
            }
        }
			
		return convertView;
	}

	/**
	 * Holds only the views the chosen layout provides; fields for other styles stay null, and
	 * style 3 and the default leave it empty.
	 */
	class ViewHolder {
		ImageView iv_news;// 新闻图片
		TextView tv_date;// 时间
		TextView tv_title;// 标题
		TextView tv_source;// 来源
		TextView tv_summary;// 简介
		TextView tv_comment;// 评论
        LinearLayout ll_pics;// 多图

        ImageView iv_ad;// 广告图
        ImageView tv_icon;// 广告图标

	}

}
