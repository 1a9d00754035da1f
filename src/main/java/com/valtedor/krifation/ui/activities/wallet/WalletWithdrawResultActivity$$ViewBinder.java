/*
 * Binds the withdrawal result screen's views to WalletWithdrawResultActivity. bind looks up each
 * required view in source and casts it onto the matching target field. It also routes clicks on
 * the finish text and on the back layout to target.click, and unbind clears the fields again. bind
 * must run after the layout is inflated, because every lookup is required.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class WalletWithdrawResultActivity$$ViewBinder<T extends WalletWithdrawResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so a layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.tv_withdarw_status, "field 'mWithdarwStatusTv'");
    target.mWithdarwStatusTv = finder.castView(view, R.id.tv_withdarw_status, "field 'mWithdarwStatusTv'");
    view = finder.findRequiredView(source, R.id.tv_withdarw_amount, "field 'mWithdarwAmountTv'");
    target.mWithdarwAmountTv = finder.castView(view, R.id.tv_withdarw_amount, "field 'mWithdarwAmountTv'");
    view = finder.findRequiredView(source, R.id.tv_withdarw_account, "field 'mWithdarwAccountTv'");
    target.mWithdarwAccountTv = finder.castView(view, R.id.tv_withdarw_account, "field 'mWithdarwAccountTv'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'mFinishTv' and method 'click'");
    target.mFinishTv = finder.castView(view, R.id.tv_finish, "field 'mFinishTv'");
    // The debouncing listener ignores further taps until it re-enables itself after the current
    // click, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // layout_back only gets a listener and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mWithdarwStatusTv = null;
    target.mWithdarwAmountTv = null;
    target.mWithdarwAccountTv = null;
    target.mFinishTv = null;
  }
}
