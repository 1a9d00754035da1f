/*
 * ButterKnife binder for WalletParticularListActivity: bind() looks up the title, back and list
 * views in source by id, casts them into the activity's fields, and gives the back layout a
 * debouncing click listener that forwards to the activity's click(); unbind() clears the three
 * view fields again.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class WalletParticularListActivity$$ViewBinder<T extends WalletParticularListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
        target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
        view = finder.findRequiredView(source, R.id.lv_wallet_particular, "field 'mWalletParticularLv'");
        target.mWalletParticularLv = finder.castView(view, R.id.lv_wallet_particular, "field 'mWalletParticularLv'");
        // The back layout is only given a listener, not stored in a field, so unbind() has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mBackTv = null;
        target.mWalletParticularLv = null;
    }
}
