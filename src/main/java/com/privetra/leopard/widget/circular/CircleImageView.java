/*
 * Draws a near-white oval background behind a CircularProgressDrawable set as the image, fits the
 * ring to the view in onSizeChanged and leaves start and stop to the caller; the drawable is its
 * only state.
 */
package com.privetra.leopard.widget.circular;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A round image with a spinning progress ring on it, as a list footer shows while it loads.
 * start() and stop() turn the ring.
 */
public class CircleImageView extends ImageView {

    private static final int CIRCLE_BG_LIGHT = 0xFFFAFAFA;
    /**
     * Ring colour used when the theme has no colorAccent.
     */
    private static final int DEFAULT_RING_COLOR = 0xFF757575;

    private CircularProgressDrawable mProgressDrawable;

    public CircleImageView(Context context) {
        super(context);
        init(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from every constructor right after super, so onSizeChanged, start and stop always find
     * mProgressDrawable set.
     */
    private void init(Context context) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(CIRCLE_BG_LIGHT);
        setBackground(circle);

        mProgressDrawable = new CircularProgressDrawable(context);
        mProgressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        // Reads only the theme's colorAccent, so index 0 of the result is that attribute.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mProgressDrawable.setColorSchemeColors(a.getColor(0, DEFAULT_RING_COLOR));
        // The TypedArray must be recycled once its value is read.
        a.recycle();
        // As the image drawable it gets the ImageView as its callback, so each animation frame
        // redraws the view.
        setImageDrawable(mProgressDrawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ring fills the circle, inside a margin of two stroke widths.
        float radius = Math.min(w, h) / 2f - mProgressDrawable.getStrokeWidth() * 2;
        // E.g. a 40 by 40 px view with a 3 px stroke gives 20 - 6 = 14 px; a view too small for
        // the margin keeps the style's own radius.
        if (radius > 0) {
            mProgressDrawable.setCenterRadius(radius);
        }
    }

    public void start() {
        mProgressDrawable.start();
    }

    public void stop() {
        mProgressDrawable.stop();
    }
}
