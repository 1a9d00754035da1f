// Stand-in for shizhefei ViewPagerIndicator's FixedIndicatorView (com.shizhefei.view.indicator),
// which no registry serves: a tab strip whose tabs share its width. Written from this app's
// callers.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout implements Indicator {

    private ScrollBar scrollBar;
    private OnTransitionListener transitionListener;
    private int currentItem;
    /** The pager's position and offset, which place the bar and the tab colours. */
    private int scrollPosition;
    private float scrollOffset;
    /** Width and weight of each tab: by default the tabs split the width equally. */
    int tabWidth = 0;
    private float tabWeight = 1;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        updateTabs();
    }

    @Override
    public void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter,
                        final ViewPager pager) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, this);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without animation: a smooth scroll only ends when the pager is drawn.
                    pager.setCurrentItem(page, false);
                }
            });
            addView(tab, new LayoutParams(tabWidth, LayoutParams.MATCH_PARENT, tabWeight));
        }
        setCurrentItem(pager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float offset) {
        scrollPosition = position;
        scrollOffset = offset;
        updateTabs();
    }

    void setTabWeight(float weight) {
        tabWeight = weight;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(
                    new LayoutParams(tabWidth, LayoutParams.MATCH_PARENT, weight));
        }
    }

    boolean hasBar() {
        return scrollPosition >= 0 && scrollPosition < getChildCount();
    }

    /** Left or right edge of the bar, moved from the tab at the pager's position to the next. */
    int barEdge(boolean right) {
        View tab = getChildAt(scrollPosition);
        View next = scrollPosition + 1 < getChildCount() ? getChildAt(scrollPosition + 1) : tab;
        int from = right ? tab.getRight() : tab.getLeft();
        int to = right ? next.getRight() : next.getLeft();
        return Math.round(from + (to - from) * scrollOffset);
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == currentItem);
            if (transitionListener != null) {
                float percent = i == scrollPosition ? 1 - scrollOffset
                        : i == scrollPosition + 1 ? scrollOffset : 0;
                transitionListener.onTransition(tab, i, percent);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && hasBar()) {
            scrollBar.draw(canvas, barEdge(false), barEdge(true), getHeight());
        }
    }
}
