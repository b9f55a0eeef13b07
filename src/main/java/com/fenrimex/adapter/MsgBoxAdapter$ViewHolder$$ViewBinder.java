/*
 * Fills a message row holder's six view fields by looking up each id in the row view and casting
 * it to the field's type, and nulls them on unbind. MsgBoxAdapter's ViewHolder constructor starts
 * the bind, with the inflated row view as source.
 */
package com.fenrimex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class MsgBoxAdapter$ViewHolder$$ViewBinder<T extends com.fenrimex.adapter.MsgBoxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a different order from the field declarations, which makes no difference
   * because each field is set on its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_msg_icon, "field 'ivMsgIcon'");
    target.ivMsgIcon = finder.castView(view, R.id.iv_msg_icon, "field 'ivMsgIcon'");
    view = finder.findRequiredView(source, R.id.iv_unread, "field 'ivUnread'");
    target.ivUnread = finder.castView(view, R.id.iv_unread, "field 'ivUnread'");
    view = finder.findRequiredView(source, R.id.fl_msg_icon, "field 'flMsgIcon'");
    target.flMsgIcon = finder.castView(view, R.id.fl_msg_icon, "field 'flMsgIcon'");
    view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tvMsgTitle'");
    target.tvMsgTitle = finder.castView(view, R.id.tv_msg_title, "field 'tvMsgTitle'");
    view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'tvMsgTime'");
    target.tvMsgTime = finder.castView(view, R.id.tv_msg_time, "field 'tvMsgTime'");
    view = finder.findRequiredView(source, R.id.tv_msg_content, "field 'tvMsgContent'");
    target.tvMsgContent = finder.castView(view, R.id.tv_msg_content, "field 'tvMsgContent'");
  }

  /**
   * Drops the holder's references to the row's views; the fields must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.ivMsgIcon = null;
    target.ivUnread = null;
    target.flMsgIcon = null;
    target.tvMsgTitle = null;
    target.tvMsgTime = null;
    target.tvMsgContent = null;
  }
}
