/*
 * Wires the role-choice screen's views into a PreRegisterActivity. bind looks up each view by
 * resource id and stores the ones the activity keeps as fields. It routes taps on the buyer,
 * designer, back and next views into the activity's single click method. findRequiredView fails
 * with the quoted description when an id is absent, so the layout must contain every id used here.
 * unbind afterwards clears the seven view fields.
 */
package com.valtedor.krifation.ui.activities.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class PreRegisterActivity$$ViewBinder<T extends PreRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    // The buyer tile is both stored and clickable, so one lookup serves the field and the
    // listener, and the description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.layout_buyer, "field 'mBuyerLayout' and method 'click'");
    target.mBuyerLayout = finder.castView(view, R.id.layout_buyer, "field 'mBuyerLayout'");
    // DebouncingOnClickListener filters out rapid repeat taps and then calls doClick. All four
    // listeners here call the same click method, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buyer_chinese, "field 'mBuyerChineseTv'");
    target.mBuyerChineseTv = finder.castView(view, R.id.tv_buyer_chinese, "field 'mBuyerChineseTv'");
    view = finder.findRequiredView(source, R.id.tv_buyer_english, "field 'mBuyerEnglishTv'");
    target.mBuyerEnglishTv = finder.castView(view, R.id.tv_buyer_english, "field 'mBuyerEnglishTv'");
    view = finder.findRequiredView(source, R.id.layout_designer, "field 'mDesignerLayout' and method 'click'");
    target.mDesignerLayout = finder.castView(view, R.id.layout_designer, "field 'mDesignerLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_designer_chinese, "field 'mDesignerChineseTv'");
    target.mDesignerChineseTv = finder.castView(view, R.id.tv_designer_chinese, "field 'mDesignerChineseTv'");
    view = finder.findRequiredView(source, R.id.tv_designer_english, "field 'mDesignerEnglishTv'");
    target.mDesignerEnglishTv = finder.castView(view, R.id.tv_designer_english, "field 'mDesignerEnglishTv'");
    // Back and next are click targets only and have no field, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_next, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Only the fields set in bind are nulled, so the activity must not use these views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mBuyerLayout = null;
    target.mBuyerChineseTv = null;
    target.mBuyerEnglishTv = null;
    target.mDesignerLayout = null;
    target.mDesignerChineseTv = null;
    target.mDesignerEnglishTv = null;
  }
}
