/*
 * Finds the view lv_withdraw_particular in source, failing if it is absent, and stores it in the
 * fragment's mWithdrawParticularLv field; unbind sets that field back to null.
 */
package com.valtedor.krifation.ui.fragments.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class WithdrawParticularListFragment$$ViewBinder<T extends WithdrawParticularListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_withdraw_particular, "field 'mWithdrawParticularLv'");
    target.mWithdrawParticularLv = finder.castView(view, R.id.lv_withdraw_particular, "field 'mWithdrawParticularLv'");
  }

  @Override public void unbind(T target) {
    target.mWithdrawParticularLv = null;
  }
}
