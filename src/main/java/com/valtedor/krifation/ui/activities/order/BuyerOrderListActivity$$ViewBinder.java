/*
 * Connects the order-list screen's layout views to the activity. bind looks up each required view
 * by id in the source, casts it into the matching field, and attaches debounced click listeners
 * that send taps on the search icon and the back icon to target.click. unbind clears the same five
 * fields that bind fills.
 */
package com.valtedor.krifation.ui.activities.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class BuyerOrderListActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.order.BuyerOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    // The search icon is both stored in a field and given a click handler, so its lookup message
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mSearchIv' and method 'click'");
    target.mSearchIv = finder.castView(view, R.id.iv_right, "field 'mSearchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.indicv_top_tab, "field 'mTopTabIndicv'");
    target.mTopTabIndicv = finder.castView(view, R.id.indicv_top_tab, "field 'mTopTabIndicv'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mContentVp'");
    target.mContentVp = finder.castView(view, R.id.vp_content, "field 'mContentVp'");
    // The back icon is looked up only for its click handler and is kept in no field, which is why
    // unbind does not touch it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mSearchIv = null;
    target.mTopTabIndicv = null;
    target.mContentVp = null;
  }
}
