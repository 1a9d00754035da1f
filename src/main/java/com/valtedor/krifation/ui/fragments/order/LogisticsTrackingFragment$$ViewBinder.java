/*
 * Wires three views of the logistics tracking layout into a LogisticsTrackingFragment's fields:
 * bind looks each up by resource id, fails if it is missing, and casts it to the field's type,
 * while unbind sets the same three fields back to null so the fragment no longer holds the views.
 */
package com.valtedor.krifation.ui.fragments.order;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class LogisticsTrackingFragment$$ViewBinder<T extends com.valtedor.krifation.ui.fragments.order.LogisticsTrackingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clv_goods, "field 'mGoodsLv'");
    target.mGoodsLv = finder.castView(view, R.id.clv_goods, "field 'mGoodsLv'");
    view = finder.findRequiredView(source, R.id.adv_wv, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.adv_wv, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'mMoreGoodsLl'");
    target.mMoreGoodsLl = finder.castView(view, R.id.ll_more, "field 'mMoreGoodsLl'");
  }

  @Override
  public void unbind(T target) {
    target.mGoodsLv = null;
    target.mWebview = null;
    target.mMoreGoodsLl = null;
  }
}
