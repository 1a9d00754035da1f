/*
 * Binds the single edit text of a NormalInputLayout by id and releases it in unbind.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class NormalInputLayout$$ViewBinder<T extends NormalInputLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes a missing et_content fail at bind time rather than at first use.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.et_content, "field 'mContentEt'");
  }

  @Override public void unbind(T target) {
    target.mContentEt = null;
  }
}
