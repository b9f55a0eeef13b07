/*
 * Wires the four annotated view fields of ModifyPhoneSecFragment to views in its inflated layout,
 * and clears them again. bind runs when the fragment calls ButterKnife.bind, and unbind runs when
 * it calls ButterKnife.unbind.
 */
package com.fenrimex.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.usercenter.view.NormalButton;

public class ModifyPhoneSecFragment$$ViewBinder<T extends ModifyPhoneSecFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up in source, with the field name used in the error for a missing view.
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.etVCode, "field 'etVCode'");
    target.etVCode = finder.castView(view, R.id.etVCode, "field 'etVCode'");
    view = finder.findRequiredView(source, R.id.tv_getVCode, "field 'tvGetVCode'");
    target.tvGetVCode = finder.castView(view, R.id.tv_getVCode, "field 'tvGetVCode'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.tv_newPhone, "field 'tvNewPhone'");
    target.tvNewPhone = finder.castView(view, R.id.tv_newPhone, "field 'tvNewPhone'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields releases the destroyed view hierarchy so the fragment does not hold it.
    target.etVCode = null;
    target.tvGetVCode = null;
    target.btnCommit = null;
    target.tvNewPhone = null;
  }
}
