/*
 * Binds the currency icon and amount field of an AmountInputLayout from the views found by id in
 * the source, and nulls both fields in unbind. Each lookup is required, so a layout missing either
 * id fails during bind rather than leaving a null field.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class AmountInputLayout$$ViewBinder<T extends com.valtedor.krifation.ui.customerviews.AmountInputLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_rmb, "field 'mRmbIv'");
    target.mRmbIv = finder.castView(view, R.id.iv_rmb, "field 'mRmbIv'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'mAmountEt'");
    target.mAmountEt = finder.castView(view, R.id.et_amount, "field 'mAmountEt'");
  }

  @Override
  public void unbind(T target) {
    target.mRmbIv = null;
    target.mAmountEt = null;
  }
}
