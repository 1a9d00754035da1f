/*
 * Connects MySaleListActivity's fields to its layout. bind finds the title, back text, meeting
 * name and sale list views by id and casts them into the matching fields. It also sends
 * layout_back clicks to the activity's click method, and unbind clears the four fields.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class MySaleListActivity$$ViewBinder<T extends MySaleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    // Each lookup is required: a layout lacking one of these ids makes binding fail rather than
    // leave the field null.
    view = finder.findRequiredView(source, R.id.tv_meeting_name, "field 'mMettingNameTv'");
    target.mMettingNameTv = finder.castView(view, R.id.tv_meeting_name, "field 'mMettingNameTv'");
    view = finder.findRequiredView(source, R.id.lv_sale, "field 'mSaleLv'");
    target.mSaleLv = finder.castView(view, R.id.lv_sale, "field 'mSaleLv'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    // The debouncing listener ignores a repeat click that arrives before the previous one was
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the layout_back listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mMettingNameTv = null;
    target.mSaleLv = null;
  }
}
