/*
 * Shows a list of image URLs as an auto-scrolling pager with a page indicator. onFinishInflate
 * finds the pager and indicator in the inflated layout and enables auto scroll with
 * pause-on-touch. setData then builds a ClothPagerAdapter over a copy of the list, attaches it to
 * the pager and indicator, and sets a 3000 ms interval. The indicator is shown and scrolling
 * restarted only when there are two or more items; a null or empty list hides the whole view. The
 * adapter reads emptyImageShow each time it creates a page, so set it before pages are built.
 */
package com.valtedor.krifation.widget.scrollloop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.config.AppConfig;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可自动滚动的ViewPager 用于衣服封面列表
 */
public class AutoScrollClothPlayView extends RelativeLayout {
    /**
     * Kept so the adapter can build its LayoutInflater; set once in the constructor.
     */
    private Context context;
    /**
     * Looked up in onFinishInflate, so the public methods that use it need inflation to have
     * finished first, or they throw NullPointerException.
     */
    private AutoScrollLoopViewPager pager;

    private CirclePageIndicator indicator;

    private ClothPagerAdapter adapter;

    /**
     * When true, a page whose URL is null or empty shows a placeholder resource; otherwise that
     * page's image is left unset.
     */
    private boolean emptyImageShow = false;

    public AutoScrollClothPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollClothPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    public void startAutoScroll() {
        pager.startAutoScroll();
    }

    /**
     * scale is passed to the adapter, which multiplies it by the screen width: a 1080-pixel screen
     * with scale 0.5 gives an imageWidth of 540.
     */
    public void setData(List<String> items, float scale) {
        if(items!=null&&!items.isEmpty()) {
            // Hidden first so that a single item shows no dot; it is shown again below only for
            // two or more items.
            indicator.setVisibility(View.GONE);
            adapter = new ClothPagerAdapter(items, scale);
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
            // With one item no new start is made here, but a scroll started in onFinishInflate
            // keeps ticking; each tick is harmless because scrollToNext does nothing for fewer
            // than two pages.
            pager.setInterval(3000);
            if (items != null && items.size() > 1){
                indicator.setVisibility(View.VISIBLE);
                pager.startAutoScroll();
            }
        }else{
            // Only visibility changes here; any adapter set by an earlier call stays on the pager.
            this.setVisibility(View.GONE);
        }
    }

    public void stopAutoScroll() {
        pager.stopAutoScroll();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pager = (AutoScrollLoopViewPager) findViewById(R.id.cloth_pager_view);
        indicator = (CirclePageIndicator) findViewById(R.id.cloth_indicator_two);
        // Starts before any adapter exists; each tick does nothing until setData supplies two or
        // more pages, because scrollToNext checks the count.
        pager.startAutoScroll();
        pager.setNeedAutoScroll(true);
        pager.setStopScrollWhenTouch(true);
    }

    public void setEmptyImageShow(boolean emptyImageShow) {
        this.emptyImageShow = emptyImageShow;
    }

    private class ClothPagerAdapter extends PagerAdapter{
        private ArrayList<String> items = new ArrayList<String>();
        private LayoutInflater inflater;
        private float scale;
        private int screenWidth;
        private int imageWidth;

        public ClothPagerAdapter(List<String> items, float scale){
            // Copies the caller's list, so later changes to that list do not affect the pages.
            this.items.addAll(items);
            this.scale = scale;
            inflater = LayoutInflater.from(context);
            screenWidth = AppConfig.getScreenWidth();
            imageWidth  = (int)(screenWidth * scale);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Entries are not filtered in setData here, so aItem may be null or empty and is
            // handled below.
            String aItem = items.get(position);
            View view = inflater.inflate(R.layout.list_item_works_detail_banner, container, false);
            SimpleDraweeView iv = (SimpleDraweeView)view.findViewById(R.id.sdv_picture);
            if(!StringUtils.getInstance().isNullOrEmpty(aItem)){
                ImageUtils.getInstance().setImageURL(aItem, iv);
            }else{
                if(emptyImageShow){
                    ImageUtils.getInstance().setImageResId(R.mipmap.ic_cloth_empty, iv);
                }
            }
            // The same view is added to the container and returned as the key object;
            // isViewFromObject compares by identity and destroyItem removes it.
            container.addView(view);
            // Each page view carries its URL string as its tag.
            view.setTag(aItem);

            return view;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
