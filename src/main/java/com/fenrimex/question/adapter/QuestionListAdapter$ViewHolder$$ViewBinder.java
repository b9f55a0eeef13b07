/*
 * Copies the view with id questionView from the source into a QuestionListAdapter.ViewHolder, and
 * nulls it again on unbind. ButterKnife.bind in that ViewHolder runs this.
 */
package com.fenrimex.question.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class QuestionListAdapter$ViewHolder$$ViewBinder<T extends QuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no such id; the quoted field name is used in that
    // error message.
    view = finder.findRequiredView(source, R.id.questionView, "field 'questionView'");
    target.questionView = finder.castView(view, R.id.questionView, "field 'questionView'");
  }

  @Override public void unbind(T target) {
    target.questionView = null;
  }
}
