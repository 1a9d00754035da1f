/*
 * Connects the nickname screen's title, back text and nickname input to activity fields on bind
 * and nulls them on unbind. The back and finish layouts each get a debouncing click listener. Both
 * listeners forward to target.click, which tells them apart by view id.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

public class ChangeNicknameActivity$$ViewBinder<T extends ChangeNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mNicknameEt'");
    target.mNicknameEt = finder.castView(view, R.id.et_nickname, "field 'mNicknameEt'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The finish layout shares the click method, so one rapid double tap cannot submit twice
    // through this listener.
    view = finder.findRequiredView(source, R.id.layout_finish, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * The two click layouts have no fields, so only the three view fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mNicknameEt = null;
  }
}
