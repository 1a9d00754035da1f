/*
 * Connects the seven view fields of a CartFragment to views in its inflated layout and later
 * releases them. bind looks each field up by resource id in the source and casts it to the field's
 * type. unbind clears the same fields, so the fragment may use them only between the two calls.
 */
package com.valtedor.krifation.ui.fragments.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: ButterKnife's finder fails with an error naming the quoted field if
   * the id is absent, so every id listed here must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.utv_operation, "field 'mOperationUtv'");
    target.mOperationUtv = finder.castView(view, R.id.utv_operation, "field 'mOperationUtv'");
    view = finder.findRequiredView(source, R.id.cb_choose, "field 'mChooseCb'");
    target.mChooseCb = finder.castView(view, R.id.cb_choose, "field 'mChooseCb'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mAccountTv'");
    target.mAccountTv = finder.castView(view, R.id.tv_account, "field 'mAccountTv'");
    view = finder.findRequiredView(source, R.id.layout_take_order, "field 'mTakeOrderLayout'");
    target.mTakeOrderLayout = finder.castView(view, R.id.layout_take_order, "field 'mTakeOrderLayout'");
    view = finder.findRequiredView(source, R.id.utv_delete, "field 'mDeleteUtv'");
    target.mDeleteUtv = finder.castView(view, R.id.utv_delete, "field 'mDeleteUtv'");
    view = finder.findRequiredView(source, R.id.lv_cart, "field 'mCartLv'");
    target.mCartLv = finder.castView(view, R.id.lv_cart, "field 'mCartLv'");
    view = finder.findRequiredView(source, R.id.layout_operation, "field 'mOperationLayout'");
    target.mOperationLayout = finder.castView(view, R.id.layout_operation, "field 'mOperationLayout'");
  }

  /**
   * Nulls each bound field so the fragment holds no view references after its views are gone.
   */
  @Override public void unbind(T target) {
    target.mOperationUtv = null;
    target.mChooseCb = null;
    target.mAccountTv = null;
    target.mTakeOrderLayout = null;
    target.mDeleteUtv = null;
    target.mCartLv = null;
    target.mOperationLayout = null;
  }
}
