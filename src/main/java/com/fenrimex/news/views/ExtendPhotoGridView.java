/*
 * A grid that measures to the full height of its content so it can sit inside a scrolling list
 * item, and that passes taps on empty grid space to an optional listener.
 */
package com.fenrimex.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 不滚动、按内容撑开全部高度的图片网格（放在列表项里用）。
 * 点在没有图片的空白处时交给 OnTouchBlankPositionListener
 */
public class ExtendPhotoGridView extends GridView {

	public interface OnTouchBlankPositionListener {
		boolean onTouchBlankPosition();
	}

	private OnTouchBlankPositionListener touchBlankPositionListener;

	public ExtendPhotoGridView(Context context) {
		super(context);
	}

	public ExtendPhotoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener) {
		touchBlankPositionListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec with a huge size makes GridView measure every row; shifting MAX_VALUE
		// right by 2 keeps the size clear of the two bits MeasureSpec uses for the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a finger-up on a point that hits no item goes to the listener. All other events go
		// to the normal GridView handling.
		if (touchBlankPositionListener != null && event.getActionMasked() == MotionEvent.ACTION_UP
				&& pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
			// The listener's answer becomes the touch result, so false reports the event as not
			// handled.
			return touchBlankPositionListener.onTouchBlankPosition();
		}
		return super.onTouchEvent(event);
	}
}
