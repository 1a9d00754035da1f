/*
 * Connects the detail screen's layout to BuyerMettingDetailActivity. bind finds each view by id in
 * source, casts it into the matching field of target, and hooks five clickable views to
 * target.click through debouncing listeners; unbind clears the ten view fields again. bind needs
 * the layout to already be in source, and the activity can rely on its fields only between bind
 * and unbind.
 */
package com.valtedor.krifation.ui.activities.metting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class BuyerMettingDetailActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.metting.BuyerMettingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each description string names the field or method
    // being bound, so if an id is absent, findRequiredView fails with a message saying which
    // binding broke.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.layout_auto_play, "field 'mAutoScrollPlayView'");
    target.mAutoScrollPlayView = finder.castView(view, R.id.layout_auto_play, "field 'mAutoScrollPlayView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.utv_select_goods, "field 'mSelectGoodsUtv'");
    target.mSelectGoodsUtv = finder.castView(view, R.id.utv_select_goods, "field 'mSelectGoodsUtv'");
    // This view is both stored in a field and made clickable, which is why its lookup description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mIntroductionTv' and method 'click'");
    target.mIntroductionTv = finder.castView(view, R.id.tv_introduction, "field 'mIntroductionTv'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap reaches click once. click then switches on the view id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mDetailTv' and method 'click'");
    target.mDetailTv = finder.castView(view, R.id.tv_detail, "field 'mDetailTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduction_content, "field 'mIntroContentTv'");
    target.mIntroContentTv = finder.castView(view, R.id.tv_introduction_content, "field 'mIntroContentTv'");
    view = finder.findRequiredView(source, R.id.layout_webv_detail, "field 'mWebviewLayoutDetail'");
    target.mWebviewLayoutDetail = finder.castView(view, R.id.layout_webv_detail, "field 'mWebviewLayoutDetail'");
    // These three views have no field. They are looked up only to attach the click listener, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_goods, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten fields are nulled here; the click listeners attached in bind are not removed.
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mAutoScrollPlayView = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mSelectGoodsUtv = null;
    target.mIntroductionTv = null;
    target.mDetailTv = null;
    target.mIntroContentTv = null;
    target.mWebviewLayoutDetail = null;
  }
}
