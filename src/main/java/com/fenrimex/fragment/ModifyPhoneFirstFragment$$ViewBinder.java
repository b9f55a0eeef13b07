/*
 * Wires the four annotated view fields of ModifyPhoneFirstFragment to views in its inflated
 * layout, and clears them again. bind runs when the fragment calls ButterKnife.bind, and unbind
 * runs when it calls ButterKnife.unbind.
 */
package com.fenrimex.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.usercenter.view.NormalButton;

public class ModifyPhoneFirstFragment$$ViewBinder<T extends ModifyPhoneFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks up each id in source and puts the quoted field name into the error it
    // raises when the view is absent. castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops references to the destroyed view hierarchy, so the fragment does
    // not keep it alive.
    target.tvPhone = null;
    target.etPassword = null;
    target.etPhone = null;
    target.btnCommit = null;
  }
}
