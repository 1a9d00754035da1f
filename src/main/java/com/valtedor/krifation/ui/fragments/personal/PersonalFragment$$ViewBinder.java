/*
 * Wires the personal screen's layout to a PersonalFragment. bind looks up four display views by id
 * and stores them in the fragment's fields. It then attaches a debounced click listener to each of
 * eight tappable views, and every listener forwards to the fragment's single click(View) method,
 * which dispatches on the view id. unbind clears only the four view fields. bind must run after
 * the layout exists in source, because every lookup is required.
 */
package com.valtedor.krifation.ui.fragments.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtedor.krifation.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids breaks binding instead of leaving a null field. castView
    // then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'mAvatarSdv'");
    target.mAvatarSdv = finder.castView(view, R.id.sdv_avatar, "field 'mAvatarSdv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_verify_status, "field 'mVerifyStatusTv'");
    target.mVerifyStatusTv = finder.castView(view, R.id.tv_verify_status, "field 'mVerifyStatusTv'");
    view = finder.findRequiredView(source, R.id.iv_verify_status, "field 'mVerifyStatusIv'");
    target.mVerifyStatusIv = finder.castView(view, R.id.iv_verify_status, "field 'mVerifyStatusIv'");
    view = finder.findRequiredView(source, R.id.iv_edit, "method 'click'");
    // The debouncing listener drops further taps until the main thread has handled the current
    // one, so a quick double tap opens one screen, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_feedback, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_address, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_closing, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_works, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_metting, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_verify_status, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
  }

  /**
   * Only the view fields are cleared. The click listeners stay on the views, and each anonymous
   * listener still holds the target until the views themselves go away.
   */
  @Override public void unbind(T target) {
    target.mAvatarSdv = null;
    target.mNameTv = null;
    target.mVerifyStatusTv = null;
    target.mVerifyStatusIv = null;
  }
}
