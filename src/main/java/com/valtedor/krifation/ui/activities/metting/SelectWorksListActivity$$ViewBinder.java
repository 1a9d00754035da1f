/*
 * Binds the activity's title, back label and works list views by id into its fields, and routes
 * clicks on the back layout and the submit button to its click method. unbind clears the three
 * view fields again.
 */
package com.valtedor.krifation.ui.activities.metting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class SelectWorksListActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.metting.SelectWorksListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the layout lacks the id, so the
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.lv_works, "field 'mWorksLv'");
    target.mWorksLv = finder.castView(view, R.id.lv_works, "field 'mWorksLv'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    // Both click targets share one click method, which tells them apart by view id; the debouncing
    // listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.utv_submit_now, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mWorksLv = null;
  }
}
