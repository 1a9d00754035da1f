/*
 * Connects the five view fields of an ErrorLayout to the views with matching ids in its inflated
 * tree, and clears them again. ButterKnife calls bind with the inflated root as source, and calls
 * unbind when the binding is released.
 */
package com.valtedor.krifation.ui.customerviews.errorview;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class ErrorLayout$$ViewBinder<T extends ErrorLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required. A missing id fails with an error naming the field, and the found
    // view is cast to the field's declared type.
    target.mErrorLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_error, "field 'mErrorLayout'"), R.id.layout_error, "field 'mErrorLayout'");
    target.mReloadBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_reload, "field 'mReloadBtn'"), R.id.btn_reload, "field 'mReloadBtn'");
    target.mNoDataLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_no_data, "field 'mNoDataLayout'"), R.id.layout_no_data, "field 'mNoDataLayout'");
    target.mEmptyIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_empty, "field 'mEmptyIv'"), R.id.iv_empty, "field 'mEmptyIv'");
    target.mEmptyTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'mEmptyTv'"), R.id.tv_empty, "field 'mEmptyTv'");
  }

  @Override
  public void unbind(T target) {
    target.mErrorLayout = null;
    target.mReloadBtn = null;
    target.mNoDataLayout = null;
    target.mEmptyIv = null;
    target.mEmptyTv = null;
  }
}
