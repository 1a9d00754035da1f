// Stand-in for the tab scroll bar used with shizhefei ViewPagerIndicator (com.tabbar), which no
// registry serves: a solid bar under the selected tab. Written from this app's callers.
package com.tabbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.shizhefei.view.indicator.Indicator;

public class TabScrollBar implements Indicator.ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    /**
     * The bar is drawn in color, height pixels high, by the indicator it is set on with
     * setScrollBar; context and indicator are taken as the callers pass them.
     */
    public TabScrollBar(Context context, Indicator indicator, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, int left, int right, int bottom) {
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
