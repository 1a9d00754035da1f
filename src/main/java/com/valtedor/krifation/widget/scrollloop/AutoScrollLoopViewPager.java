/*
 * Extends LoopViewPager with timed automatic paging driven by Handler messages. startAutoScroll
 * sets the flag and posts message 0 after the interval; when it arrives, ScrollHandler calls
 * scrollToNext and posts the next one, so the loop runs until stopAutoScroll removes the pending
 * message. The Handler is bound to the looper of the thread that constructs the view. A touch
 * pauses a running loop and the release resumes it, subject to needAutoScroll. At construction,
 * ViewPager's internal scroller is replaced by reflection with a DurationScroller using a duration
 * factor of 2.0.
 */
package com.valtedor.krifation.widget.scrollloop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

//自动轮播viewpager
public class AutoScrollLoopViewPager extends LoopViewPager {
    /**
     * Delay in milliseconds between automatic page changes; it is read at each scheduling, so a
     * new value applies from the next tick.
     */
    private long interval = 4000;
    /**
     * 0 means backward; any other value means forward, as getDirection also reports.
     */
    private int direction = 1;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScrolling = false;
    /**
     * Set only when a touch paused a running auto scroll, so the release restarts only what that
     * touch stopped.
     */
    private boolean wasScrollingBeforeTouch = false;
    /**
     * Updated on every touch event; downX keeps the x of the latest ACTION_DOWN.
     */
    private float lastX = 0;
    private float downX = 0;
    private Handler handler;
    private DurationScroller scroller;
    /**
     * When false, releasing a touch that paused scrolling does not resume it.
     */
    private boolean needAutoScroll = true;

    public AutoScrollLoopViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void scheduleNext(long delayMills) {
        // Removing any pending message 0 first keeps at most one tick queued, so repeated start
        // calls do not speed up the loop.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delayMills);
    }

    private void init() {
        handler = new ScrollHandler();
        initScroller();
    }

    // 通过反射替换ViewPager内部的Scroller，以控制滚动时长
    private void initScroller() {
        try {
            final Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            final Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // sInterpolator is static, which is why it is read with get(null).
            this.scroller = new DurationScroller(AutoScrollLoopViewPager.this.getContext(), (Interpolator
                    ) interpolatorField.get(null));
            this.scroller.setScrollDurationFactor(2.0D);
            scrollerField.set(this, this.scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAutoScroll() {
        this.autoScrolling = true;
        scheduleNext(this.interval);
    }

    public void stopAutoScroll() {
        this.autoScrolling = false;
        // Clearing autoScrolling also means a later touch is not treated as pausing a running
        // scroll.
        handler.removeMessages(0);
    }

    public void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        int i = getCurrentItem();
        int newItem;
        // With no adapter or only one page nothing moves, which makes ticks before setData
        // harmless.
        if ((adapter != null) && (adapter.getCount() > 1)) {
            int pageCount = adapter.getCount();
            if (this.direction == 0) {
                newItem = i - 1;
            } else {
                newItem = i + 1;
            }
            // newItem is passed as is in every branch, even when out of range: with 4 pages and i
            // = 3 going forward, newItem is 4, equal to pageCount, and setCurrentItem(4, true) is
            // called.
            if (newItem < 0) {
                setCurrentItem(-1, true);
            } else if (newItem == pageCount) {
                setCurrentItem(pageCount, true);
            } else {
                setCurrentItem(newItem, true);
            }
        }
    }

    public int getDirection() {
        if (direction == 0) {
            return 0;
        }
        return 1;
    }

    public long getInterval() {
        return interval;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stopScrollWhenTouch) {
            // Touching pauses auto scroll, and release resumes it. ACTION_CANCEL does not resume.
            // wasScrollingBeforeTouch is cleared on UP, so only the touch that paused scrolling
            // restarts it.
            if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) && autoScrolling) {
                wasScrollingBeforeTouch = true;
                stopAutoScroll();
            } else if ((event.getAction() == MotionEvent.ACTION_UP) && (wasScrollingBeforeTouch)) {
                wasScrollingBeforeTouch = false;
                if (needAutoScroll) {
                    startAutoScroll();
                }
            }
        }
        // Position is recorded for every event, whether or not touch pausing is enabled.
        this.lastX = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = this.lastX;
        }
        // Asks the parent not to intercept the following events, so an enclosing scrolling
        // container does not take swipes away from the pager.
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = false;
        // An IndexOutOfBoundsException from ViewPager's touch handling is logged and the event is
        // reported as not handled.
        try {
            handled = super.onTouchEvent(event);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return handled;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setNeedAutoScroll(boolean needAutoScroll) {
        this.needAutoScroll = needAutoScroll;
    }

    public void setScrollDurationFactor(double durationFactor) {
        // Delegates to the scroller installed by initScroller, so it depends on that replacement
        // having succeeded.
        this.scroller.setScrollDurationFactor(durationFactor);
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    private class ScrollHandler
            extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only one sent; scrollToNext runs before the next tick is queued, so
            // each interval is measured from the previous move.
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    AutoScrollLoopViewPager.this.scrollToNext();
                    AutoScrollLoopViewPager.this.scheduleNext(AutoScrollLoopViewPager.this.interval);
                    break;
                default:
                    break;
            }
        }
    }
}
