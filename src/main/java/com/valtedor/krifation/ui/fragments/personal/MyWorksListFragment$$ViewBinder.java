/*
 * Looks up the view with id lv_works in the source, casts it to JoeyListView and stores it in the
 * fragment's mWorksLv; unbind sets the field back to null. findRequiredView fails when the layout
 * has no such view.
 */
package com.valtedor.krifation.ui.fragments.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;

public class MyWorksListFragment$$ViewBinder<T extends MyWorksListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_works, "field 'mWorksLv'");
    target.mWorksLv = finder.<JoeyListView>castView(view, R.id.lv_works, "field 'mWorksLv'");
  }

  @Override
  public void unbind(T target) {
    target.mWorksLv = null;
  }
}
