/*
 * Connects a LoadingView to its inflated layout. bind looks up the view with id liv_loading in the
 * source and stores it in mLoadingIv, and unbind clears that field again.
 */
package com.valtedor.krifation.ui.customerviews.loadingview;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class LoadingView$$ViewBinder<T extends LoadingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.liv_loading, "field 'mLoadingIv'");
    target.mLoadingIv = finder.castView(view, R.id.liv_loading, "field 'mLoadingIv'");
  }

  @Override public void unbind(T target) {
    target.mLoadingIv = null;
  }
}
