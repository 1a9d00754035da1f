/*
 * Connects the buyer address screen's views to its activity fields and its back action. bind finds
 * each required view by id, casts it into the matching field, and gives the back layout a
 * debouncing click listener that forwards to target.click. unbind nulls the six view fields but
 * leaves the click listener attached to the view.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class BuyerAddressListActivity$$ViewBinder<T extends BuyerAddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the quoted field
    // name goes into that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.layout_receive_empty, "field 'mReceiveEmptyLayout'");
    target.mReceiveEmptyLayout = finder.castView(view, R.id.layout_receive_empty, "field 'mReceiveEmptyLayout'");
    view = finder.findRequiredView(source, R.id.layout_receive_address, "field 'mReceiveAddressLayout'");
    target.mReceiveAddressLayout = finder.castView(view, R.id.layout_receive_address, "field 'mReceiveAddressLayout'");
    view = finder.findRequiredView(source, R.id.layout_send_empty, "field 'mSendEmptyLayout'");
    target.mSendEmptyLayout = finder.castView(view, R.id.layout_send_empty, "field 'mSendEmptyLayout'");
    view = finder.findRequiredView(source, R.id.layout_send_address, "field 'mSendAddressLayout'");
    target.mSendAddressLayout = finder.castView(view, R.id.layout_send_address, "field 'mSendAddressLayout'");
    // This view only gets a listener and is not stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on back reaches
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mReceiveEmptyLayout = null;
    target.mReceiveAddressLayout = null;
    target.mSendEmptyLayout = null;
    target.mSendAddressLayout = null;
  }
}
