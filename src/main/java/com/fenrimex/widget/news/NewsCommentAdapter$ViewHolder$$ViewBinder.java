/*
 * Wires a comment row's seven views into the fields of NewsCommentAdapter.ViewHolder, and later
 * clears them. bind looks up each id under the source view and casts it to the field's declared
 * type. unbind drops the same seven references.
 */
package com.fenrimex.widget.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class NewsCommentAdapter$ViewHolder$$ViewBinder<T extends NewsCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds a view by id, throwing an exception that quotes the field name if the
   * row layout lacks that id. It then casts the view to the target field's type. So binding fails
   * for a layout that is missing any of these seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvZan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tvZan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.llCommentLayout, "field 'llCommentLayout'");
    target.llCommentLayout = finder.castView(view, R.id.llCommentLayout, "field 'llCommentLayout'");
    view = finder.findRequiredView(source, R.id.llTopLayout, "field 'llTopLayout'");
    target.llTopLayout = finder.castView(view, R.id.llTopLayout, "field 'llTopLayout'");
  }

  /**
   * Nulls the same seven fields that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvZan = null;
    target.llCommentLayout = null;
    target.llTopLayout = null;
  }
}
