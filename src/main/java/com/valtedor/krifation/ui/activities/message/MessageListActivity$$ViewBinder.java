/*
 * Binds the message list screen's title, back and list views into its annotated fields, failing
 * with the field description if any id is missing. Clicks on the back area go through a debouncing
 * listener to the screen's click method, and unbind nulls the three fields.
 */
package com.valtedor.krifation.ui.activities.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.lv_message, "field 'mMessageLv'");
    target.mMessageLv = finder.castView(view, R.id.lv_message, "field 'mMessageLv'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * The click listener set in bind stays on the back view; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mMessageLv = null;
  }
}
