/*
 * Shows a list of image URLs as an auto-scrolling pager with a page indicator. setData first
 * removes null or empty URLs from the caller's list in place. It then builds a WorksPagerAdapter,
 * attaches it to the pager and indicator found in onFinishInflate, and sets a 3000 ms interval.
 * Only two or more remaining URLs show the indicator and restart scrolling; a null or empty list
 * hides the view. Each page sets its image view's aspect ratio from scale before loading the URL.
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
import java.util.Iterator;
import java.util.List;

/**
 * 可自动滚动的ViewPager 用于作品详情封面
 */
public class AutoScrollWorksPlayView extends RelativeLayout {
    private Context context;
    private AutoScrollLoopViewPager pager;

    private CirclePageIndicator indicator;

    private WorksPagerAdapter adapter;

    public AutoScrollWorksPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollWorksPlayView(Context context, AttributeSet attrs, int defStyle) {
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
     * scale is both the aspect ratio of each page's image and the screen-width multiplier in the
     * adapter.
     */
    public void setData(List<String> items, float scale) {
        if(items!=null&&!items.isEmpty()) {
            // Filtering changes the passed list, which must support removal; for example, [a, "",
            // null, b] becomes [a, b].
            Iterator<String> iterator = items.iterator();
            while(iterator.hasNext()){
                if(StringUtils.getInstance().isNullOrEmpty(iterator.next())){
                    iterator.remove();
                }
            }
            indicator.setVisibility(View.GONE);
            adapter = new WorksPagerAdapter(items, scale);
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
            pager.setInterval(3000);
            // Counted after filtering: if every URL was blank, the list is empty and the view
            // stays visible with no pages.
            if (items != null && items.size() > 1){
                indicator.setVisibility(View.VISIBLE);
                pager.startAutoScroll();
            }
        }else{
            this.setVisibility(View.GONE);
        }
    }

    public void stopAutoScroll() {
        pager.stopAutoScroll();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pager = (AutoScrollLoopViewPager) findViewById(R.id.works_pager_view);
        indicator = (CirclePageIndicator) findViewById(R.id.works_indicator_two);
        // Starts before any adapter exists; scrollToNext ignores ticks until there are two or more
        // pages.
        pager.startAutoScroll();
        pager.setNeedAutoScroll(true);
        pager.setStopScrollWhenTouch(true);
    }

    private class WorksPagerAdapter extends PagerAdapter{
        private ArrayList<String> items = new ArrayList<String>();
        private LayoutInflater inflater;
        private float scale;
        private int screenWidth;
        private int imageWidth;

        public WorksPagerAdapter(List<String> items, float scale){
            // Copies the filtered list, so later changes by the caller do not affect the pages.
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
            String aItem = items.get(position);
            View view = inflater.inflate(R.layout.list_item_works_detail_banner, container, false);
            SimpleDraweeView iv = (SimpleDraweeView)view.findViewById(R.id.sdv_picture);
            // The ratio is set before the image loads, so the page keeps its shape while the image
            // is still loading.
            iv.setAspectRatio(scale);
            // setData has already dropped blank URLs, so this check only matters if the adapter
            // gets unfiltered entries.
            if(!StringUtils.getInstance().isNullOrEmpty(aItem)){
                ImageUtils.getInstance().setImageURL(aItem, iv);
            }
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
