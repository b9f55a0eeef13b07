/*
 * Endless, self-advancing image carousel. setImageData stores the list, refreshes the Gallery
 * adapter, builds one indicator dot per item and selects a position in the middle of a huge
 * virtual range; each Gallery position maps back to a list index by position modulo the list size.
 * A Handler runs switchTask, which moves the selection one step and posts itself again;
 * restartSwitch and the attach and detach callbacks start and stop it. Selection changes update
 * the title and dots through showPosition, and clicks reach performItemClick with the real index,
 * while subclasses supply each item's image and title through the ISwithcer methods.
 */
package com.fenrimex.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.vc.android.base.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播的图片切换控件：Gallery首尾相接，按间隔自动切换，底部显示标题和页码点。
 * 子类通过ISwithcer告诉它每一项的图片和标题，并可重写performItemClick处理点击。
 */
public abstract class BaseImageSwitcher<T> extends BaseWidgetView implements ISwithcer<T> {

    /**
     * Replaced as a whole by setImageData. The adapter, the dots and click handling all read the
     * current list, and more than one item turns on looping and auto-switching.
     */
    protected List<T> mDatas = new ArrayList<T>();

    private Gallery gallery;
    private TextView tvTitle;
    private LinearLayout llIndicator;
    private SwitcherAdapter adapter;

    /**
     * Delay in milliseconds between automatic steps; setAutoSwitchRate falls back to 3000 for zero
     * or negative values.
     */
    private int switchRate = 3000;
    /**
     * Aspect ratio used by onMeasure; while either part is zero or less, the height is left to the
     * layout.
     */
    private int rateWidth;
    private int rateHeight;
    private final Handler switchHandler = new Handler();

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            // With one item or none the Gallery is not moved, but the task still posts itself
            // again.
            if (mDatas.size() > 1) {
                gallery.setSelection(gallery.getSelectedItemPosition() + 1, true);
            }
            switchHandler.postDelayed(this, switchRate);
        }
    };

    public BaseImageSwitcher(Context context) {
        super(context);
        initSwitcher();
    }

    public BaseImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSwitcher();
    }

    private void initSwitcher() {
        curView = mInflater.inflate(R.layout.widget_image_switcher, this, true);
        gallery = (Gallery) curView.findViewById(R.id.gallery_switcher);
        tvTitle = (TextView) curView.findViewById(R.id.tv_switcher_title);
        llIndicator = (LinearLayout) curView.findViewById(R.id.ll_switcher_indicator);
        adapter = new SwitcherAdapter();
        gallery.setAdapter(adapter);
        gallery.setSpacing(0);
        gallery.setUnselectedAlpha(1f);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mDatas.isEmpty()) {
                    // The isEmpty check avoids a modulo by zero; the last argument is the index
                    // into mDatas, not the virtual position.
                    performItemClick(parent, view, position, id, position % mDatas.size());
                }
            }
        });
    }

    /**
     * 设置数据并从第一项开始轮播
     */
    public void setImageData(List<T> datas) {
        // A null list becomes an empty one so later size checks never see null; a non-null list is
        // stored as given.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        adapter.notifyDataSetChanged();
        buildIndicator();
        if (!mDatas.isEmpty()) {
            // 从中间开始，左右都能滑动
            int start = mDatas.size() > 1 ? (Integer.MAX_VALUE / 2) / mDatas.size() * mDatas.size() : 0;
            gallery.setSelection(start);
            showPosition(start);
        }
        // Cancels any pending step and, for more than one item, schedules the next one a full
        // interval from now.
        restartSwitch();
    }

    /**
     * 自动切换的间隔（毫秒）
     */
    public void setAutoSwitchRate(int rate) {
        switchRate = rate > 0 ? rate : 3000;
        restartSwitch();
    }

    /**
     * 页码点的对齐方式：RelativeLayout.CENTER_HORIZONTAL 或 ALIGN_PARENT_RIGHT
     */
    public void setIndicatorAlign(int relativeLayoutRule) {
        // Both rules are cleared first (a rule value of 0 removes it) so that the two alignments
        // never combine; the layout params must be RelativeLayout.LayoutParams for the cast to
        // succeed.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llIndicator.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        lp.addRule(relativeLayoutRule);
        llIndicator.setLayoutParams(lp);
    }

    /**
     * 宽高比，高度按实际宽度换算
     */
    public void setScreenRate(int width, int height) {
        rateWidth = width;
        rateHeight = height;
        requestLayout();
    }

    /**
     * 子类处理点击；返回true表示已处理。true_position是mDatas中的下标。
     */
    protected boolean performItemClick(AdapterView<?> parent, View view, int position, long id, int true_position) {
        // The default handles nothing; the click listener here ignores the returned value.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rateWidth > 0 && rateHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The long cast keeps width * rateHeight from overflowing an int. For example, a width
            // of 1080 with a 16:9 ratio gives 1080 * 9 / 16 = 607 px, which is then forced as an
            // EXACTLY height.
            int height = (int) ((long) width * rateHeight / rateWidth);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the auto-switching that onDetachedFromWindow stopped, so a detached view holds
        // no pending callback.
        restartSwitch();
    }

    @Override
    protected void onDetachedFromWindow() {
        switchHandler.removeCallbacks(switchTask);
        super.onDetachedFromWindow();
    }

    private void restartSwitch() {
        switchHandler.removeCallbacks(switchTask);
        if (mDatas.size() > 1) {
            switchHandler.postDelayed(switchTask, switchRate);
        }
    }

    private void buildIndicator() {
        llIndicator.removeAllViews();
        if (mDatas.size() <= 1) {
            return;
        }
        int space = (int) (getResources().getDisplayMetrics().density * 4);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = space;
            llIndicator.addView(dot, lp);
        }
    }

    private void showPosition(int position) {
        if (mDatas.isEmpty()) {
            return;
        }
        // Maps the virtual position to a list index; this is also the dot to highlight, since
        // buildIndicator adds one dot per item in the same order.
        int index = position % mDatas.size();
        String title = getTitleString(mDatas.get(index));
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        for (int i = 0; i < llIndicator.getChildCount(); i++) {
            llIndicator.getChildAt(i).setBackgroundResource(i == index
                    ? R.drawable.ic_switch_selected : R.drawable.ic_switch_normal);
        }
    }

    private class SwitcherAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // 多于一项时首尾相接
            return mDatas.size() > 1 ? Integer.MAX_VALUE : mDatas.size();
        }

        @Override
        public T getItem(int position) {
            return mDatas.get(position % mDatas.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A convertView handed back by the Gallery is reused; only a newly made ImageView gets
            // the scale type, grey background and full-size layout params.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(Color.LTGRAY);
                imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            T info = getItem(position);
            String url = getUrlString(info);
            Drawable drawable = getDrawable(info);
            // The image source is chosen in this order: an http or https URL is loaded by
            // ImageLoader, then a drawable named by the url string, then getResId, then
            // getDrawable.
            if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                ImageLoader.getInstance(context).displayImage(url, imageView);
            } else if (Util.getDrawableIdByName(url, context) != 0) {
                // 不是网址时按 drawable 名显示
                imageView.setImageResource(Util.getDrawableIdByName(url, context));
            } else if (getResId(info) != 0) {
                imageView.setImageResource(getResId(info));
            } else if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
            return imageView;
        }
    }
}
