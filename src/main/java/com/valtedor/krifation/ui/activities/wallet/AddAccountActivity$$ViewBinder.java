/*
 * Wires AddAccountActivity's layout to the activity. bind looks up each required view by resource
 * id on the source and stores eleven of them in the activity's package-visible fields. It also
 * attaches click listeners to nine views, and every one of them forwards to the single
 * target.click(View), which dispatches on the view id. unbind later clears the same eleven fields.
 * bind can only succeed once the layout holding all these ids exists, since each lookup is
 * required.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

/**
 * The generic bound lets one binder serve AddAccountActivity or any subclass, writing straight
 * into the inherited fields.
 */
public class AddAccountActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.wallet.AddAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string if the id is absent from
    // the source, so the layout must contain every id listed here; castView then casts to the type
    // of the receiving field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.rb_buttons, "field 'mButtons'");
    target.mButtons = finder.castView(view, R.id.rb_buttons, "field 'mButtons'");
    view = finder.findRequiredView(source, R.id.rb_thirdparty, "field 'mThirdPartyButton'");
    target.mThirdPartyButton = finder.castView(view, R.id.rb_thirdparty, "field 'mThirdPartyButton'");
    view = finder.findRequiredView(source, R.id.rb_bank, "field 'mBankButton'");
    target.mBankButton = finder.castView(view, R.id.rb_bank, "field 'mBankButton'");
    // This view is both stored and clickable, which is why its description names the field and the
    // method together.
    view = finder.findRequiredView(source, R.id.layout_thirdparty, "field 'mThirdpartyLayout' and method 'click'");
    target.mThirdpartyLayout = finder.castView(view, R.id.layout_thirdparty, "field 'mThirdpartyLayout'");
    // The debouncing listeners share one enabled flag, so after a tap on any bound view further
    // taps are ignored until the main thread has run the re-enable posted after the first.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bank, "field 'mBankLayout' and method 'click'");
    target.mBankLayout = finder.castView(view, R.id.layout_bank, "field 'mBankLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_thirdparty_name, "field 'mThirdpartyNameInputLayout' and method 'click'");
    target.mThirdpartyNameInputLayout = finder.castView(view, R.id.layout_thirdparty_name, "field 'mThirdpartyNameInputLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_thirdparty_account, "field 'mThirdpartyAccountLayout'");
    target.mThirdpartyAccountLayout = finder.castView(view, R.id.layout_thirdparty_account, "field 'mThirdpartyAccountLayout'");
    view = finder.findRequiredView(source, R.id.layout_bank_name, "field 'mBankNameInputLayout' and method 'click'");
    target.mBankNameInputLayout = finder.castView(view, R.id.layout_bank_name, "field 'mBankNameInputLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bank_info, "field 'mBankAccountLayout'");
    target.mBankAccountLayout = finder.castView(view, R.id.layout_bank_info, "field 'mBankAccountLayout'");
    // From here on the views are only click targets: no field receives them, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_finish_bank, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_finish_thirdparty, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.utv_bank_info_account_city, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bank_info_account_city_content, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
  }

  /**
   * Nulls the eleven stored fields so the activity no longer holds the views; the click listeners
   * set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mButtons = null;
    target.mThirdPartyButton = null;
    target.mBankButton = null;
    target.mThirdpartyLayout = null;
    target.mBankLayout = null;
    target.mThirdpartyNameInputLayout = null;
    target.mThirdpartyAccountLayout = null;
    target.mBankNameInputLayout = null;
    target.mBankAccountLayout = null;
  }
}
