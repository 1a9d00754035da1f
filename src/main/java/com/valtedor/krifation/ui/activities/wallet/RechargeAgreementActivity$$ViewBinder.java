/*
 * Connects the recharge-agreement screen's title, back text and agreement text views to the
 * activity's fields, and forwards taps on the back layout to click through a debouncing listener.
 * unbind nulls the three stored views; the back layout is never stored and only receives the
 * listener.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class RechargeAgreementActivity$$ViewBinder<T extends RechargeAgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
        target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
        // The agreement body text view, which is filled in once the agreement request succeeds.
        view = finder.findRequiredView(source, R.id.tv_recharge_agreement, "field 'mContentTv'");
        target.mContentTv = finder.castView(view, R.id.tv_recharge_agreement, "field 'mContentTv'");
        view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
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
        target.mContentTv = null;
    }
}
