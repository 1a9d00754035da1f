/*
 * Connects the payment-failure screen's layout to its activity. bind looks up each view by id in
 * the source, stores the title, back and hint text views in the activity's fields, and routes taps
 * on three areas to the activity's single click method. unbind undoes only the field part.
 */
package com.valtedor.krifation.ui.activities.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

// Generated code from Butter Knife. Do not modify!
public class PayFailActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.order.PayFailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if any of these ids is missing from the layout, binding
   * throws instead of leaving a null field. The quoted string only names the field or method in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.tv_fail_hint, "field 'mFailHintTv'");
    target.mFailHintTv = finder.castView(view, R.id.tv_fail_hint, "field 'mFailHintTv'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    // All three listeners pass the tapped view to target.click, which tells them apart by id. The
    // debouncing base class drops clicks that arrive before its re-enable step has run on the main
    // thread.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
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
    view = finder.findRequiredView(source, R.id.utv_buy_repeat, "method 'click'");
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
   * Only the three view fields are cleared; the click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mFailHintTv = null;
  }
}
