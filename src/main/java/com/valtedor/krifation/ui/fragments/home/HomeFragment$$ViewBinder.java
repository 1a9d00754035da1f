/*
 * Runs when HomeFragment binds its layout, before any of the three fields is read.
 * findRequiredView throws instead of returning null, so a layout missing one of these ids stops
 * binding. unbind nulls the three fields but leaves both click listeners in place.
 */
package com.valtedor.krifation.ui.fragments.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;

/**
 * Binds HomeFragment's three views and routes its two clickable ids to HomeFragment.click.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'mMessageNumTv'");
    target.mMessageNumTv = finder.castView(view, R.id.tv_message_num, "field 'mMessageNumTv'");
    view = finder.findRequiredView(source, R.id.lv_metting, "field 'mMettingLv'");
    // The explicit type argument casts to JoeyListView, the custom list the fragment calls
    // setEmptyInfo, setListener and reset on.
    target.mMettingLv = finder.<JoeyListView>castView(view, R.id.lv_metting, "field 'mMettingLv'");
    view = finder.findRequiredView(source, R.id.layout_message, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mMessageNumTv = null;
    target.mMettingLv = null;
  }
}
