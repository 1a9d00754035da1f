/*
 * Connects HotSellFirstLevelListActivity to its layout. bind looks up each view by id, casts it to
 * its field type and stores it on the activity, then sends taps on the back view to the activity's
 * click method. unbind later clears the three view fields.
 */
package com.valtedor.krifation.ui.activities.hotsell;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;

public class HotSellFirstLevelListActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.hotsell.HotSellFirstLevelListActivity>
implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout missing one of these ids fails at bind time with the
    // quoted field description in the error.
    target.mSearchRl = (RelativeLayout)finder.castView((View) finder.findRequiredView(source, R.id.rl_search_view, "field 'mSearchRl'"), R.id.rl_search_view, "field 'mSearchRl'");
    target.mFirstLevelLv = (JoeyListView)finder.castView((View) finder.findRequiredView(source, R.id.lv_first_level, "field 'mFirstLevelLv'"), R.id.lv_first_level, "field 'mFirstLevelLv'");
    target.mSecondLevelLv = (XRecyclerView)finder.castView((View) finder.findRequiredView(source, R.id.xrcv_second_level, "field 'mSecondLevelLv'"), R.id.xrcv_second_level, "field 'mSecondLevelLv'");
    ((View) finder.findRequiredView(source, R.id.layout_back, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops rapid repeat taps before passing the tapped view to click.
        target.click(p0);
      }
    }
    );
  }

  /**
   * Only the view fields are cleared, and the back view keeps its click listener.
   */
  @Override
  public void unbind(T target) {
    target.mSearchRl = null;
    target.mFirstLevelLv = null;
    target.mSecondLevelLv = null;
  }
}
