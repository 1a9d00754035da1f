/*
 * Connects RegisterSuccessActivity to its inflated layout. bind looks up the title view and stores
 * it in mTitleTv, then attaches a debouncing listener to the back container and another to the
 * login container, and both forward to target.click. unbind clears the stored view reference.
 */
package com.valtedor.krifation.ui.activities.register;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class RegisterSuccessActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.register.RegisterSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    // Both click listeners call the same click method, which tells the two containers apart by
    // view id.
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
    view = finder.findRequiredView(source, R.id.layout_login, "method 'click'");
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

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
  }
}
