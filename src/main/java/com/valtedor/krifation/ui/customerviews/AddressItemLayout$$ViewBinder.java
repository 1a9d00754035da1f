/*
 * Assigns the name, phone and address text views of an `AddressItemLayout` and clears them. `bind`
 * finds each id in the source and casts it, and `unbind` resets the three fields to null.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class AddressItemLayout$$ViewBinder<T extends com.valtedor.krifation.ui.customerviews.AddressItemLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field text if the id is not found.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.tv_phone, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.tv_address, "field 'mAddressTv'");
  }

  /**
   * Clears the fields set by `bind`.
   */
  @Override public void unbind(T target) {
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
  }
}
