/*
 * Binds and releases the order list view of BuyerOrderListFragment: bind finds lv_order in the
 * source and casts it into mOrderLv, and unbind clears that field.
 */
package com.valtedor.krifation.ui.fragments.order;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class BuyerOrderListFragment$$ViewBinder<T extends BuyerOrderListFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mOrderLv = finder.castView(finder.findRequiredView(source, R.id.lv_order, "field 'mOrderLv'"), R.id.lv_order, "field 'mOrderLv'");
    }

    @Override public void unbind(T target) {
        target.mOrderLv = null;
    }

}
