/*
 * Builds one tab as a vertical, centred layout holding a text view and an image view. Its look
 * switches between a normal and a pressed state taken from the NavigationBean given to setData.
 * setNormal and setPressed each set the text, colour and image together, passing a URL and a
 * default resource id to ImageLoader. Both read the bean, so setData has to come first.
 */
package com.vc.android.view.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vc.android.R;
import com.vc.android.base.ImageLoader;
import com.vc.android.view.BadgeView;

public class NavigationItem extends LinearLayout {
	private Context mContext;

	private ImageView mImageView;

	private TextView mTextView;

	private NavigationBean bean;


	public NavigationItem(Context context) {
		this(context, null);
	}

	public NavigationItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(LinearLayout.VERTICAL);
		this.mContext = context;
		setGravity(Gravity.CENTER);
		View view = inflate(mContext, R.layout.view_navigation_bar_item, null);
		mTextView = (TextView) view.findViewById(R.id.textview);
		mImageView = (ImageView) view.findViewById(R.id.imageview);
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT));

	}

	public void setData(NavigationBean bean) {

		this.bean = bean;
		// Shows the normal state as soon as the data arrives.
		setNormal();
	}

	public void setNormal() {

		// Throws NullPointerException if setData has not been called, because bean is still null.
		mTextView.setTextColor(bean.getTextColorNormal());
		mTextView.setText(bean.getTextNormal());

		setImageViewRes(bean.getDrawableUrlNormal(),
				bean.getDrableResidtNormal());

	}

	public void setPressed() {

		mTextView.setTextColor(bean.getTextColorPressed());
		mTextView.setText(bean.getTextPressed());
		setImageViewRes(bean.getDrawableUrlPressed(),
				bean.getDrableResIdtPressed());
	}

	/**
	 * Each call builds a new BadgeView aimed at the image view, carrying the given count.
	 */
	public void setBadgedView(int count) {

		BadgeView badgeView = new BadgeView(mContext);
		badgeView.setTargetView(mImageView);
		badgeView.setBadgeCount(count);

	}

	public TextView getTextView() {
		return mTextView;
	}

	/**
	 * TextView.setTextSize(float) reads the value as scaled sp units.
	 */
	public void setTabTextSize(int tabTextSize) {

		mTextView.setTextSize(tabTextSize);

	}

	/**
	 * The next setNormal or setPressed call replaces this colour with the bean's colour.
	 */
	public void setTextColor(int tabColor) {
		mTextView.setTextColor(tabColor);
	}

	public void setImageViewRes(String url, int resIdDefault) {
		ImageLoader.getInstance(mContext).displayImage(url, mImageView,
				resIdDefault);
	}

}
