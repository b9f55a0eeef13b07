/*
 * Shows a date picker in a dialog that starts at the date given by setDate, or at the current time
 * if none was set. Every pick is mirrored into a formatted label and into chosenDate. On the
 * finish button, chosenDate goes to the listener and the dialog is dismissed. setDate only takes
 * effect when called before the view is created, because mDate is read only in onCreateView. Views
 * are bound after inflation and unbound in onDestroyView.
 */
package com.fenrimex.widget.datepicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrimex.R;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;
import com.vc.android.util.ULog;

import java.util.Calendar;
import java.util.Date;

/**
 * The listener arrives only through the listener constructor and is kept in a field. The lint check
 * on non-default fragment constructors is suppressed for this. The framework re-creates the dialog
 * (after rotation or restore) through the no-argument constructor, without a listener.
 */
@SuppressLint("ValidFragment")
public class DatePickerDlg extends DialogFragment {

    @Bind(R.id.date_picker)
    DatePicker datePicker;
    @Bind(R.id.tv_date_display)
    TextView tvDateDisplay;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    Date mDate = null;
    /**
     * Holds the year followed by a two-digit month and day with no separators; month 3 and day 9
     * give the year then "0309".
     */
    String chosenDate;

    public void setDate(Date date) {
        this.mDate = date;
    }

    /**
     * Null when the dialog was built with the no-argument constructor; onClick then only
     * dismisses.
     */
    DateListener mListener;
    public interface DateListener {
        void onDateSetted(String dateStr);
    }

    public DatePickerDlg() {
    }

    public DatePickerDlg(DateListener listener) {
        mListener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);
        setCancelable(true);// 触摸取消
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_datepicker, container);

        // Binding must happen before any of the bound fields below are touched.
        ButterKnife.bind(this, view);

        Calendar calendar = Calendar.getInstance();

        // 获取布局view的主题颜色
        int themeColor = Color.parseColor("#" + GlobalPara.mTheme.getTheme_color());

        if (mDate != null) {
            calendar.setTime(mDate);
        }

        StringBuilder initialDate = new StringBuilder();
        initialDate.append(calendar.get(Calendar.YEAR));
        // Calendar months are zero-based, hence the +1. Months and days below 10 get a leading
        // zero, so month index 0 becomes "01".
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            initialDate.append("0");
        }
        initialDate.append(calendar.get(Calendar.MONTH) + 1);
        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
            initialDate.append("0");
        }
        initialDate.append(calendar.get(Calendar.DAY_OF_MONTH));
        chosenDate = initialDate.toString();
        // The label string is formatted with the year, the 1-based month and the day as three
        // integers.
        tvDateDisplay.setText(String.format(getString(R.string.date), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar
                .get(Calendar.DAY_OF_MONTH)));

        datePicker.setTextColor(getResources().getColor(R.color.item_ver_txtcol))
                .setFlagTextColor(getResources().getColor(R.color.hint_txtcol))
                .setDividerLineColor(themeColor)
                .setBackground(Color.WHITE)//设置控件的背景色
                .setTextSize(Util.dip2px(getActivity(), 20))//设置日期字体大小
                .setFlagTextSize(Util.dip2px(getActivity(), 20))//设置年月日字体大小
                .setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                        ULog.error("DatePicker", year + "-" + monthOfYear + "-" + dayOfMonth);
                        StringBuilder pickedDate = new StringBuilder();
                        pickedDate.append(year);
                        if (monthOfYear < 10) {
                            pickedDate.append("0");
                        }
                        pickedDate.append(monthOfYear);
                        if (dayOfMonth < 10) {
                            pickedDate.append("0");
                        }
                        pickedDate.append(dayOfMonth);
                        // Each change overwrites chosenDate, so finish sends the most recent pick,
                        // or the initial date if nothing was picked.
                        chosenDate = pickedDate.toString();
                        tvDateDisplay.setText(String.format(getString(R.string.date), year, monthOfYear, dayOfMonth));
                    }

                });
        // A date is pushed into the picker only when one was given; otherwise the picker is left
        // at whatever date it starts with.
        if (mDate != null) {
            datePicker.setDate(mDate);
        }
        return view;
    }

    /**
     * Sizes the dialog window to scale times the screen width in portrait, or the screen height
     * otherwise. For example, scale 0.8 on a 1080-pixel-wide portrait screen gives a width of 864.
     * The dialog's window must already exist.
     */
    private void setDialogWidth(Dialog dialog, double scale) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            params.width = (int) (display.getWidth() * scale);
        } else {
            params.width = (int) (display.getHeight() * scale);
        }
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the dialog's view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_finish})
    public void onClick() {
        // Nothing is delivered if there is no listener or chosenDate is empty, but the dialog is
        // dismissed in every case. The state-loss variant lets dismissal go through even after the
        // host's state has been saved.
        if (mListener != null && !TextUtils.isEmpty(chosenDate)) {
            mListener.onDateSetted(chosenDate);
        }
        dismissAllowingStateLoss();
    }
}
