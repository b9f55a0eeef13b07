/*
 * Copies the dialog's date text, picker and finish button out of the inflated view into the
 * target's fields. Each lookup fails with the quoted field name if its id is missing. It also
 * wires the finish button to the target's onClick, and unbind clears the same three fields.
 */
package com.fenrimex.widget.datepicker;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrimex.R;

public class DatePickerDlg$$ViewBinder<T extends DatePickerDlg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date_display, "field 'tvDateDisplay'");
    target.tvDateDisplay = finder.castView(view, R.id.tv_date_display, "field 'tvDateDisplay'");
    view = finder.findRequiredView(source, R.id.date_picker, "field 'datePicker'");
    target.datePicker = finder.castView(view, R.id.date_picker, "field 'datePicker'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    // Clicks go through a debouncing listener, so a quick second tap is dropped instead of calling
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Runs when the target's view is torn down, so it keeps no references to the destroyed views.
   */
  @Override public void unbind(T target) {
    target.tvDateDisplay = null;
    target.datePicker = null;
    target.btnFinish = null;
  }
}
