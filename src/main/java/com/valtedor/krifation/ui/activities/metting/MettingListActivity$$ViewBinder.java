/*
 * Connects MettingListActivity to its layout: bind looks up the title, the back text and the list
 * by id, casts each to its field type and stores it on the target. It also sends layout_back
 * clicks through a debouncing listener to target.click. unbind clears the three fields and leaves
 * the listener attached.
 */
package com.valtedor.krifation.ui.activities.metting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;

public class MettingListActivity$$ViewBinder<T extends MettingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = (TextView) finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.lv_metting, "field 'mMettingLv'");
    target.mMettingLv = (JoeyListView) finder.castView(view, R.id.lv_metting, "field 'mMettingLv'");
    // layout_back gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mMettingLv = null;
  }
}
