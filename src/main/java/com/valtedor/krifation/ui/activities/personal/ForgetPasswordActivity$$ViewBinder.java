/*
 * Connects ForgetPasswordActivity to its layout. bind looks up each required view by id in source,
 * casts it into the matching field of target, and attaches click listeners on the back and next
 * views that both forward to target.click. unbind later clears only the three view fields.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.EditTextLayout;

// Generated code from Butter Knife. Do not modify!
public class ForgetPasswordActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.personal.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    // The field receives the phone entry layout. A layout without this id fails binding with the
    // quoted description.
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mPhoneLayout'");
    target.mPhoneLayout = finder.castView(view, R.id.layout_phone, "field 'mPhoneLayout'");
    view = finder.findRequiredView(source, R.id.layout_code, "field 'mCodeLayout'");
    target.mCodeLayout = finder.castView(view, R.id.layout_code, "field 'mCodeLayout'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both listeners call the same click method, which tells back and next apart by view id.
    view = finder.findRequiredView(source, R.id.layout_next, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mPhoneLayout = null;
    target.mCodeLayout = null;
  }
}
