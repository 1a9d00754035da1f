/*
 * Binds the buyer wallet layout to a BuyerWalletFragment. The tip and money text views go into the
 * fragment's fields. Four tappable views each get a debounced listener that forwards to the
 * fragment's click(View). unbind clears only the two text fields.
 */
package com.valtedor.krifation.ui.fragments.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class BuyerWalletFragment$$ViewBinder<T extends BuyerWalletFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the id is missing from source, and
    // castView casts the view to the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.tv_tip, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mMoneyTv'");
    target.mMoneyTv = finder.castView(view, R.id.tv_money, "field 'mMoneyTv'");
    view = finder.findRequiredView(source, R.id.iv_wallet_center, "method 'click'");
    // The debounced listener drops a repeat tap until the main thread has handled the current one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_at_once_to_recharge, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_wallet_particular, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_withdraw, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
  }

  /**
   * The four listeners stay attached and keep a reference to the target after unbind.
   */
  @Override public void unbind(T target) {
    target.mTipTv = null;
    target.mMoneyTv = null;
  }
}
