/*
 * Connects the order-search screen's layout views to the activity. bind finds each required view
 * by id, casts it into its field, and routes taps on the search icon and the back layout through
 * debounced listeners to target.click. unbind clears the four stored fields.
 */
package com.valtedor.krifation.ui.activities.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class BuyerOrderSearchActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.order.BuyerOrderSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The search icon is both stored in a field and given a click handler, so its lookup message
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mSearchIv' and method 'click'");
    target.mSearchIv = finder.castView(view, R.id.iv_search, "field 'mSearchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.acet_search, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.acet_search, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.rcv_history, "field 'mHistoryRcv'");
    target.mHistoryRcv = finder.castView(view, R.id.rcv_history, "field 'mHistoryRcv'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'mOrderLv'");
    target.mOrderLv = finder.castView(view, R.id.lv_order, "field 'mOrderLv'");
    // The back layout is looked up only for its click handler and is stored in no field.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSearchIv = null;
    target.mSearchEt = null;
    target.mHistoryRcv = null;
    target.mOrderLv = null;
  }
}
