/*
 * Wires a GoodItemLayout's picture, name, size, number and price views from its inflated layout by
 * id, and nulls all five in unbind.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtedor.krifation.R;

public class GoodItemLayout$$ViewBinder<T extends GoodItemLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails if an id is missing from source, and castView
   * fails if the view is not the field's declared type, naming the field in either message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_picture, "field 'mPictureSdv'");
    target.mPictureSdv = finder.castView(view, R.id.sdv_picture, "field 'mPictureSdv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mSizeTv'");
    target.mSizeTv = finder.castView(view, R.id.tv_size, "field 'mSizeTv'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.tv_number, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.tv_price, "field 'mPriceTv'");
  }

  /**
   * Clearing the fields drops the references to the inflated views, so later calls on the layout
   * see null.
   */
  @Override public void unbind(T target) {
    target.mPictureSdv = null;
    target.mNameTv = null;
    target.mSizeTv = null;
    target.mNumberTv = null;
    target.mPriceTv = null;
  }
}
