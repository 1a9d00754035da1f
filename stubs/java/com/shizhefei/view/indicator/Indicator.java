// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator), which no registry
// serves: the tab strip type that IndicatorViewPager joins to a ViewPager. Written from this
// app's callers.
package com.shizhefei.view.indicator;

import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A tab strip: one tab view per page, a bar under the selected tab and a listener that styles
 * each tab by how far it is selected.
 */
public interface Indicator {

    /** Selects the tab at item and moves the bar under it at once. */
    void setCurrentItem(int item);

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    /** Replaces the tabs with one per adapter page; tapping a tab shows its page in the pager. */
    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, ViewPager pager);

    /** Follows the pager: offset (0 to 1) is how far the pager has moved from position on. */
    void onPageScrolled(int position, float offset);

    /** Draws the mark under the selected tab. */
    interface ScrollBar {
        void draw(Canvas canvas, int left, int right, int bottom);
    }

    /** Styles a tab; selectPercent is 1 for the selected tab and 0 for one not selected. */
    interface OnTransitionListener {
        void onTransition(View tab, int position, float selectPercent);
    }
}
