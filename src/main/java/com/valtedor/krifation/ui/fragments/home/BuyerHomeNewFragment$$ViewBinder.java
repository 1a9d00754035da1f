/*
 * Connects BuyerHomeNewFragment to its inflated layout. bind looks up five required views by id
 * and stores each one in the matching target field, then hooks four clickable ids to the target's
 * single click method. unbind clears the five fields again. Each description string names the
 * field or method, so ButterKnife's error message says which binding failed when an id is absent
 * or has the wrong type.
 */
package com.valtedor.krifation.ui.fragments.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class BuyerHomeNewFragment$$ViewBinder<T extends BuyerHomeNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_not_read_num, "field 'mNotReadNumTv'");
    // castView casts to the field's declared type, so a layout view of another type fails here
    // with the description in the message.
    target.mNotReadNumTv = finder.castView(view, R.id.tv_not_read_num, "field 'mNotReadNumTv'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'mContentSv'");
    target.mContentSv = finder.castView(view, R.id.sv_content, "field 'mContentSv'");
    view = finder.findRequiredView(source, R.id.lv_metting, "field 'mMettingLv'");
    target.mMettingLv = finder.castView(view, R.id.lv_metting, "field 'mMettingLv'");
    view = finder.findRequiredView(source, R.id.rcv_hot_sell, "field 'mHotSellRcv'");
    target.mHotSellRcv = finder.castView(view, R.id.rcv_hot_sell, "field 'mHotSellRcv'");
    view = finder.findRequiredView(source, R.id.lv_hot_sell, "field 'mHotSellLv'");
    target.mHotSellLv = finder.castView(view, R.id.lv_hot_sell, "field 'mHotSellLv'");
    // All four ids share one method, so click has to tell them apart by the view's id.
    view = finder.findRequiredView(source, R.id.layout_message, "method 'click'");
    // DebouncingOnClickListener is ButterKnife's guard against a quick second click reaching the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_view, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_metting_more, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hot_sell_more, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.mNotReadNumTv = null;
    target.mContentSv = null;
    target.mMettingLv = null;
    target.mHotSellRcv = null;
    target.mHotSellLv = null;
  }
}
