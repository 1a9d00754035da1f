/*
 * Connects ProtocolH5Activity to its layout. bind resolves the title and back-label TextViews and
 * the WebviewLayout into fields, and hooks the back container to click through a debouncing
 * listener. unbind clears all three fields.
 */
package com.valtedor.krifation.ui.activities.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.WebviewLayout;

public class ProtocolH5Activity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.setting.ProtocolH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.layout_webv, "field 'mWebviewLayout'");
    // The explicit type argument makes castView return a WebviewLayout for the field.
    target.mWebviewLayout = finder.<WebviewLayout>castView(view, R.id.layout_webv, "field 'mWebviewLayout'");
    // The debouncing listener drops repeated taps that arrive in quick succession before
    // forwarding to click.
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
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mWebviewLayout = null;
  }
}
