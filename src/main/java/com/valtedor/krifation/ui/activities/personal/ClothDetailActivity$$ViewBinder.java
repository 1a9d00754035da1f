/*
 * Connects the cloth detail activity's fields to views inside a given source. bind looks up twenty
 * views by resource id, casts each to its field's type and stores it on the target. It then
 * attaches a click listener to the back area that forwards to the activity's click method. unbind
 * later sets every one of those twenty fields to null. bind must run after the layout holding
 * these ids exists in the source, or the first lookup fails.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.widget.scrollloop.AutoScrollClothPlayView;

public class ClothDetailActivity$$ViewBinder<T extends ClothDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which raises an error naming the field from the
   * description string when the id is absent. castView fails the same way when the view is not the
   * field's type. A layout missing any one of these ids therefore stops binding at that field, and
   * the fields after it stay unset.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mTitleTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'"));
    target.mBackTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'"), R.id.tv_back, "field 'mBackTv'"));
    // The play view is cast to the custom scroll widget, so the view with this id must be declared
    // as that class and not as a plain View.
    target.mClothPlayView = ((AutoScrollClothPlayView) finder.castView((View) finder.findRequiredView(source, R.id.layout_cloth_auto_play, "field 'mClothPlayView'"), R.id.layout_cloth_auto_play, "field 'mClothPlayView'"));
    target.mStateTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field 'mStateTv'"), R.id.tv_state, "field 'mStateTv'"));
    target.mNameTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'"), R.id.tv_name, "field 'mNameTv'"));
    target.mGirardTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_girard, "field 'mGirardTv'"), R.id.tv_girard, "field 'mGirardTv'"));
    // The layouts are bound as LinearLayout containers so the activity can show or hide a whole
    // labelled row, not just its text.
    target.mReasonLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_reason, "field 'mReasonLayout'"), R.id.layout_reason, "field 'mReasonLayout'"));
    target.mRejectReasonTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reject_reason, "field 'mRejectReasonTv'"), R.id.tv_reject_reason, "field 'mRejectReasonTv'"));
    // The resource id layout_trasmit_reason and the field mTransmitReasonLayout are spelled
    // differently. Only the id matters to the lookup, so the layout must keep exactly that id.
    target.mTransmitReasonLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_trasmit_reason, "field 'mTransmitReasonLayout'"), R.id.layout_trasmit_reason, "field 'mTransmitReasonLayout'"));
    target.mTransmitReasonTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transmit_reason, "field 'mTransmitReasonTv'"), R.id.tv_transmit_reason, "field 'mTransmitReasonTv'"));
    target.mClothDesLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_cloth_description, "field 'mClothDesLayout'"), R.id.layout_cloth_description, "field 'mClothDesLayout'"));
    target.mClothDesTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cloth_description, "field 'mClothDesTv'"), R.id.tv_cloth_description, "field 'mClothDesTv'"));
    target.mDeadLineTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deadline, "field 'mDeadLineTv'"), R.id.tv_deadline, "field 'mDeadLineTv'"));
    target.mMeetingNameTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_meeting_name, "field 'mMeetingNameTv'"), R.id.tv_meeting_name, "field 'mMeetingNameTv'"));
    target.mLogisticsLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_logistics, "field 'mLogisticsLayout'"), R.id.layout_logistics, "field 'mLogisticsLayout'"));
    target.mLogisticsNameTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_logistics_name, "field 'mLogisticsNameTv'"), R.id.tv_logistics_name, "field 'mLogisticsNameTv'"));
    target.mLogisticsNumTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_logistics_number, "field 'mLogisticsNumTv'"), R.id.tv_logistics_number, "field 'mLogisticsNumTv'"));
    target.mRejectLogisticsLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_reject_logistics, "field 'mRejectLogisticsLayout'"), R.id.layout_reject_logistics, "field 'mRejectLogisticsLayout'"));
    target.mRejectLogisticsNameTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reject_logistics_name, "field 'mRejectLogisticsNameTv'"), R.id.tv_reject_logistics_name, "field 'mRejectLogisticsNameTv'"));
    target.mRejectLogisticsNumTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reject_logistics_number, "field 'mRejectLogisticsNumTv'"), R.id.tv_reject_logistics_number, "field 'mRejectLogisticsNumTv'"));
    ((View) finder.findRequiredView(source, R.id.layout_back, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing base class drops a click that arrives while an earlier one is still being
      // handled. It then passes the view to the activity's click, which switches on the view's id.
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Clears only the field references so the activity stops holding the views. The listener set on
   * layout_back stays attached to its view and still refers to the target.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mClothPlayView = null;
    target.mStateTv = null;
    target.mNameTv = null;
    target.mGirardTv = null;
    target.mReasonLayout = null;
    target.mRejectReasonTv = null;
    target.mTransmitReasonLayout = null;
    target.mTransmitReasonTv = null;
    target.mClothDesLayout = null;
    target.mClothDesTv = null;
    target.mDeadLineTv = null;
    target.mMeetingNameTv = null;
    target.mLogisticsLayout = null;
    target.mLogisticsNameTv = null;
    target.mLogisticsNumTv = null;
    target.mRejectLogisticsLayout = null;
    target.mRejectLogisticsNameTv = null;
    target.mRejectLogisticsNumTv = null;
  }
}
