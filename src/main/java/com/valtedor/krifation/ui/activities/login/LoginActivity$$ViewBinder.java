/*
 * Connects LoginActivity to its layout. bind looks up views by id, assigns four of them to the
 * activity's fields, and routes clicks on eight views to the activity's single click(View) method.
 * unbind clears those four fields again. Each findRequiredView message names the field or method
 * that needs the view, so a missing id fails with that name.
 */
package com.valtedor.krifation.ui.activities.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

/**
 * T is bounded by LoginActivity so bind can assign its package-private fields and call click
 * directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup, so each listener must be attached right
    // after its own lookup.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mClearNameIv' and method 'click'");
    // castView converts the found View to the field's declared type, here ImageView.
    target.mClearNameIv = finder.castView(view, R.id.iv_close, "field 'mClearNameIv'");
    // DebouncingOnClickListener from ButterKnife filters out rapid repeated clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The name field is bound without a click listener; only iv_close and iv_pwd_close get both a
    // field and a listener.
    view = finder.findRequiredView(source, R.id.et_name, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.et_name, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.iv_pwd_close, "field 'mPwdCloseIv' and method 'click'");
    target.mPwdCloseIv = finder.castView(view, R.id.iv_pwd_close, "field 'mPwdCloseIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mPwdEt'");
    target.mPwdEt = finder.castView(view, R.id.et_pwd, "field 'mPwdEt'");
    // The views from here on have no field and are looked up only to receive a click listener.
    view = finder.findRequiredView(source, R.id.iv_sina, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_login, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mClearNameIv = null;
    target.mNameEt = null;
    target.mPwdCloseIv = null;
    target.mPwdEt = null;
  }
}
