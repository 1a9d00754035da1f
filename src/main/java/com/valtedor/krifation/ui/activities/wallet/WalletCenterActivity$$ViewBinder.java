/*
 * Binds WalletCenterActivity's title and back text views into its fields. It gives three layouts
 * (back, set pay password and account) debouncing click listeners that all call the activity's
 * click(View), which picks the action by view id. unbind clears the two fields only.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class WalletCenterActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.wallet.WalletCenterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Unlike the other binders here, finder is not final because no listener uses it; only target
     * is captured by the listeners.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mBackTv = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'"), R.id.tv_back, "field 'mBackTv'");
        View view;
        view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_set_pay_pwd, "method 'click'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Each id bound here must also have a case in click, or taps on it fall into the default
        // branch and do nothing.
        view = finder.findRequiredView(source, R.id.layout_account, "method 'click'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTitleTv = null;
        target.mBackTv = null;
    }
}
