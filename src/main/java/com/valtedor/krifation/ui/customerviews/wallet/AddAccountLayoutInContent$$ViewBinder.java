/*
 * Binds the add row (layout_add) and the gradient container (layout_gradient) of an
 * AddAccountLayoutInContent, and findRequiredView fails if either id is missing. unbind nulls both
 * fields, and after that setGradientShow can no longer reach its view.
 */
package com.valtedor.krifation.ui.customerviews.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class AddAccountLayoutInContent$$ViewBinder<T extends AddAccountLayoutInContent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_add, "field 'mAddRl'");
    target.mAddRl = finder.castView(view, R.id.layout_add, "field 'mAddRl'");
    view = finder.findRequiredView(source, R.id.layout_gradient, "field 'mGradientLl'");
    target.mGradientLl = finder.castView(view, R.id.layout_gradient, "field 'mGradientLl'");
  }

  @Override public void unbind(T target) {
    target.mAddRl = null;
    target.mGradientLl = null;
  }
}
