/*
 * Connects UnBindAccountFirstStepActivity to its layout. bind fetches the title text, the back
 * text and the PasswordInputView by id into the activity's fields. It routes clicks on the back
 * and next layouts to the activity's click(View), which tells them apart by id. unbind nulls the
 * three fields; the click listeners stay attached to their views.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class UnBindAccountFirstStepActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.wallet.UnBindAccountFirstStepActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mBackTv = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'"), R.id.tv_back, "field 'mBackTv'");
        target.mPasswordInputView = finder.castView(finder.findRequiredView(source, R.id.passwordInputView, "field 'mPasswordInputView'"), R.id.passwordInputView, "field 'mPasswordInputView'");
        View view;
        // Both listeners share one target method, so adding a clickable id here also needs a
        // matching case in click; debouncing suppresses quick repeat taps.
        view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_next, "method 'click'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTitleTv = null;
        target.mBackTv = null;
        target.mPasswordInputView = null;
    }
}
