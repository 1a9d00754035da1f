/*
 * Connects the payment-method screen's layout to PayTypeActivity. bind finds each view by id and
 * casts it into its field. It also attaches a listener that forwards to the activity's click
 * method for the confirm text, the back area and the three method rows. unbind nulls all seven
 * fields. The activity's click method uses these ids to choose wallet, WeChat or Alipay and to
 * confirm.
 */
package com.valtedor.krifation.ui.activities.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

// Generated code from Butter Knife. Do not modify!
public class PayTypeActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.order.PayTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    // The confirm view is both a field and a click target, so one lookup serves both. The cast
    // result goes to mConfirmUtv, and the same view then gets the listener.
    view = finder.findRequiredView(source, R.id.utv_confirm, "field 'mConfirmUtv' and method 'click'");
    // castView casts to the field's declared type, UnderlineTextView. If the layout holds a view
    // of another type, it throws an exception naming the field.
    target.mConfirmUtv = finder.castView(view, R.id.utv_confirm, "field 'mConfirmUtv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The three selection marks are bound without listeners. Taps land on the surrounding rows
    // bound below, and click switches the visibility of these marks.
    view = finder.findRequiredView(source, R.id.iv_wallet_select, "field 'mWalletSelectIv'");
    target.mWalletSelectIv = finder.castView(view, R.id.iv_wallet_select, "field 'mWalletSelectIv'");
    view = finder.findRequiredView(source, R.id.iv_wechat_selected, "field 'mWechatSelectIv'");
    target.mWechatSelectIv = finder.castView(view, R.id.iv_wechat_selected, "field 'mWechatSelectIv'");
    view = finder.findRequiredView(source, R.id.iv_alipay_selected, "field 'mAlipaySelectedIv'");
    target.mAlipaySelectedIv = finder.castView(view, R.id.iv_alipay_selected, "field 'mAlipaySelectedIv'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mBalanceTv'");
    target.mBalanceTv = finder.castView(view, R.id.tv_balance, "field 'mBalanceTv'");
    // Back and the three rows are click-only bindings. Their views are not kept in fields, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_wallet, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_wechat, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_alipay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Listeners stay on their views; only the seven field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mConfirmUtv = null;
    target.mWalletSelectIv = null;
    target.mWechatSelectIv = null;
    target.mAlipaySelectedIv = null;
    target.mBalanceTv = null;
  }
}
