/*
 * Connects WorksDetailActivity's annotated view fields and its click method to the inflated
 * layout. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on target. It then wires the back and change containers to
 * target.click through debouncing listeners. unbind clears the same twelve fields so the target no
 * longer holds those views.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class WorksDetailActivity$$ViewBinder<T extends WorksDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on an id missing from source instead of returning null, and the
   * description string names the field or method in that failure. castView converts the view to
   * the field's type, so a layout whose view class does not match the field type also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.layout_works_auto_play, "field 'mWorksPlayView'");
    target.mWorksPlayView = finder.castView(view, R.id.layout_works_auto_play, "field 'mWorksPlayView'");
    view = finder.findRequiredView(source, R.id.layout_cloth_auto_play, "field 'mClothPlayView'");
    target.mClothPlayView = finder.castView(view, R.id.layout_cloth_auto_play, "field 'mClothPlayView'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mChangeTv'");
    target.mChangeTv = finder.castView(view, R.id.tv_change, "field 'mChangeTv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_girard, "field 'mGirardTv'");
    target.mGirardTv = finder.castView(view, R.id.tv_girard, "field 'mGirardTv'");
    view = finder.findRequiredView(source, R.id.tv_reject_reason, "field 'mRejectReasonTv'");
    target.mRejectReasonTv = finder.castView(view, R.id.tv_reject_reason, "field 'mRejectReasonTv'");
    view = finder.findRequiredView(source, R.id.tv_works_description, "field 'mWorksDescriptionTv'");
    target.mWorksDescriptionTv = finder.castView(view, R.id.tv_works_description, "field 'mWorksDescriptionTv'");
    view = finder.findRequiredView(source, R.id.tv_meeting_name, "field 'mMeetingNameTv'");
    target.mMeetingNameTv = finder.castView(view, R.id.tv_meeting_name, "field 'mMeetingNameTv'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'mDeadlineTv'");
    target.mDeadlineTv = finder.castView(view, R.id.tv_deadline, "field 'mDeadlineTv'");
    view = finder.findRequiredView(source, R.id.layout_reason, "field 'mReasonLayout'");
    target.mReasonLayout = finder.castView(view, R.id.layout_reason, "field 'mReasonLayout'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    // Both click targets share one method, and target.click tells them apart by the clicked view's
    // id. The debouncing listener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap does not finish the activity or toggle the galleries twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_change, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Only the bound fields are nulled here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mWorksPlayView = null;
    target.mClothPlayView = null;
    target.mChangeTv = null;
    target.mNameTv = null;
    target.mGirardTv = null;
    target.mRejectReasonTv = null;
    target.mWorksDescriptionTv = null;
    target.mMeetingNameTv = null;
    target.mDeadlineTv = null;
    target.mReasonLayout = null;
  }
}
