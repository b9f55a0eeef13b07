/*
 * Connects the views of a NewsDetailView layout to that view's fields and click handler, then
 * clears those fields again. bind looks up each id under source, casts the view to the field's
 * type and stores it on target. For llComment, tvShare and iv_actionbar_left it also sets a
 * debouncing listener that forwards the click to target.onClick. unbind sets the same sixteen
 * fields back to null.
 */
package com.fenrimex.widget.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrimex.R;

public class NewsDetailView$$ViewBinder<T extends com.fenrimex.widget.news.NewsDetailView>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing under source, and the text passed with it names
   * the field or method, so the failure says which binding broke; castView then checks the view
   * against the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_news_detail, "field 'll_news_detail'");
    target.ll_news_detail = finder.castView(view, R.id.ll_news_detail, "field 'll_news_detail'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rb_new, "field 'rb_new'");
    target.rb_new = finder.castView(view, R.id.rb_new, "field 'rb_new'");
    view = finder.findRequiredView(source, R.id.rb_hot, "field 'rb_hot'");
    target.rb_hot = finder.castView(view, R.id.rb_hot, "field 'rb_hot'");
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rg_tab'");
    target.rg_tab = finder.castView(view, R.id.rg_tab, "field 'rg_tab'");
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    // The description names both the field and onClick because this one view serves both bindings.
    view = finder.findRequiredView(source, R.id.llComment, "field 'llComment' and method 'onClick'");
    target.llComment = finder.castView(view, R.id.llComment, "field 'llComment'");
    // DebouncingOnClickListener ignores a second click that comes before its reset runs on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.ivCollect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tvZan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tvZan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onClick'");
    target.tvShare = finder.castView(view, R.id.tvShare, "field 'tvShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
    target.sv_container = finder.castView(view, R.id.sv_container, "field 'sv_container'");
    view = finder.findRequiredView(source, R.id.llCommentInput, "field 'llCommentInput'");
    target.llCommentInput = finder.castView(view, R.id.llCommentInput, "field 'llCommentInput'");
    view = finder.findRequiredView(source, R.id.chat_operate_area, "field 'chat_operate_area'");
    target.chat_operate_area = finder.castView(view, R.id.chat_operate_area, "field 'chat_operate_area'");
    view = finder.findRequiredView(source, R.id.chat_edit_input, "field 'chat_edit_input'");
    target.chat_edit_input = finder.castView(view, R.id.chat_edit_input, "field 'chat_edit_input'");
    view = finder.findRequiredView(source, R.id.tvSendComment, "field 'tvSendComment'");
    target.tvSendComment = finder.castView(view, R.id.tvSendComment, "field 'tvSendComment'");
    view = finder.findRequiredView(source, R.id.top_progress_bar, "field 'top_progress_bar'");
    target.top_progress_bar = finder.castView(view, R.id.top_progress_bar, "field 'top_progress_bar'");
    // This view is looked up only for its click handler; no field on target holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_actionbar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views and still refer to
   * target.
   */
  @Override public void unbind(T target) {
    target.ll_news_detail = null;
    target.viewPager = null;
    target.rb_new = null;
    target.rb_hot = null;
    target.rg_tab = null;
    target.actionBarView = null;
    target.llComment = null;
    target.ivCollect = null;
    target.tvZan = null;
    target.tvShare = null;
    target.sv_container = null;
    target.llCommentInput = null;
    target.chat_operate_area = null;
    target.chat_edit_input = null;
    target.tvSendComment = null;
    target.top_progress_bar = null;
  }
}
