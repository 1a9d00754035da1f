package com.valtedor.krifation.widget.scrollloop;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll duration is multiplied by a settable factor. Put in place of a ViewPager's
 * own scroller, a factor above 1 slows its page changes down.
 */
public class DurationScroller extends Scroller {
    private double scrollDurationFactor = 1;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Applies to scrolls started after this call.
     */
    public void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }
}
