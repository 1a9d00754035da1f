/*
 * Binds the recharge result screen. Six text views are looked up by id and cast into the
 * activity's fields. The back row and the finish text each get a debouncing listener that calls
 * the activity's click method. unbind nulls the six fields, and the two views bound only for
 * clicks have no field to clear.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class BuyerWalletRechargeResultActivity$$ViewBinder<T extends BuyerWalletRechargeResultActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id, or a view of another type, makes bind fail with an error that names the field.
    target.mTitleTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    target.mBackTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'"), R.id.tv_back, "field 'mBackTv'");
    target.mRechargeStatusTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_recharge_status, "field 'mRechargeStatusTv'"), R.id.tv_recharge_status, "field 'mRechargeStatusTv'");
    target.mRechargeAccountNameTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_recharge_account_name, "field 'mRechargeAccountNameTv'"), R.id.tv_recharge_account_name, "field 'mRechargeAccountNameTv'");
    target.mRechargeAccountTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_recharge_account, "field 'mRechargeAccountTv'"), R.id.tv_recharge_account, "field 'mRechargeAccountTv'");
    target.mRechargeAmountTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_recharge_amount, "field 'mRechargeAmountTv'"), R.id.tv_recharge_amount, "field 'mRechargeAmountTv'");
    // One local is reused for both views that are bound only for clicks.
    View view;
    view = (View)finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    // Debouncing ignores a repeat tap that comes too soon, so a double tap on finish normally
    // posts its event only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_finish, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mRechargeStatusTv = null;
    target.mRechargeAccountNameTv = null;
    target.mRechargeAccountTv = null;
    target.mRechargeAmountTv = null;
  }
}
