/*
 * Binds the message detail screen's views into its annotated fields and wires clicks on the back
 * area to the screen's click method. bind looks up each id with findRequiredView, which fails with
 * the given field description if the view is absent, then casts the view to the field's type.
 * unbind clears those seven fields again.
 */
package com.valtedor.krifation.ui.activities.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loading, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.sv_message, "field 'mMessageSv'");
    target.mMessageSv = finder.castView(view, R.id.sv_message, "field 'mMessageSv'");
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'mMessageTitleTv'");
    target.mMessageTitleTv = finder.castView(view, R.id.tv_message_title, "field 'mMessageTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_content, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the back view.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mLoadingView = null;
    target.mMessageSv = null;
    target.mMessageTitleTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
  }
}
