/*
 * Draws a large CircularProgressDrawable directly in onDraw, fitted inside the padding in
 * onSizeChanged. mSpinning records what the caller asked for, so detaching can pause the animation
 * and attaching can resume it without losing that request. setCallback and verifyDrawable together
 * let the drawable's invalidations redraw this view.
 */
package com.privetra.leopard.widget.circular;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate progress: a ring that spins between startSpinning() and stopSpinning(). While
 * the view is off the window the ring is paused, and it spins again when the view comes back.
 */
public class CircularProgress extends View {

    private static final int DEFAULT_RING_COLOR = 0xFF757575;

    private CircularProgressDrawable mProgressDrawable;

    /**
     * True between startSpinning and stopSpinning; onAttachedToWindow reads it to decide whether
     * to restart.
     */
    private boolean mSpinning;

    public CircularProgress(Context context) {
        super(context);
        init(context);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircularProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mProgressDrawable = new CircularProgressDrawable(context);
        mProgressDrawable.setStyle(CircularProgressDrawable.LARGE);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mProgressDrawable.setColorSchemeColors(a.getColor(0, DEFAULT_RING_COLOR));
        a.recycle();
        // With this view as callback, the drawable's invalidateSelf on each frame reaches the
        // view, which accepts it through verifyDrawable.
        mProgressDrawable.setCallback(this);
    }

    public void startSpinning() {
        mSpinning = true;
        mProgressDrawable.start();
    }

    public void stopSpinning() {
        mSpinning = false;
        mProgressDrawable.stop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = w - getPaddingRight();
        int bottom = h - getPaddingBottom();
        mProgressDrawable.setBounds(left, top, right, bottom);
        // The radius stops one stroke width short of half the smaller inner side, e.g. 100 by 60
        // px inside the padding with a 4 px stroke gives 30 - 4 = 26 px.
        float radius = Math.min(right - left, bottom - top) / 2f - mProgressDrawable.getStrokeWidth();
        // A view no larger than twice the stroke width keeps the style's default radius.
        if (radius > 0) {
            mProgressDrawable.setCenterRadius(radius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mProgressDrawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this, View would ignore the drawable's invalidate calls and the ring would not
        // animate on screen.
        return who == mProgressDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if the caller had started it, since a detach stops the drawable but leaves
        // mSpinning set.
        if (mSpinning) {
            mProgressDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it does not keep running for a view that is off the window.
        mProgressDrawable.stop();
        super.onDetachedFromWindow();
    }
}
