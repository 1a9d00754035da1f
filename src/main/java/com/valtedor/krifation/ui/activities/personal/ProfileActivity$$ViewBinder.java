/*
 * Connects a ProfileActivity to its inflated layout. bind looks up each view by resource id and
 * casts it into the matching field on the target. It also attaches click listeners that all
 * forward to the target's single click(View) method, which switches on the view id. bind has to
 * run once the layout exists and before any field is read, and unbind later clears the same
 * fields.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;

/**
 * The type parameter lets this binder serve ProfileActivity or any subclass; the target's
 * package-private fields are written directly, which works because both classes share this
 * package.
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call fails with its description
    // text if the id is absent, rather than leaving a field null.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    // The avatar is the only view stored in a field and also given a click handler, so its lookup
    // description names both uses.
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'mAvatarSdv' and method 'click'");
    target.mAvatarSdv = finder.castView(view, R.id.sdv_avatar, "field 'mAvatarSdv'");
    // A debouncing listener filters out rapid repeated taps, so one burst cannot open a picker or
    // screen twice. The final target lets the anonymous class call back into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_region, "field 'mRegionLayout'");
    target.mRegionLayout = finder.castView(view, R.id.layout_region, "field 'mRegionLayout'");
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'mSexLayout'");
    target.mSexLayout = finder.castView(view, R.id.layout_sex, "field 'mSexLayout'");
    view = finder.findRequiredView(source, R.id.layout_birthday, "field 'mBirthdayLayout'");
    target.mBirthdayLayout = finder.castView(view, R.id.layout_birthday, "field 'mBirthdayLayout'");
    view = finder.findRequiredView(source, R.id.layout_nickname, "field 'mNicknameLayout'");
    target.mNicknameLayout = finder.castView(view, R.id.layout_nickname, "field 'mNicknameLayout'");
    view = finder.findRequiredView(source, R.id.layout_verify, "field 'mVerifyStatusLayout'");
    target.mVerifyStatusLayout = finder.castView(view, R.id.layout_verify, "field 'mVerifyStatusLayout'");
    // From here on, views only get click handlers and are not stored, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_choose_region, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_change_nickname, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_choose_sex, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_choose_birthday, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_choose_verify, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled. The click listeners set in bind stay on their views and still
    // reach the target through the captured reference.
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mNameTv = null;
    target.mAvatarSdv = null;
    target.mRegionLayout = null;
    target.mSexLayout = null;
    target.mBirthdayLayout = null;
    target.mNicknameLayout = null;
    target.mVerifyStatusLayout = null;
  }
}
