/*
 * Binds the personal page of a BuyerPersonalFragment. bind looks up four display views by id and
 * casts them into the fragment's fields. It then attaches a listener to seven more views, each
 * forwarding the tapped view to the fragment's click method, which tells them apart by id. The
 * listeners are Butter Knife's debouncing ones, which drop further taps until the first has been
 * handled.
 */
package com.valtedor.krifation.ui.fragments.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class BuyerPersonalFragment$$ViewBinder<T extends BuyerPersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'mAvatarSdv'");
    target.mAvatarSdv = finder.castView(view, R.id.sdv_avatar, "field 'mAvatarSdv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_verify_status, "field 'mVerifyStatusTv'");
    target.mVerifyStatusTv = finder.castView(view, R.id.tv_verify_status, "field 'mVerifyStatusTv'");
    view = finder.findRequiredView(source, R.id.iv_verify_status, "field 'mVerifyStatusIv'");
    target.mVerifyStatusIv = finder.castView(view, R.id.iv_verify_status, "field 'mVerifyStatusIv'");
    // view is reused for each id. The listeners capture target, not view, so reassigning view does
    // not affect listeners already attached.
    view = finder.findRequiredView(source, R.id.iv_edit, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_feedback, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_address, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_order, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_wallet, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_verify_status, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.click(v);
      }
    });
  }

  /**
   * Only the four view fields are cleared. The click listeners stay attached to their views and
   * still refer to target.
   */
  @Override
  public void unbind(T target) {
    target.mAvatarSdv = null;
    target.mNameTv = null;
    target.mVerifyStatusTv = null;
    target.mVerifyStatusIv = null;
  }
}
