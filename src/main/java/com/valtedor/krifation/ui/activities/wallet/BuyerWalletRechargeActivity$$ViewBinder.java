/*
 * Connects the recharge screen's layout to its activity. bind looks up each required view by id
 * and casts it into the matching field. It also gives five views a debouncing click listener that
 * forwards to the activity's single click method. The agreement link and the recharge button each
 * get their field and their listener from one lookup, while the back, WeChat and Alipay rows only
 * get listeners. unbind clears the nine fields again and does not touch the listeners.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privetra.leopard.widget.gridview.CustomerGridView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.AmountInputLayout;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;

public class BuyerWalletRechargeActivity$$ViewBinder<T extends BuyerWalletRechargeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is missing from the layout. castView fails if the view is
    // not of the field's type. In both cases the text argument names the field in the error
    // message.
    target.mTitleTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    target.mBackTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'"), R.id.tv_back, "field 'mBackTv'");
    target.mAmmountInput = (AmountInputLayout) finder.castView((View)finder.findRequiredView(source, R.id.input_ammount, "field 'mAmmountInput'"), R.id.input_ammount, "field 'mAmmountInput'");
    // One lookup serves both the field and the click binding, so the description names both.
    View view = (View)finder.findRequiredView(source, R.id.layout_recharge_agreement, "field 'mRechargeAgreementLayout' and method 'click'");
    target.mRechargeAgreementLayout = (UnderlineTextView) finder.castView(view, R.id.layout_recharge_agreement, "field 'mRechargeAgreementLayout'");
    // A debouncing listener ignores a repeat click that comes too soon after the last one. A quick
    // double tap therefore calls click once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.layout_to_recharge, "field 'mToRechargeLayout' and method 'click'");
    target.mToRechargeLayout = (UnderlineTextView) finder.castView(view, R.id.layout_to_recharge, "field 'mToRechargeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mAgreementCb = (CheckBox) finder.castView((View)finder.findRequiredView(source, R.id.cb_agreement, "field 'mAgreementCb'"), R.id.cb_agreement, "field 'mAgreementCb'");
    target.mWechatSelectIv = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_wechat_selected, "field 'mWechatSelectIv'"), R.id.iv_wechat_selected, "field 'mWechatSelectIv'");
    target.mAlipaySelectedIv = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_alipay_selected, "field 'mAlipaySelectedIv'"), R.id.iv_alipay_selected, "field 'mAlipaySelectedIv'");
    target.mRechargeAmountGv = (CustomerGridView) finder.castView((View)finder.findRequiredView(source, R.id.gv_recharge_amount, "field 'mRechargeAmountGv'"), R.id.gv_recharge_amount, "field 'mRechargeAmountGv'");
    // These three views have no field in the activity, only a click binding, so unbind has nothing
    // to clear for them.
    view = (View)finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.layout_wechat, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.layout_alipay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the activity must not touch its view fields again until the next bind.
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mAmmountInput = null;
    target.mRechargeAgreementLayout = null;
    target.mToRechargeLayout = null;
    target.mAgreementCb = null;
    target.mWechatSelectIv = null;
    target.mAlipaySelectedIv = null;
    target.mRechargeAmountGv = null;
  }
}
