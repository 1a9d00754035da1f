/*
 * Connects the order form's views to the activity and routes four clickable views to its single
 * click method. bind() stores ten views in fields and attaches a debounced listener to each
 * clickable view. unbind() nulls only the stored fields. The activity's setup code expects every
 * field to be set before it runs.
 */
package com.valtedor.krifation.ui.activities.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class CreateOrderActivity$$ViewBinder<T extends CreateOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws, naming the quoted field, when the inflated layout lacks the id.
    // Setup therefore fails early instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    // The goods container is a LinearLayout; the activity adds one row per shop entry to it.
    view = finder.findRequiredView(source, R.id.layout_goods, "field 'mGoodsLayout'");
    target.mGoodsLayout = finder.castView(view, R.id.layout_goods, "field 'mGoodsLayout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.tv_phone, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.tv_address, "field 'mAddressTv'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'mDiscountTv'");
    target.mDiscountTv = finder.castView(view, R.id.tv_discount, "field 'mDiscountTv'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTotalTv'");
    target.mTotalTv = finder.castView(view, R.id.tv_total, "field 'mTotalTv'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'mFeeTv'");
    target.mFeeTv = finder.castView(view, R.id.tv_fee, "field 'mFeeTv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.tv_price, "field 'mPriceTv'");
    // The back, protocol, pay and address-edit views share one handler, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v);
        }
      });
    // The protocol link is bound only for clicks and never kept as a field.
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v);
        }
      });
    // The pay area triggers the address and amount checks in the activity's click method.
    view = finder.findRequiredView(source, R.id.layout_pay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v);
        }
      });
    // The address edit icon opens the address editor with the current address.
    view = finder.findRequiredView(source, R.id.iv_address_edit, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v);
        }
      });
  }

  /**
   * The four click-only views have no field, so nothing is cleared for them here.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mGoodsLayout = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.mDiscountTv = null;
    target.mTotalTv = null;
    target.mFeeTv = null;
    target.mPriceTv = null;
  }
}
