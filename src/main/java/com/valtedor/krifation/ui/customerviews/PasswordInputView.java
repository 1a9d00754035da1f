/*
 * Turns an EditText into a six-cell numeric password box that draws a border, five dividers and
 * one filled dot per typed character, never the characters themselves. initView caps input with a
 * LengthFilter, asks for a numeric password keyboard, hides the cursor and blocks long press. Each
 * text change calls invalidate so onDraw repaints the dots from length(), then checks whether the
 * finished listener should fire.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框: six cells, a dot in each cell for a typed digit. When the sixth digit is typed,
 * the listener's onFinished is called; the text is read back with getText().
 */
public class PasswordInputView extends EditText {

    /**
     * Drives the length filter, the number of cells, the dot limit and the finish check, so
     * changing it changes all four together.
     */
    private static final int PASSWORD_LENGTH = 6;

    private Paint mBorderPaint;
    private Paint mDotPaint;
    private OnFinishedListener mListener;

    public PasswordInputView(Context context) {
        super(context);
        initView();
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The stroke width is one dp in pixels, so on a density of 3 the border is 3 px wide.
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.parseColor("#4a4a4a"));
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.BLACK);

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.WHITE);
    }

    public void setListener(OnFinishedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Also runs from the EditText constructor, before the listener can be set.
        if (mListener != null && text.length() == PASSWORD_LENGTH && lengthAfter > 0) {
            // Only a change that adds characters and leaves exactly six fires this, so deleting
            // from six never does, and replacing one digit of a full box fires it again.
            mListener.onFinished();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The digits themselves are never drawn, only the cells and one dot per digit.
        float half = mBorderPaint.getStrokeWidth() / 2;
        // Insetting every edge by half the stroke keeps the whole border line inside the padding
        // instead of half of it being clipped.
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        // With width 600, no padding and a 2 px stroke, left is 1 and right 599, so each cell is
        // 598 / 6 ≈ 99.7 px wide.
        float cellWidth = (right - left) / PASSWORD_LENGTH;

        canvas.drawRect(left, top, right, bottom, mBorderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(left + cellWidth * i, top, left + cellWidth * i, bottom, mBorderPaint);
        }

        // Never draws more dots than there are cells.
        int count = Math.min(length(), PASSWORD_LENGTH);
        // The dot diameter is a quarter of the smaller cell side, so a 99.7 px by 80 px cell gets
        // a radius of 10 px.
        float radius = Math.min(cellWidth, bottom - top) / 8;
        float centerY = (top + bottom) / 2;
        for (int i = 0; i < count; i++) {
            // Centre x is the left edge of cell i plus half a cell, so dot 0 sits at 1 + 49.85 in
            // the example above.
            canvas.drawCircle(left + cellWidth * i + cellWidth / 2, centerY, radius, mDotPaint);
        }
    }

    /**
     * 密码输入完成
     */
    public interface OnFinishedListener {
        void onFinished();
    }
}
