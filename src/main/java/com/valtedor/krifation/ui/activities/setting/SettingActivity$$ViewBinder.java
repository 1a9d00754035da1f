/*
 * Connects SettingActivity's layout to its fields and click handler. bind looks up each view by id
 * from source and casts four of them into the activity's text fields. It attaches listeners that
 * send taps on six views to the single target.click method, which then branches on the tapped
 * view's id. unbind clears only the four fields.
 */
package com.valtedor.krifation.ui.activities.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;

public class SettingActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and its message uses the quoted
    // description. Every id listed here must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    // The logout view is stored in mUnderlineTv and also given a click listener, so one lookup
    // serves both. The description string names both uses for the error message.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'mUnderlineTv' and method 'click'");
    target.mUnderlineTv = finder.castView(view, R.id.tv_logout, "field 'mUnderlineTv'");
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // moved past the current one, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mVersionTv'");
    target.mVersionTv = finder.castView(view, R.id.tv_version, "field 'mVersionTv'");
    // From here on the views are only looked up to attach a listener. They get no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_aboutus, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.utv_change_pwd, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.utv_check_version, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.utv_comment, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Only the four view fields are nulled. The click listeners stay on their views and still
   * reference the target.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mUnderlineTv = null;
    target.mVersionTv = null;
  }
}
