/*
 * Connects a WalletFragment to its views. bind looks up each required view in source and stores
 * the tip and money text views into the target's fields. It also attaches a debouncing click
 * listener to five views, and every listener forwards to target.click, which then branches on the
 * clicked view's id. unbind clears only the two text-view fields and leaves the click listeners on
 * the views.
 */
package com.valtedor.krifation.ui.fragments.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class WalletFragment$$ViewBinder<T extends WalletFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted string names the
    // member the view was meant for, for that failure's message.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.tv_tip, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mMoneyTv'");
    target.mMoneyTv = finder.castView(view, R.id.tv_money, "field 'mMoneyTv'");
    view = finder.findRequiredView(source, R.id.iv_wallet_center, "method 'click'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, and only then calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_earn_particular, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_withdraw_particular, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_wallet_particular, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_withdraw, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the two fields are nulled; the listeners keep a reference to target for as long as the
   * views hold them.
   */
  @Override public void unbind(T target) {
    target.mTipTv = null;
    target.mMoneyTv = null;
  }
}
