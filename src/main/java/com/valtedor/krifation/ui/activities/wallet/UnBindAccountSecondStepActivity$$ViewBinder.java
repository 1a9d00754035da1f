/*
 * Binds UnBindAccountSecondStepActivity's views. bind looks up the title and back text views, the
 * result text view and the AccountItemLayout by id and assigns them to the activity's fields. It
 * then sends clicks on the back and finish layouts, through debouncing listeners, to the
 * activity's click(View). unbind nulls the four fields but leaves the listeners on the views.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class UnBindAccountSecondStepActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.wallet.UnBindAccountSecondStepActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mBackTv = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'"), R.id.tv_back, "field 'mBackTv'");
        target.mUnbindAccountResultTv = finder.castView(finder.findRequiredView(source, R.id.tv_unbind_account_result, "field 'mUnbindAccountResultTv'"), R.id.tv_unbind_account_result, "field 'mUnbindAccountResultTv'");
        // castView casts to the field's declared type, so layout_account must be an
        // AccountItemLayout in this layout.
        target.mAccountItemLayout = finder.castView(finder.findRequiredView(source, R.id.layout_account, "field 'mAccountItemLayout'"), R.id.layout_account, "field 'mAccountItemLayout'");
        View view;
        view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The finish layout also reaches click, where it posts the event that closes both unbind
        // steps.
        view = finder.findRequiredView(source, R.id.layout_finish, "method 'click'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTitleTv = null;
        target.mBackTv = null;
        target.mUnbindAccountResultTv = null;
        target.mAccountItemLayout = null;
    }
}
