/*
 * Measures as an X5WebView whose height bound is replaced by a near-unlimited AT_MOST value.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.util.AttributeSet;

import com.valtedor.krifation.utils.x5.X5WebView;

public class X5NoScrollWebView extends X5WebView {
    public X5NoScrollWebView(Context context) {
        super(context);
    }

    public X5NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits of a MeasureSpec;
        // the top 2 bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
