/*
 * Connects MyMettingListActivity's annotated fields to its layout. bind looks up the title, back
 * text, tab indicator and pager views by id and casts each into the matching field. It also sends
 * clicks on layout_back to the activity's click method, and unbind clears the four fields again.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class MyMettingListActivity$$ViewBinder<T extends MyMettingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids makes binding fail instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.indicv_top_tab, "field 'mTopTabIndicv'");
    target.mTopTabIndicv = finder.castView(view, R.id.indicv_top_tab, "field 'mTopTabIndicv'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mContentVp'");
    target.mContentVp = finder.castView(view, R.id.vp_content, "field 'mContentVp'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    // The debouncing listener drops a repeat click that comes in before the previous one was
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
   * Only the view fields are cleared; the click listener on layout_back stays attached to its
   * view.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mTopTabIndicv = null;
    target.mContentVp = null;
  }
}
