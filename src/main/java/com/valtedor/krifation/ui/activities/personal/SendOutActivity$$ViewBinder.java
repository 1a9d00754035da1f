/*
 * Wires the views of a SendOutActivity into its fields and routes taps to its click method. bind
 * looks up each required view by id in the source and casts it into the matching package-visible
 * field of the target. It then attaches a debouncing listener to four clickable layouts, each
 * forwarding the tapped view to target.click. unbind clears the seven view fields again, so bind
 * must run after the layout is set and unbind when the target is torn down.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class SendOutActivity$$ViewBinder<T extends SendOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only appears in the error ButterKnife raises when the id is absent,
    // so every id looked up here must exist in the bound layout or binding fails.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.tv_logistics, "field 'mLogisticsTv'");
    target.mLogisticsTv = finder.castView(view, R.id.tv_logistics, "field 'mLogisticsTv'");
    view = finder.findRequiredView(source, R.id.et_logistics_num, "field 'mLogisticsNumEt'");
    target.mLogisticsNumEt = finder.castView(view, R.id.et_logistics_num, "field 'mLogisticsNumEt'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.tv_address, "field 'mAddressTv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.tv_phone, "field 'mPhoneTv'");
    // All four click targets share one handler, and target.click tells them apart by the clicked
    // view's id, so these ids must match the cases it switches on.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_logistics, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.utv_finish, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_change_address, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listeners set in bind remain on their
    // views.
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mLogisticsTv = null;
    target.mLogisticsNumEt = null;
    target.mAddressTv = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
  }
}
