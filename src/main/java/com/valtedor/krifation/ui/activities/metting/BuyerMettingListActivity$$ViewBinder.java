/*
 * Links the meeting list layout to BuyerMettingListActivity. bind finds and casts the title, the
 * back text, the tab indicator and the pager into fields and routes layout_back clicks to
 * target.click. unbind clears those four fields.
 */
package com.valtedor.krifation.ui.activities.metting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class BuyerMettingListActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.metting.BuyerMettingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.indicv_top_tab, "field 'mTopTabIndicv'");
    target.mTopTabIndicv = finder.castView(view, R.id.indicv_top_tab, "field 'mTopTabIndicv'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mContentVp'");
    target.mContentVp = finder.castView(view, R.id.vp_content, "field 'mContentVp'");
    // layout_back gets no field, only a debouncing listener, so a quick repeated tap calls click
    // once.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the click listener attached in bind stays on its view.
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mTopTabIndicv = null;
    target.mContentVp = null;
  }
}
