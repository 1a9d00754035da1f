/*
 * A non-focusable ListView that measures itself tall enough to hold all of its rows rather than
 * limiting them to the height its parent offers. Each constructor clears focusability after the
 * base setup.
 */
package com.privetra.leopard.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomerListView extends ListView {

    public CustomerListView(Context context) {
        super(context);

        setFocusable(false);
    }

    public CustomerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    public CustomerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
    }

    /**
     * The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits.
     * AT_MOST lets ListView sum its rows up to that bound.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measure with the largest possible height so every item is laid out
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }
}
