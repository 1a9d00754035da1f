/*
 * Binds the feedback screen's six fields to views by id and wires two click sources, the commit
 * text and the back area, to the activity's click method. unbind nulls those six fields. The
 * commit view is looked up once and used both for its field and for its listener, so its
 * description string names both uses.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mTitleTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'"));
    target.mBackTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'"), R.id.tv_back, "field 'mBackTv'"));
    View view = (View) finder.findRequiredView(source, R.id.tv_commit, "field 'mCommitTv' and method 'click'");
    target.mCommitTv = ((UnderlineTextView) finder.castView(view, R.id.tv_commit, "field 'mCommitTv'"));
    // Both listeners pass the tapped view through, so click can tell the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mContentEt = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'mContentEt'"), R.id.et_content, "field 'mContentEt'"));
    target.mPhoneEt = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'mPhoneEt'"), R.id.et_phone, "field 'mPhoneEt'"));
    target.mNameEt = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'mNameEt'"), R.id.et_name, "field 'mNameEt'"));
    ((View) finder.findRequiredView(source, R.id.layout_back, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Only field references are cleared. The listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mCommitTv = null;
    target.mContentEt = null;
    target.mPhoneEt = null;
    target.mNameEt = null;
  }
}
