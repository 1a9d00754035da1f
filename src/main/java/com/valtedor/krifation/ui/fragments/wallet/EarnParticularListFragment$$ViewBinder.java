/*
 * Binds the list view with id lv_earn_particular into an EarnParticularListFragment's
 * mEarnParticularLv field on bind, failing with the quoted description if the layout lacks that
 * id, and clears the field again on unbind.
 */
package com.valtedor.krifation.ui.fragments.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;

public class EarnParticularListFragment$$ViewBinder<T extends EarnParticularListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_earn_particular, "field 'mEarnParticularLv'");
    target.mEarnParticularLv = finder.castView(view, R.id.lv_earn_particular, "field 'mEarnParticularLv'");
  }

  @Override public void unbind(T target) {
    target.mEarnParticularLv = null;
  }
}
