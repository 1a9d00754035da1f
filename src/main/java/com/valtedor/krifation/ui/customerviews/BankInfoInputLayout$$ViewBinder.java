/*
 * Binds the six views of a BankInfoInputLayout: the name, ID card number, bank branch and account
 * number edit fields, the city text view and the underlined city prompt. bind finds each view by
 * id in the source and casts it to its field's type, and unbind nulls the same six fields.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class BankInfoInputLayout$$ViewBinder<T extends com.valtedor.krifation.ui.customerviews.BankInfoInputLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_bank_info_account_name, "field 'mUserNameEt'");
    target.mUserNameEt = finder.castView(view, R.id.et_bank_info_account_name, "field 'mUserNameEt'");
    view = finder.findRequiredView(source, R.id.et_bank_info_id_card_no, "field 'mIdCardNoEt'");
    target.mIdCardNoEt = finder.castView(view, R.id.et_bank_info_id_card_no, "field 'mIdCardNoEt'");
    view = finder.findRequiredView(source, R.id.tv_bank_info_account_city_content, "field 'mCityTv'");
    target.mCityTv = finder.castView(view, R.id.tv_bank_info_account_city_content, "field 'mCityTv'");
    // The cast targets UnderlineTextView, so the view with id utv_bank_info_account_city must be
    // of that type or the cast fails during bind.
    view = finder.findRequiredView(source, R.id.utv_bank_info_account_city, "field 'mCityUtv'");
    target.mCityUtv = finder.castView(view, R.id.utv_bank_info_account_city, "field 'mCityUtv'");
    view = finder.findRequiredView(source, R.id.et_bank_info_open_account_bank, "field 'mOpenAccountBankEt'");
    target.mOpenAccountBankEt = finder.castView(view, R.id.et_bank_info_open_account_bank, "field 'mOpenAccountBankEt'");
    view = finder.findRequiredView(source, R.id.et_bank_info_account_no, "field 'mAccountNoEt'");
    target.mAccountNoEt = finder.castView(view, R.id.et_bank_info_account_no, "field 'mAccountNoEt'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all six drops the target's references to the inflated views, and any of these
    // fields read after unbind is null.
    target.mUserNameEt = null;
    target.mIdCardNoEt = null;
    target.mCityTv = null;
    target.mCityUtv = null;
    target.mOpenAccountBankEt = null;
    target.mAccountNoEt = null;
  }
}
