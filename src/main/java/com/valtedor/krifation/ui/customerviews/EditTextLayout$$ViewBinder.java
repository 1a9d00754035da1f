/*
 * Connects an EditTextLayout to the two right-hand text views and the edit text inside its
 * inflated layout, and clears those references again in unbind.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class EditTextLayout$$ViewBinder<T extends EditTextLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view comes from ButterKnife's findRequiredView, which fails when the id is absent from
   * source. castView then assigns it to the target's package-private field, and the quoted field
   * name only labels the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mRightTv'");
    target.mRightTv = finder.castView(view, R.id.tv_right, "field 'mRightTv'");
    view = finder.findRequiredView(source, R.id.tv_right1, "field 'mRightTv1'");
    target.mRightTv1 = finder.castView(view, R.id.tv_right1, "field 'mRightTv1'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.et_content, "field 'mContentEt'");
  }

  @Override public void unbind(T target) {
    target.mRightTv = null;
    target.mRightTv1 = null;
    target.mContentEt = null;
  }
}
