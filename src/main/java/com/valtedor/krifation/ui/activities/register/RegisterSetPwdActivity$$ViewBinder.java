/*
 * Binds the password step's views into a RegisterSetPwdActivity. The title and the two password
 * fields are stored, and taps on back and register go to the activity's click method through
 * debouncing listeners. unbind nulls the three stored fields.
 */
package com.valtedor.krifation.ui.activities.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class RegisterSetPwdActivity$$ViewBinder<T extends RegisterSetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.layout_new_pwd, "field 'mNewPwdLayout'");
    target.mNewPwdLayout = finder.castView(view, R.id.layout_new_pwd, "field 'mNewPwdLayout'");
    view = finder.findRequiredView(source, R.id.layout_confirm_new_pwd, "field 'mConfirmPwdLayout'");
    target.mConfirmPwdLayout = finder.castView(view, R.id.layout_confirm_new_pwd, "field 'mConfirmPwdLayout'");
    // Back and register are click-only targets with no field, and click tells them apart by id.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_register, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mNewPwdLayout = null;
    target.mConfirmPwdLayout = null;
  }
}
