/*
 * Connects the payment-success screen's layout to its activity. bind resolves the title and back
 * text views into the activity's fields and points three tappable areas at its click method.
 * unbind clears only those two fields.
 */
package com.valtedor.krifation.ui.activities.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

// Generated code from Butter Knife. Do not modify!
public class PaySuccessActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.order.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if its id is absent from the layout, so all five ids must exist
   * there. The quoted text only names the binding in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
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
    // Like the first listener, this one and the next pass the tapped view to target.click. The
    // debouncing base drops clicks that arrive before its re-enable step runs.
    view = finder.findRequiredView(source, R.id.utv_orders, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.utv_buy_again, "method 'click'");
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

  /**
   * The listeners stay on their views after unbind; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
  }
}
