/*
 * Connects MyClothListActivity to its layout. bind looks up the title, back text, tab indicator
 * and pager by id in source, casts each into its field on target, and makes the back layout call
 * target.click. unbind clears the four view fields but leaves the click listener in place.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valtedor.krifation.R;

// Generated code from Butter Knife. Do not modify!
public class MyClothListActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.personal.MyClothListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    // castView must yield a ScrollIndicatorView here, matching the field type the activity uses
    // for its tabs.
    view = finder.findRequiredView(source, R.id.indicv_top_tab, "field 'mTopTabIndicv'");
    target.mTopTabIndicv = finder.castView(view, R.id.indicv_top_tab, "field 'mTopTabIndicv'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mContentVp'");
    target.mContentVp = finder.castView(view, R.id.vp_content, "field 'mContentVp'");
    // Only layout_back receives a click listener; the click method tells views apart by id.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mTopTabIndicv = null;
    target.mContentVp = null;
  }
}
