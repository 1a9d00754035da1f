/*
 * Connects BindPhoneActivity's title and two input layouts to the inflated views, and routes
 * clicks on the back and bind containers to target.click through debouncing listeners. bind fails
 * on any id missing from source. unbind clears the three fields but leaves the click listeners
 * attached.
 */
package com.valtedor.krifation.ui.activities.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mPhoneLayout'");
    target.mPhoneLayout = finder.castView(view, R.id.layout_phone, "field 'mPhoneLayout'");
    view = finder.findRequiredView(source, R.id.layout_code, "field 'mCodeLayout'");
    target.mCodeLayout = finder.castView(view, R.id.layout_code, "field 'mCodeLayout'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Shares target.click with the back container; click tells them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_bind, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mPhoneLayout = null;
    target.mCodeLayout = null;
  }
}
