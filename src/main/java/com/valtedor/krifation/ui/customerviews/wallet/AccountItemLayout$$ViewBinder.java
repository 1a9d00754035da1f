/*
 * Fills the six view fields of an AccountItemLayout from its inflated layout and clears them on
 * unbind. Each field is found by id in the source with findRequiredView, which fails with the
 * quoted field description when the id is missing. castView then converts the found view to the
 * field's declared type.
 */
package com.valtedor.krifation.ui.customerviews.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class AccountItemLayout$$ViewBinder<T extends AccountItemLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_bank, "field 'mBankSdv'");
    target.mBankSdv = finder.castView(view, R.id.sdv_bank, "field 'mBankSdv'");
    view = finder.findRequiredView(source, R.id.iv_thirdparty, "field 'mThirdpartyIv'");
    target.mThirdpartyIv = finder.castView(view, R.id.iv_thirdparty, "field 'mThirdpartyIv'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'mTypeNameTv'");
    target.mTypeNameTv = finder.castView(view, R.id.tv_type_name, "field 'mTypeNameTv'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv'");
    target.mUserNameTv = finder.castView(view, R.id.tv_user_name, "field 'mUserNameTv'");
    view = finder.findRequiredView(source, R.id.tv_open_account_bank, "field 'mOpenAccountBankTv'");
    target.mOpenAccountBankTv = finder.castView(view, R.id.tv_open_account_bank, "field 'mOpenAccountBankTv'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mAccountTv'");
    target.mAccountTv = finder.castView(view, R.id.tv_account, "field 'mAccountTv'");
  }

  /**
   * Sets every bound field back to null. AccountItemLayout's setters use these fields without null
   * checks, so they must not be called after this.
   */
  @Override public void unbind(T target) {
    target.mBankSdv = null;
    target.mThirdpartyIv = null;
    target.mTypeNameTv = null;
    target.mUserNameTv = null;
    target.mOpenAccountBankTv = null;
    target.mAccountTv = null;
  }
}
