package com.valtedor.krifation.widget.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Loading spinner: a turning arc drawn in the middle of the view while started. With an image
 * set, the image is drawn under the arc.
 */
public class LoadingImageView extends ImageView {

    private Paint mPaint;
    private RectF mArcRect = new RectF();
    private float mAngle = 0;
    private boolean mSpinning = false;
    /** Diameter of the arc in pixels, at most the view's smaller side. */
    private int mDiameter;

    public LoadingImageView(Context context) {
        super(context);
        init(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mDiameter = (int) (36 * density);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * density);
        mPaint.setColor(Color.parseColor("#4a4a4a"));
    }

    /**
     * Starts turning the arc and shows it.
     */
    public void start() {
        mSpinning = true;
        invalidate();
    }

    /**
     * Stops turning; the arc is no longer drawn.
     */
    public void stop() {
        mSpinning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mSpinning) {
            return;
        }
        float size = Math.min(mDiameter, Math.min(getWidth(), getHeight()) - mPaint.getStrokeWidth());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mArcRect.set(left, top, left + size, top + size);
        canvas.drawArc(mArcRect, mAngle, 270, false, mPaint);
        // Each frame turns the arc a little further and asks for the next frame.
        mAngle = (mAngle + 8) % 360;
        postInvalidateOnAnimation();
    }
}
