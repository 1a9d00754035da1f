/*
 * A ViewPager whose arrowScroll handles only horizontal focus directions.
 */
package com.privetra.leopard.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that only handles left and right arrow scrolling.
 */
public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean arrowScroll(int direction) {
        // Any other direction returns false without moving focus or changing the page, so that key
        // stays unhandled.
        boolean b = (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) ? super.arrowScroll(direction)
                : false;
        return b;
    }
}
