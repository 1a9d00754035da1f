/*
 * Finds a JoeyListView's list, its two ErrorLayout panels and its loading view by id in the
 * inflated root passed as source. It assigns them to the view's fields, and unbind sets those
 * fields back to null.
 */
package com.valtedor.krifation.ui.customerviews.listview;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class JoeyListView$$ViewBinder<T extends JoeyListView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mListView'"), R.id.listview, "field 'mListView'");
    // Both panel fields are ErrorLayout, so each id must name an ErrorLayout in the layout, or the
    // cast fails.
    target.mNoDataLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_no_data, "field 'mNoDataLayout'"), R.id.layout_no_data, "field 'mNoDataLayout'");
    target.mNetworkErrorLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_network_error, "field 'mNetworkErrorLayout'"), R.id.layout_network_error, "field 'mNetworkErrorLayout'");
    target.mLoadingView = finder.castView((View) finder.findRequiredView(source, R.id.layout_loading, "field 'mLoadingView'"), R.id.layout_loading, "field 'mLoadingView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mNoDataLayout = null;
    target.mNetworkErrorLayout = null;
    target.mLoadingView = null;
  }
}
