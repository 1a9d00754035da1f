/*
 * Wires the four annotated views of an `AccountTextLayout` and clears them. `bind` looks up each
 * id in the source view and casts it to the field's type, and `unbind` sets the same fields to
 * null.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class AccountTextLayout$$ViewBinder<T extends com.valtedor.krifation.ui.customerviews.AccountTextLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes `findRequiredView` fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mHintTv'");
    target.mHintTv = finder.castView(view, R.id.tv_hint, "field 'mHintTv'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.layout_content, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.sdv_content, "field 'mContentSdv'");
    target.mContentSdv = finder.castView(view, R.id.sdv_content, "field 'mContentSdv'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_content, "field 'mContentTv'");
  }

  /**
   * Releases the references taken in `bind`.
   */
  @Override public void unbind(T target) {
    target.mHintTv = null;
    target.mContentLayout = null;
    target.mContentSdv = null;
    target.mContentTv = null;
  }
}
