/*
 * Wires the wallet withdraw screen's views into its activity's fields and sends taps on six of
 * them to the activity's single click method. bind looks up each id in the given source through
 * the ButterKnife finder, casts the view to the field's type and assigns it. unbind clears the
 * same fifteen fields so the activity stops holding them. Every bound field stays null until bind
 * has run, so the activity must not read them before then.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.AccountInputLayout;
import com.valtedor.krifation.ui.customerviews.EditTextLayout;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;

/**
 * The type parameter lets one binder serve WalletWithdrawActivity or any subclass of it, since
 * every field and the click method are reached through the target's own type.
 */
public class WalletWithdrawActivity$$ViewBinder<T extends WalletWithdrawActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below attaches to the view found
        // just before it.
        View view;
        // findRequiredView throws when the id is absent from source, so a layout missing any of
        // these ids fails during bind instead of leaving a null field; the quoted text only feeds
        // that error message.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
        target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
        view = finder.findRequiredView(source, R.id.layout_account, "field 'mAccountLayout'");
        target.mAccountLayout = finder.castView(view, R.id.layout_account, "field 'mAccountLayout'");
        view = finder.findRequiredView(source, R.id.rb_buttons, "field 'mButtons'");
        target.mButtons = finder.castView(view, R.id.rb_buttons, "field 'mButtons'");
        view = finder.findRequiredView(source, R.id.layout_thirdparty_account, "field 'mThirdpartyAccountLl'");
        target.mThirdpartyAccountLl = finder.castView(view, R.id.layout_thirdparty_account, "field 'mThirdpartyAccountLl'");
        // This view both fills a field and gets a click listener, so the found view is kept for
        // the listener after it is cast into the field.
        view = finder.findRequiredView(source, R.id.layout_withdraw_thirdparty_account, "field 'mWithdrawThirdpartyAccountLayout' and method 'click'");
        target.mWithdrawThirdpartyAccountLayout = finder.castView(view, R.id.layout_withdraw_thirdparty_account, "field 'mWithdrawThirdpartyAccountLayout'");
        // ButterKnife's debouncing listener ignores further taps until the main thread has handled
        // the current one, so a quick double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can reach it after bind returns; all
                // six listeners forward to the same click method, which tells them apart by view
                // id.
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.input_withdraw_thirdparty_account, "field 'mWithdrawThirdpartyAccountInputLayout' and method 'click'");
        target.mWithdrawThirdpartyAccountInputLayout = finder.castView(view, R.id.input_withdraw_thirdparty_account, "field 'mWithdrawThirdpartyAccountInputLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_et_withdraw_thirdparty_amount, "field 'mWithdrawThirdpartyAmountEt'");
        target.mWithdrawThirdpartyAmountEt = finder.castView(view, R.id.layout_et_withdraw_thirdparty_amount, "field 'mWithdrawThirdpartyAmountEt'");
        view = finder.findRequiredView(source, R.id.tv_thirdparty_remaining_sum, "field 'mThirdpartyRemainingSum'");
        target.mThirdpartyRemainingSum = finder.castView(view, R.id.tv_thirdparty_remaining_sum, "field 'mThirdpartyRemainingSum'");
        view = finder.findRequiredView(source, R.id.layout_bank_account, "field 'mBankAccountLl'");
        target.mBankAccountLl = finder.castView(view, R.id.layout_bank_account, "field 'mBankAccountLl'");
        view = finder.findRequiredView(source, R.id.layout_withdraw_bank_account, "field 'mWithdrawBankAccountLayout' and method 'click'");
        target.mWithdrawBankAccountLayout = finder.castView(view, R.id.layout_withdraw_bank_account, "field 'mWithdrawBankAccountLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.input_withdraw_bank_account, "field 'mWithdrawBankAccountInputLayout' and method 'click'");
        target.mWithdrawBankAccountInputLayout = finder.castView(view, R.id.input_withdraw_bank_account, "field 'mWithdrawBankAccountInputLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_et_withdraw_bank_amount, "field 'mWithdrawBankAmountEt'");
        target.mWithdrawBankAmountEt = finder.castView(view, R.id.layout_et_withdraw_bank_amount, "field 'mWithdrawBankAmountEt'");
        view = finder.findRequiredView(source, R.id.tv_bank_remaining_sum, "field 'mBankRemainingSum'");
        target.mBankRemainingSum = finder.castView(view, R.id.tv_bank_remaining_sum, "field 'mBankRemainingSum'");
        // Tapping the withdraw text starts the activity's validation chain through click.
        view = finder.findRequiredView(source, R.id.tv_withdarw, "field 'mWithdarwTv' and method 'click'");
        target.mWithdarwTv = finder.castView(view, R.id.tv_withdarw, "field 'mWithdarwTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // layout_back gets only a listener and no field, which is why unbind has nothing to clear
        // for it.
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
        // Only the field references are cleared here; the click listeners set in bind stay on the
        // views themselves.
        target.mTitleTv = null;
        target.mBackTv = null;
        target.mAccountLayout = null;
        target.mButtons = null;
        target.mThirdpartyAccountLl = null;
        target.mWithdrawThirdpartyAccountLayout = null;
        target.mWithdrawThirdpartyAccountInputLayout = null;
        target.mWithdrawThirdpartyAmountEt = null;
        target.mThirdpartyRemainingSum = null;
        target.mBankAccountLl = null;
        target.mWithdrawBankAccountLayout = null;
        target.mWithdrawBankAccountInputLayout = null;
        target.mWithdrawBankAmountEt = null;
        target.mBankRemainingSum = null;
        target.mWithdarwTv = null;
    }
}
