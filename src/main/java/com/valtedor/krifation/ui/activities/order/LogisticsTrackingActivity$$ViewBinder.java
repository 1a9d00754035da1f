/*
 * Connects the logistics screen's title, tab strip and pager to the activity and routes two header
 * icons to its click method. bind() stores four views and adds debounced listeners, and unbind()
 * clears the four fields. Binding must finish before the activity sets up its tabs.
 */
package com.valtedor.krifation.ui.activities.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class LogisticsTrackingActivity$$ViewBinder<T extends LogisticsTrackingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    // The tab strip and the pager are both required because the activity links them together once
    // the logistics data arrives.
    view = finder.findRequiredView(source, R.id.indicv_top_tab, "field 'mTopTabIndicv'");
    target.mTopTabIndicv = finder.castView(view, R.id.indicv_top_tab, "field 'mTopTabIndicv'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mContentVp'");
    target.mContentVp = finder.castView(view, R.id.vp_content, "field 'mContentVp'");
    // The back and right icons both call click. Only the back icon has an effect there.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_right, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v);
        }
      });
  }

  /**
   * Click-only views have no fields, so only the four stored views are nulled.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mTopTabIndicv = null;
    target.mContentVp = null;
  }
}
