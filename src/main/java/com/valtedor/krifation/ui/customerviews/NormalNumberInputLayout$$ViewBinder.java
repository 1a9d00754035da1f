/*
 * Binds a NormalNumberInputLayout's minus and add buttons, its editable number field and its
 * read-only number label by id, and nulls them in unbind.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class NormalNumberInputLayout$$ViewBinder<T extends NormalNumberInputLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * All four views are required, so a layout lacking any of these ids fails here, before initViews
   * attaches listeners to them.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_minus, "field 'mMinusBtn'");
    target.mMinusBtn = finder.castView(view, R.id.btn_minus, "field 'mMinusBtn'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mAddBtn'");
    target.mAddBtn = finder.castView(view, R.id.btn_add, "field 'mAddBtn'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.et_content, "field 'mContentEt'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_content, "field 'mContentTv'");
  }

  /**
   * setNumber checks for these nulls, while the other methods use the fields directly.
   */
  @Override public void unbind(T target) {
    target.mMinusBtn = null;
    target.mAddBtn = null;
    target.mContentEt = null;
    target.mContentTv = null;
  }
}
