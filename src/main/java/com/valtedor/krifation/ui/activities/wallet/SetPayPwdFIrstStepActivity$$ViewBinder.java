/*
 * Wires the first pay-password step's views to the activity and sends taps to its single click
 * handler. bind looks up each required view by id, casts it and stores the title, back text, phone
 * text, both send-code texts and the code input. Four views get a debouncing listener that passes
 * the tapped view to click, which switches on its id. The back and next layouts are used only for
 * their listeners and are not stored. unbind nulls the six stored fields.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class SetPayPwdFIrstStepActivity$$ViewBinder<T extends SetPayPwdFIrstStepActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
        target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTv'");
        target.mPhoneTv = finder.castView(view, R.id.tv_phone, "field 'mPhoneTv'");
        // The send-code text is both stored and made clickable, so the same view serves as the
        // field and as the listener's target.
        view = finder.findRequiredView(source, R.id.tv_send_code, "field 'mSendCodeTv' and method 'click'");
        target.mSendCodeTv = finder.castView(view, R.id.tv_send_code, "field 'mSendCodeTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.click(v);
                    }
                });
        // The resend text is shown during the countdown; tapping it goes through the same click
        // path as the first send button.
        view = finder.findRequiredView(source, R.id.tv_send_code_again, "field 'mSendCodeAgainTv' and method 'click'");
        target.mSendCodeAgainTv = finder.castView(view, R.id.tv_send_code_again, "field 'mSendCodeAgainTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.click(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_code, "field 'mCodeEt'");
        target.mCodeEt = finder.castView(view, R.id.et_code, "field 'mCodeEt'");
        view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.click(v);
                    }
                });
        // Taps on the next layout reach click, which checks the entered code before opening the
        // second step.
        view = finder.findRequiredView(source, R.id.layout_next, "method 'click'");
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
        target.mPhoneTv = null;
        target.mSendCodeTv = null;
        target.mSendCodeAgainTv = null;
        target.mCodeEt = null;
    }
}
