// Stand-in for shizhefei ViewPagerIndicator's ScrollIndicatorView (com.shizhefei.view.indicator),
// which no registry serves: a tab strip that scrolls sideways and keeps the selected tab in view.
// Written from this app's callers.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView strip;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new FixedIndicatorView(context);
        strip.tabWidth = LayoutParams.WRAP_CONTENT;
        strip.setTabWeight(0);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** With true, tabs narrower in all than this view stretch to fill it; wider ones scroll. */
    public void setSplitAuto(boolean splitAuto) {
        setFillViewport(splitAuto);
        strip.setTabWeight(splitAuto ? 1 : 0);
    }

    @Override
    public void setCurrentItem(int item) {
        strip.setCurrentItem(item);
        followBar();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        strip.setScrollBar(scrollBar);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        strip.setOnTransitionListener(listener);
    }

    @Override
    public void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, ViewPager pager) {
        strip.setTabs(adapter, pager);
    }

    @Override
    public void onPageScrolled(int position, float offset) {
        strip.onPageScrolled(position, offset);
        followBar();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        followBar();
    }

    /** Scrolls so that the bar sits in the middle, as far as the tabs reach. */
    private void followBar() {
        if (strip.hasBar()) {
            scrollTo((strip.barEdge(false) + strip.barEdge(true) - getWidth()) / 2, 0);
        }
    }
}
