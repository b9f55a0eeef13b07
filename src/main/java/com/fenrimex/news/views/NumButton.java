/*
 * Draws a notification badge over the top-right corner of a button. Callers set a count with
 * setNum and enable the badge with setShowRedBall. onDraw then calls drawBall, which draws one of
 * two drawable images, and for a positive count it also calls drawNum to write the count on the
 * badge. The count's text size is fitted once by fitTextSize and kept in shared fields.
 */
package com.fenrimex.news.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.fenrimex.R;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.util.GlobalPara;

public class NumButton extends Button {
    Paint countPaint;
    private float density;
    private int num = 0;
    private boolean showRedBall = false;
    /**
     * Badge size in pixels. initialize sets it from CommonUtil.dip2px(mContext, 18). When the
     * count is zero or less, drawBall replaces it with the image size, and later draws keep that
     * size.
     */
    public int ballWidth = 26;
    public int ballHight = 26;
    private int baseSize = 18;
    public int numColor = Color.WHITE;
    private Context mContext;
    private float textsize;
    private float textwidth;
    private float textHight;
    String text;
    public int mWidth;
    public int mHight;

    public NumButton(Context context) {
        super(context);
        this.mContext = context;
        initialize();
    }

    public NumButton(Context context, int num) {
        super(context);
        this.num = num;
        this.mContext = context;
        initialize();
    }

    public NumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initialize();
    }

    private void initialize() {
        density = GlobalPara.SCREEN_DENSITY;
        ballWidth = CommonUtil.dip2px(mContext, 18.0F);
        ballHight = ballWidth;
        baseSize = CommonUtil.dip2px(mContext, 28.0F);
    }

    public boolean isShowRedBall() {
        return showRedBall;
    }

    public void setShowRedBall(boolean showRedBall) {
        this.showRedBall = showRedBall;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is captured here for positioning the badge. Drawing after super.onDraw puts the
        // badge over the button.
        mWidth = getWidth();
        mHight = getHeight();
        if (showRedBall) {
            drawBall(canvas);
        }
    }

    private void drawBall(Canvas canvas) {
        Bitmap mBitmapNum;
        if (num <= 0) {
            mBitmapNum = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.newnotice);
            ballHight = mBitmapNum.getHeight();
            ballWidth = mBitmapNum.getWidth();
        } else {
            mBitmapNum = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.notice_num);
        }
        // With mWidth 200 and ballWidth 36, the bitmap is scaled into x 164..200 and y
        // 0..ballHight.
        Rect dst = new Rect(mWidth-ballWidth, 0, mWidth, ballHight);
        Paint bitmapPaint = new Paint();
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        canvas.drawBitmap(mBitmapNum, null, dst, bitmapPaint);
        if (num > 0) {
            drawNum(canvas);
        }
    }

    private void drawNum(Canvas canvas) {
        if (num <= 99) {
            text = String.valueOf(num);
        } else {
            text = "99+";
        }
        // textsize is only set when fitTextSize shrinks the text, so once it is set, later counts
        // reuse this paint and size.
        if (textsize <= 0) {
            countPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
            countPaint.setColor(numColor);
            countPaint.setTypeface(Typeface.DEFAULT_BOLD);
            fitTextSize(text, countPaint);
        }
        // Centers the text in the badge. The cast comes before the division, so a width of 21.4
        // gives 10, and with mWidth 200 and ballWidth 36, x = 200 - 10 - 18 = 172.
        float iTextPosX = mWidth - (int) countPaint.measureText(text) / 2 - ballWidth / 2;
        // Baseline example with textHight 30 and ballHight 36: (30 + 36) / 2 * 4 / 5 = 26.4.
        float iTextPosY = (textHight + ballHight) / 2 * 4 / 5;
        canvas.drawText(text, iTextPosX, iTextPosY, countPaint);
    }

    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    public void fitTextSize(String text, Paint paint) {
        paint.setTextSize(baseSize);
        textwidth = paint.measureText(text);
        textHight = (int) Math.ceil(paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        boolean flag = true;
        while (flag) {
            // Steps down one pixel from baseSize until both width and height leave 4 pixels spare,
            // e.g. a width of at most 32 for ballWidth 36.
            if (textwidth > ballWidth - 4 || textHight > ballHight - 4) {
                textsize = paint.getTextSize();
                textsize -= 1;
                paint.setTextSize(textsize);
                textwidth = paint.measureText(text);
                textHight = (int) Math.ceil(paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
            } else {
                flag = false;
            }
        }
    }
}
