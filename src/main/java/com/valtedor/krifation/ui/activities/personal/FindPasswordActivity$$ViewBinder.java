/*
 * Connects FindPasswordActivity to its layout. bind finds each required view by id in source and
 * casts it into the matching field of target. It also gives the back and finish views click
 * listeners that both forward to target.click, which then switches on the view id. unbind clears
 * only the three view fields; the click listeners stay on their views.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.EditTextLayout;

// Generated code from Butter Knife. Do not modify!
public class FindPasswordActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.personal.FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed id shows up as a bind error that names the field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.layout_new_pwd, "field 'mNewPwdLayout'");
    target.mNewPwdLayout = finder.castView(view, R.id.layout_new_pwd, "field 'mNewPwdLayout'");
    view = finder.findRequiredView(source, R.id.layout_confirm_new_pwd, "field 'mConfirmPwdLayout'");
    target.mConfirmPwdLayout = finder.castView(view, R.id.layout_confirm_new_pwd, "field 'mConfirmPwdLayout'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    // The debouncing listener ignores repeated taps that arrive in quick succession, so a double
    // tap on finish does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_finish, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // The fields are set to null so the activity no longer holds its views once unbinding has run.
    target.mTitleTv = null;
    target.mNewPwdLayout = null;
    target.mConfirmPwdLayout = null;
  }
}
