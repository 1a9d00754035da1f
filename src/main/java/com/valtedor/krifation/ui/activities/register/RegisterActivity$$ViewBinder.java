/*
 * Connects the phone-registration screen's views to a RegisterActivity. It stores the title,
 * phone, code and agreement views in the activity's fields. Taps on the agreement text, back and
 * next are forwarded to the activity's click method. A missing id makes findRequiredView fail with
 * the quoted description, and unbind nulls the four stored fields.
 */
package com.valtedor.krifation.ui.activities.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mPhoneLayout'");
    target.mPhoneLayout = finder.castView(view, R.id.layout_phone, "field 'mPhoneLayout'");
    view = finder.findRequiredView(source, R.id.layout_code, "field 'mCodeLayout'");
    target.mCodeLayout = finder.castView(view, R.id.layout_code, "field 'mCodeLayout'");
    // The agreement text is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_servce_agreement, "field 'mServceAgreement' and method 'click'");
    target.mServceAgreement = finder.castView(view, R.id.tv_servce_agreement, "field 'mServceAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Back and next have no field and only forward to click, which switches on the view id.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_next, "method 'click'");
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
    target.mPhoneLayout = null;
    target.mCodeLayout = null;
    target.mServceAgreement = null;
  }
}
