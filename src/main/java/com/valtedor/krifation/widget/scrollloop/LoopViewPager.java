package com.valtedor.krifation.widget.scrollloop;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager whose pages go round. With two or more pages it holds a copy of the last page before
 * the first and a copy of the first after the last, and once a scroll settles on a copy it jumps,
 * without animation, to the page copied. getAdapter, getCurrentItem and setCurrentItem speak real
 * positions; setCurrentItem(-1, ...) and setCurrentItem(count, ...) go onto the copies, so stepping
 * past either end keeps moving the same way. The adapter that getAdapter returns tells the pager of
 * its changes through its own notifyDataSetChanged.
 */
public class LoopViewPager extends ViewPager {
    private PagerAdapter realAdapter;
    private int scrollState = SCROLL_STATE_IDLE;
    /** The real page count the pager last heard of, to keep the real page when it changes. */
    private int shownCount;
    private final DataSetObserver realAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int item = toRealPosition(LoopViewPager.super.getCurrentItem(), shownCount);
            shownCount = getRealCount();
            LoopViewPager.super.getAdapter().notifyDataSetChanged();
            setCurrentItem(Math.min(item, shownCount - 1), false);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == SCROLL_STATE_IDLE) {
                    leaveCopy();
                }
            }
        });
    }

    private static boolean loops(int count) {
        return count > 1;
    }

    /**
     * Inner position 0 is the copy of the last page and count + 1 the copy of the first.
     */
    private static int toRealPosition(int innerPosition, int count) {
        if (!loops(count)) {
            return innerPosition;
        }
        return ((innerPosition - 1) % count + count) % count;
    }

    private int getRealCount() {
        return realAdapter != null ? realAdapter.getCount() : 0;
    }

    private void leaveCopy() {
        int count = getRealCount();
        if (loops(count)) {
            int inner = super.getCurrentItem();
            if (inner == 0) {
                super.setCurrentItem(count, false);
            } else if (inner == count + 1) {
                super.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (realAdapter != null) {
            realAdapter.unregisterDataSetObserver(realAdapterObserver);
        }
        realAdapter = adapter;
        shownCount = getRealCount();
        if (adapter != null) {
            adapter.registerDataSetObserver(realAdapterObserver);
        }
        super.setAdapter(adapter != null ? new LoopAdapter(adapter) : null);
        if (loops(getRealCount())) {
            super.setCurrentItem(1, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    @Override
    public int getCurrentItem() {
        return toRealPosition(super.getCurrentItem(), getRealCount());
    }

    /** As ViewPager's own: smooth once laid out (it jumps before the first layout). */
    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(loops(getRealCount()) ? item + 1 : item, smoothScroll);
        // No animation was started (not laid out yet, or no distance to go), so no settling will
        // report the end of the scroll: leave a copy now.
        if (scrollState == SCROLL_STATE_IDLE) {
            leaveCopy();
        }
    }

    /**
     * Wraps the caller's adapter and adds the two copies; each inner position asks the wrapped
     * adapter for its real page.
     */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter adapter;

        LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            int count = adapter.getCount();
            return loops(count) ? count + 2 : count;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, toRealPosition(position, adapter.getCount()));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, toRealPosition(position, adapter.getCount()), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        /** Every page is made again when the real adapter changes, as the copies move with the count. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
