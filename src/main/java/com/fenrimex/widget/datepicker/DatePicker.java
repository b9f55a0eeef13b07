/*
 * Three-column date picker built from custom wheel views. The year wheel covers 1900 to 2100, the
 * month wheel 1 to 12, and the day wheel 1 to the length of the chosen month. Each WheelView keeps
 * a value and a drag offset and draws nearby values around a centre row. When a touch ends with a
 * changed value it calls onWheelChanged, which narrows the day range and reports the whole date to
 * the listener. The setters return this so calls can be chained.
 */
package com.fenrimex.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期滚轮：年、月、日三列，每列后是“年”“月”“日”字样。上下拖动一列，或点选中项上下的某一项来选择；
 * 用户改了日期时回调 OnDateChangedListener，月份从1开始（1 = 一月）。setDate 只设置，不回调。
 */
public class DatePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth);
    }

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView[] wheels;
    private final TextView[] flags = new TextView[3];
    private OnDateChangedListener onDateChangedListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(MIN_YEAR, MAX_YEAR, "年", 0);
        monthWheel = addWheel(1, 12, "月", 1);
        dayWheel = addWheel(1, 31, "日", 2);
        wheels = new WheelView[]{yearWheel, monthWheel, dayWheel};
        setDate(new Date());
    }

    private WheelView addWheel(int min, int max, String flag, int index) {
        WheelView wheel = new WheelView(getContext(), this, min, max);
        // Zero width with weight 1 splits the free width equally among the three wheels; the unit
        // labels take only their wrap-content width.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        flags[index] = new TextView(getContext());
        flags[index].setText(flag);
        addView(flags[index], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    /**
     * 日的范围随年月变（如2月为28或29天），超出时取该月最后一天
     */
    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The month wheel is 1-based and Calendar months are 0-based, hence the minus one. clear()
        // drops the time fields, so only the year, the month and day 1 count; a leap-year February
        // gives 29.
        c.set(yearWheel.value, monthWheel.value - 1, 1);
        dayWheel.setRange(1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Called only by a wheel after a touch ends with a changed value. The day range is refreshed
     * first, so a year or month change that shortens the month reports the already clamped day,
     * for example 31 becoming 30.
     */
    void onWheelChanged() {
        updateDayRange();
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(this, yearWheel.value, monthWheel.value, dayWheel.value);
        }
    }

    public DatePicker setDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        yearWheel.setValue(c.get(Calendar.YEAR));
        monthWheel.setValue(c.get(Calendar.MONTH) + 1);
        // The range must be updated between the month and the day. If the range were still 28 from
        // February, day 31 would be clamped to 28.
        updateDayRange();
        dayWheel.setValue(c.get(Calendar.DAY_OF_MONTH));
        return this;
    }

    public DatePicker setOnDateChangedListener(OnDateChangedListener listener) {
        this.onDateChangedListener = listener;
        return this;
    }

    public DatePicker setTextColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.textPaint.setColor(color);
            wheel.invalidate();
        }
        return this;
    }

    public DatePicker setTextSize(int px) {
        for (WheelView wheel : wheels) {
            wheel.textPaint.setTextSize(px);
            wheel.requestLayout();
        }
        return this;
    }

    public DatePicker setDividerLineColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.dividerPaint.setColor(color);
            wheel.invalidate();
        }
        return this;
    }

    public DatePicker setFlagTextColor(int color) {
        for (TextView flag : flags) {
            flag.setTextColor(color);
        }
        return this;
    }

    public DatePicker setFlagTextSize(int px) {
        for (TextView flag : flags) {
            flag.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
        return this;
    }

    /**
     * 背景色
     */
    public DatePicker setBackground(int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * 一列数字的滚轮：显示5行，中间一行是选中值，上下两条分隔线
     */
    static class WheelView extends View {
        private static final int VISIBLE_ROWS = 5;

        private final DatePicker picker;
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint dividerPaint = new Paint();
        private final int touchSlop;
        private int min;
        private int max;
        /**
         * The selected value, kept within min and max by setValue and the drag loops; it is
         * package-visible so the picker reads it directly.
         */
        int value;
        /**
         * Drag distance in pixels not yet turned into whole rows. It stays within half a row
         * unless the value sits at min or max, and setValue resets it to 0.
         */
        private float offset;
        private float downY;
        private float lastY;
        private int valueAtDown;

        WheelView(Context context, DatePicker picker, int min, int max) {
            super(context);
            this.picker = picker;
            this.min = min;
            this.max = max;
            this.value = min;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
            dividerPaint.setColor(Color.LTGRAY);
            dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        }

        void setRange(int min, int max) {
            this.min = min;
            this.max = max;
            setValue(value);
        }

        void setValue(int v) {
            value = Math.max(min, Math.min(max, v));
            offset = 0;
            invalidate();
        }

        private float rowHeight() {
            // Rows are twice the text size and the view is five rows tall. For example, 36 px text
            // gives 72 px rows and a 360 px view.
            return textPaint.getTextSize() * 2;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = (int) (textPaint.measureText(String.valueOf(MAX_YEAR)) + textPaint.getTextSize());
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float row = rowHeight();
            float centerY = getHeight() / 2f;
            // Shift from a row's centre to the baseline that centres the digits; ascent is
            // negative, so the result is positive.
            float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
            int alpha = textPaint.getAlpha();
            // One extra row is drawn beyond each edge (k from -3 to 3) so that values sliding in
            // during a drag are already visible. Values outside min..max are skipped, which leaves
            // blanks at the ends.
            for (int k = -VISIBLE_ROWS / 2 - 1; k <= VISIBLE_ROWS / 2 + 1; k++) {
                int v = value + k;
                if (v < min || v > max) {
                    continue;
                }
                float y = centerY + k * row + offset;
                // Alpha fades with distance from the centre, from full at the centre to zero three
                // rows away; the original alpha is restored after the loop.
                textPaint.setAlpha((int) (alpha * Math.max(0f, 1f - Math.abs(y - centerY) / (row * 3))));
                canvas.drawText(v < 10 ? "0" + v : String.valueOf(v), getWidth() / 2f, y + baseline, textPaint);
            }
            textPaint.setAlpha(alpha);
            canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, dividerPaint);
            canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, dividerPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float row = rowHeight();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = lastY = event.getY();
                    valueAtDown = value;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Dragging down makes the offset positive and moves to smaller values. Each
                    // time the offset passes half a row, the value changes by one and the offset
                    // moves back one row. At min or max the loops stop and the offset keeps
                    // growing.
                    offset += event.getY() - lastY;
                    lastY = event.getY();
                    while (offset > row / 2 && value > min) {
                        value--;
                        offset -= row;
                    }
                    while (offset < -row / 2 && value < max) {
                        value++;
                        offset += row;
                    }
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    // Movement under the touch slop counts as a tap on a row. For example, with 72
                    // px rows in a 360 px view, a tap at y 320 gives round(140 / 72) = 2, which
                    // moves two values down, clamped by setValue.
                    if (Math.abs(event.getY() - downY) < touchSlop) {
                        setValue(value + Math.round((event.getY() - getHeight() / 2f) / row));
                    } else {
                        setValue(value);
                    }
                    // Only a changed value notifies the picker, so a tap on the centre row or a
                    // drag back to the start reports nothing.
                    if (value != valueAtDown) {
                        picker.onWheelChanged();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // Cancel snaps the wheel back but never notifies, even if the value changed
                    // during the drag.
                    setValue(value);
                    return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
