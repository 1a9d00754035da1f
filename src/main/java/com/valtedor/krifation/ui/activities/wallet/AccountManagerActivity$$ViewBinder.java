/*
 * Wires AccountManagerActivity's layout into the activity. bind looks up eight views by resource
 * id, casts each to its field's widget type and stores it on the target. It then attaches click
 * listeners to three more ids, and all three forward to the target's click method. unbind clears
 * only those eight fields, so bind must run before any of them is read.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class AccountManagerActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.wallet.AccountManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call throws with the given description when the id is missing from the
    // layout, so binding stops at that view rather than leaving a null field behind.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = (TextView) finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = (View) finder.findRequiredView(source, R.id.layout_account, "field 'mAccountLayout'");
    target.mAccountLayout = (RelativeLayout) finder.castView(view, R.id.layout_account, "field 'mAccountLayout'");
    view = (View) finder.findRequiredView(source, R.id.rb_buttons, "field 'mButtons'");
    target.mButtons = (RadioGroup) finder.castView(view, R.id.rb_buttons, "field 'mButtons'");
    view = (View) finder.findRequiredView(source, R.id.layout_thirdparty, "field 'mThirdpartyLayout'");
    target.mThirdpartyLayout = (LinearLayout) finder.castView(view, R.id.layout_thirdparty, "field 'mThirdpartyLayout'");
    view = (View) finder.findRequiredView(source, R.id.sv_bank, "field 'mBankSv'");
    target.mBankSv = (ScrollView) finder.castView(view, R.id.sv_bank, "field 'mBankSv'");
    view = (View) finder.findRequiredView(source, R.id.layout_bank, "field 'mBankLayout'");
    target.mBankLayout = (LinearLayout) finder.castView(view, R.id.layout_bank, "field 'mBankLayout'");
    view = (View) finder.findRequiredView(source, R.id.rl_empty, "field 'mEmptyLayout'");
    target.mEmptyLayout = (RelativeLayout) finder.castView(view, R.id.rl_empty, "field 'mEmptyLayout'");
    view = (View) finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    // The back, add-account and empty-state add-account views share this handler shape.
    // ButterKnife's debouncing wrapper filters rapid repeated taps, and target.click tells the
    // three views apart by their id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.layout_add_account, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    // This is the empty-state entry point; it reaches the same click method as the header
    // add-account view.
    view = (View) finder.findRequiredView(source, R.id.ll_empty_add_account, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the eight view fields are nulled; the click listeners set in bind stay on their views
    // and still reference the target.
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mAccountLayout = null;
    target.mButtons = null;
    target.mThirdpartyLayout = null;
    target.mBankSv = null;
    target.mBankLayout = null;
    target.mEmptyLayout = null;
  }
}
