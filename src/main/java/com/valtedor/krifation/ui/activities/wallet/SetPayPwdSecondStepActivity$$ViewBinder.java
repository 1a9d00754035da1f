/*
 * Wires the password-confirmation layout into SetPayPwdSecondStepActivity. bind looks up four
 * views by id and stores them in the activity's fields. It then attaches click listeners to the
 * back and finish layouts, and both forward to the activity's single click(View), which branches
 * on the view id. unbind clears only the four field references.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class SetPayPwdSecondStepActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.wallet.SetPayPwdSecondStepActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with its description string if the id is not found in the
     * source, so every listed id must exist in the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mBackTv = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'"), R.id.tv_back, "field 'mBackTv'");
        target.mPwdEt = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'mPwdEt'"), R.id.et_pwd, "field 'mPwdEt'");
        target.mConfirmPwdEt = finder.castView(finder.findRequiredView(source, R.id.et_confirm_pwd, "field 'mConfirmPwdEt'"), R.id.et_confirm_pwd, "field 'mConfirmPwdEt'");
        View view;
        view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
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
        target.mPwdEt = null;
        target.mConfirmPwdEt = null;
    }
}
