// Stand-in for the tab colour transition used with shizhefei ViewPagerIndicator (com.tabbar),
// which no registry serves: colours each tab's text by how far it is selected. Written from this
// app's callers.
package com.tabbar;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class TabTransitionListener implements Indicator.OnTransitionListener {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int selectColor;
    private int unSelectColor;
    private boolean transitionEnabled;

    public TabTransitionListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** With true the colour blends while the pager moves; with false it switches halfway. */
    public TabTransitionListener setTransitionEnabled(boolean enabled) {
        transitionEnabled = enabled;
        return this;
    }

    @Override
    public void onTransition(View tab, int position, float selectPercent) {
        if (tab instanceof TextView) {
            float percent = transitionEnabled ? selectPercent : selectPercent > 0.5f ? 1 : 0;
            int color = (Integer) evaluator.evaluate(percent, unSelectColor, selectColor);
            ((TextView) tab).setTextColor(color);
        }
    }
}
