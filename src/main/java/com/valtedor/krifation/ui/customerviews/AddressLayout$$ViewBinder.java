/*
 * Connects the three text views of an AddressLayout to the views found by id in the given source,
 * and later clears them. bind looks up each required view and casts it into the matching field,
 * and unbind sets the same three fields to null.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class AddressLayout$$ViewBinder<T extends com.valtedor.krifation.ui.customerviews.AddressLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when this id is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.tv_phone, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.tv_address, "field 'mAddressTv'");
  }

  @Override
  public void unbind(T target) {
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
  }
}
