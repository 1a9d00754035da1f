/*
 * Connects the agreement screen's views to its fields and handles the back button. bind() looks up
 * each view by id and stores it in the activity, and unbind() clears those fields again. The
 * screen's fields must be bound before it touches them.
 */
package com.valtedor.krifation.ui.activities.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class BuyerProtocolActivity$$ViewBinder<T extends BuyerProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted field name
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'mAgreementTv'");
    target.mAgreementTv = finder.castView(view, R.id.tv_agreement, "field 'mAgreementTv'");
    // The back layout is not stored in a field; it only gets a debounced listener that sends the
    // click to the activity's click method.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v);
        }
      });
  }

  /**
   * Only the stored view fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mAgreementTv = null;
  }
}
