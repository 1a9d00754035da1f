/*
 * Connects MettingDetailActivity to its layout: bind looks up each view by resource id from
 * source, casts it to the declared field type and stores it on the target, and attaches click
 * handlers that all pass into the single target.click(View) method, which then switches on the
 * view id. unbind clears the same thirteen fields again. bind needs the layout already in place,
 * since every lookup is required. The target's fields and click method must not be private, so
 * that this class in the same package can reach them.
 */
package com.valtedor.krifation.ui.activities.metting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.WebviewLayout;
import com.valtedor.krifation.widget.scrollloop.AutoScrollPlayView;

public class MettingDetailActivity$$ViewBinder<T extends MettingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description if
    // the id is absent from source, and castView fails the same way if the view has another type,
    // so a layout mismatch shows up at bind time rather than as a null field later.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = (TextView) finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.layout_auto_play, "field 'mAutoScrollPlayView'");
    target.mAutoScrollPlayView = (AutoScrollPlayView) finder.castView(view, R.id.layout_auto_play, "field 'mAutoScrollPlayView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = (TextView) finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_apply_end_time, "field 'mApplyEndTimeTv'");
    target.mApplyEndTimeTv = (TextView) finder.castView(view, R.id.tv_apply_end_time, "field 'mApplyEndTimeTv'");
    // tv_start_time is stored in the field mStartNameTv, so here the field name does not mirror
    // the id as the others do.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mStartNameTv'");
    target.mStartNameTv = (TextView) finder.castView(view, R.id.tv_start_time, "field 'mStartNameTv'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mEndTimeTv'");
    target.mEndTimeTv = (TextView) finder.castView(view, R.id.tv_end_time, "field 'mEndTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mIntroductionTv' and method 'click'");
    target.mIntroductionTv = (TextView) finder.castView(view, R.id.tv_introduction, "field 'mIntroductionTv'");
    // DebouncingOnClickListener ignores further clicks until it re-enables on the next main-thread
    // pass, so a quick double tap calls click only once; click tells the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mDetailTv' and method 'click'");
    target.mDetailTv = (TextView) finder.castView(view, R.id.tv_detail, "field 'mDetailTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_applyed_bottom, "field 'mApplyedLl' and method 'click'");
    target.mApplyedLl = (LinearLayout) finder.castView(view, R.id.layout_applyed_bottom, "field 'mApplyedLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_to_apply_bottom, "field 'mToApplyLl' and method 'click'");
    target.mToApplyLl = (LinearLayout) finder.castView(view, R.id.layout_to_apply_bottom, "field 'mToApplyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduction_content, "field 'mIntroContentTv'");
    target.mIntroContentTv = (TextView) finder.castView(view, R.id.tv_introduction_content, "field 'mIntroContentTv'");
    view = finder.findRequiredView(source, R.id.layout_webv_detail, "field 'mWebviewLayoutDetail'");
    target.mWebviewLayoutDetail = (WebviewLayout) finder.castView(view, R.id.layout_webv_detail, "field 'mWebviewLayoutDetail'");
    // layout_back and iv_right get only a click handler and no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "method 'click'");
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
    // unbind only nulls the fields and leaves the click listeners on the views, so the activity no
    // longer holds the views through these fields.
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mAutoScrollPlayView = null;
    target.mNameTv = null;
    target.mApplyEndTimeTv = null;
    target.mStartNameTv = null;
    target.mEndTimeTv = null;
    target.mIntroductionTv = null;
    target.mDetailTv = null;
    target.mApplyedLl = null;
    target.mToApplyLl = null;
    target.mIntroContentTv = null;
    target.mWebviewLayoutDetail = null;
  }
}
