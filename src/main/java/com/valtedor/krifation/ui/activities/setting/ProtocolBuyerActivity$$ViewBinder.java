/*
 * Connects ProtocolBuyerActivity to its layout. bind resolves the title, back-label and
 * protocol-content views into fields and wires only the back container to click through a
 * debouncing listener. unbind clears the three fields.
 */
package com.valtedor.krifation.ui.activities.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class ProtocolBuyerActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.setting.ProtocolBuyerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    // tv_protocol is held as mContentTv, the view that receives the downloaded buyer text.
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_protocol, "field 'mContentTv'");
    // Only the back container is clickable, matching the single case in the activity's click
    // method.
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
    target.mContentTv = null;
  }
}
