/*
 * Connects AboutusActivity to its layout. bind resolves the title, back-label and version views
 * into the activity's fields, and wires the back container and the protocol text to the shared
 * click method through debouncing listeners. unbind clears the three view fields.
 */
package com.valtedor.krifation.ui.activities.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class AboutusActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.setting.AboutusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    // Each lookup fails with the quoted description if its id is missing from the layout, so every
    // listed id must exist there.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mVersionTv'");
    target.mVersionTv = finder.castView(view, R.id.tv_version, "field 'mVersionTv'");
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
    // The protocol view is bound only as a click source, so unbind has no field of its own to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'click'");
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
    target.mBackTv = null;
    target.mVersionTv = null;
  }
}
