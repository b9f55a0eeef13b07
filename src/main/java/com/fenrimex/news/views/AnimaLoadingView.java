/*
 * Draws three dots centered in the view and enlarges one at a time, moving on every 120 ms through
 * a Runnable that reposts itself. startRender posts that Runnable once, and stopRender and
 * detaching from the window remove it.
 */
package com.fenrimex.news.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 整页加载动画：一排圆点依次放大。startRender 开始，stopRender 停止
 */
public class AnimaLoadingView extends View {

	private static final int DOTS = 3;
	private static final long FRAME = 120;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int frame;
	private boolean rendering;

	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			// Cycles 0, 1, 2, 0, so frame always indexes one of the three dots.
			frame = (frame + 1) % DOTS;
			invalidate();
			postDelayed(this, FRAME);
		}
	};

	public AnimaLoadingView(Context context) {
		this(context, null);
	}

	public AnimaLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.parseColor("#3F7FBF"));
	}

	public void startRender() {
		// The flag keeps a second call from posting a second ticker, which would advance the
		// frames twice as fast.
		if (!rendering) {
			rendering = true;
			postDelayed(ticker, FRAME);
		}
	}

	public void stopRender() {
		rendering = false;
		removeCallbacks(ticker);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopRender();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// r is 5dp in pixels: 10px at density 2.
		float r = getResources().getDisplayMetrics().density * 5;
		float cy = getHeight() / 2f;
		// Dots are 4r apart, so with three of them the middle one sits at the center: center minus
		// 4r, center, center plus 4r.
		float cx = getWidth() / 2f - 4 * r;
		for (int i = 0; i < DOTS; i++) {
			// The active dot grows to 1.6r: 16px when r is 10px.
			canvas.drawCircle(cx + i * 4 * r, cy, i == frame ? r * 1.6f : r, paint);
		}
	}
}
