/*
 * Pages through a fixed list of ready-made views, each serving as its own page key. The pager is
 * handed a view when it asks for a page and has it removed on destroy. No page state is saved.
 */
package com.valtedor.krifation.ui.adapters.slide;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Viewpager显示的视图 Adapter
 */

public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> mViewArray;

    /**
     * Keeps the caller's list itself, so any later change to it must be followed by a notify call.
     */
    public ViewPagerAdapter(ArrayList<View> views) {
        this.mViewArray = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mViewArray.get(position));
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return mViewArray != null ? mViewArray.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(mViewArray.get(position), 0);
        // Returns the view itself as the page key, which `isViewFromObject` compares by identity.
        return mViewArray.get(position);
    }

    @Override
    public boolean isViewFromObject(View container, Object object) {
        return container == (View) object;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager restores no adapter state.
        return null;
    }

}
