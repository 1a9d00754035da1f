/*
 * Connects HotSellSecondLevelActivity to its layout. bind looks up the search bar, tab indicator
 * and pager by id, casts them and stores them on the activity, then sends back-view taps through a
 * debouncing listener to click. unbind clears the three view fields but leaves that listener in
 * place.
 */
package com.valtedor.krifation.ui.activities.hotsell;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valtedor.krifation.R;

public class HotSellSecondLevelActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.hotsell.HotSellSecondLevelActivity>
implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a missing id fails at bind time with the quoted field
    // description in the error.
    target.mSearchRl = (RelativeLayout)finder.castView((View) finder.findRequiredView(source, R.id.rl_search_view, "field 'mSearchRl'"), R.id.rl_search_view, "field 'mSearchRl'");
    target.mTopTabIndicv = (ScrollIndicatorView)finder.castView((View) finder.findRequiredView(source, R.id.indicv_top_tab, "field 'mTopTabIndicv'"), R.id.indicv_top_tab, "field 'mTopTabIndicv'");
    target.mContentVp = (ViewPager)finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'mContentVp'"), R.id.vp_content, "field 'mContentVp'");
    ((View) finder.findRequiredView(source, R.id.layout_back, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    }
    );
  }

  @Override
  public void unbind(T target) {
    target.mSearchRl = null;
    target.mTopTabIndicv = null;
    target.mContentVp = null;
  }
}
