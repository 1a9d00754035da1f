/*
 * Binds and releases the meeting list view of BuyerMettingListFragment: bind finds
 * lv_buyer_metting in the source and casts it into mMettingLv, and unbind sets that field to null.
 */
package com.valtedor.krifation.ui.fragments.metting;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class BuyerMettingListFragment$$ViewBinder<T extends BuyerMettingListFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mMettingLv = finder.castView(finder.findRequiredView(source, R.id.lv_buyer_metting, "field 'mMettingLv'"), R.id.lv_buyer_metting, "field 'mMettingLv'");
    }

    @Override public void unbind(T target) {
        target.mMettingLv = null;
    }

}
