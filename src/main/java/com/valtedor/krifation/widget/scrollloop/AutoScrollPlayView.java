/*
 * Displays GoodCover items as an auto-scrolling banner with a page indicator. onFinishInflate
 * binds the pager and indicator and enables auto scroll with pause-on-touch. setData removes null
 * entries from the caller's list in place, builds a GoodCoverPagerAdapter from the rest, and
 * attaches it to the pager and indicator with a 3000 ms interval. The indicator appears and
 * scrolling is restarted only for two or more remaining covers; a null or empty list hides the
 * view. Each page stores its cover as a tag and gets an ItemClickListener that reads the tag back.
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
import com.valtedor.krifation.model.home.GoodCover;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 可自动滚动的ViewPager 用于商品banner
 */
public class AutoScrollPlayView extends RelativeLayout {
    private Context context;
    private AutoScrollLoopViewPager pager;

    private CirclePageIndicator indicator;

    private GoodCoverPagerAdapter adapter;

    public AutoScrollPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollPlayView(Context context, AttributeSet attrs, int defStyle) {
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
     * aspectRatio is set on each page's image view and is also multiplied by the screen width in
     * the adapter.
     */
    public void setData(List<GoodCover> items, float aspectRatio) {
        if(items!=null&&!items.isEmpty()) {
            // Removing through the iterator changes the caller's own list, which must therefore
            // support removal.
            Iterator<GoodCover> iterator = items.iterator();
            while(iterator.hasNext()){
                if(iterator.next() == null){
                    iterator.remove();
                }
            }
            indicator.setVisibility(View.GONE);
            adapter = new GoodCoverPagerAdapter(items, aspectRatio);
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
            pager.setInterval(3000);
            // Counted after null removal: three entries with two nulls leave one cover, so the
            // indicator stays hidden; if every entry was null, the adapter is empty and the view
            // stays visible.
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
        // These ids belong to this banner's layout; the other play views look up their own ids.
        pager = (AutoScrollLoopViewPager) findViewById(R.id.pager_view);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator_two);
        // Starts before any adapter exists; ticks do nothing until setData supplies two or more
        // pages.
        pager.startAutoScroll();
        pager.setNeedAutoScroll(true);
        pager.setStopScrollWhenTouch(true);
    }

    private class GoodCoverPagerAdapter extends PagerAdapter{
        private ArrayList<GoodCover> covers = new ArrayList<GoodCover>();
        private LayoutInflater inflater;
        private float aspectRatio;
        private int screenWidth;
        private int imageWidth;

        public GoodCoverPagerAdapter(List<GoodCover> covers, float aspectRatio){
            // Copies the filtered list, so later changes by the caller do not affect the pages.
            this.covers.addAll(covers);
            this.aspectRatio = aspectRatio;
            inflater = LayoutInflater.from(context);
            screenWidth = AppConfig.getScreenWidth();
            imageWidth  = (int)(screenWidth * aspectRatio);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        @Override
        public int getCount() {
            return covers != null ? covers.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GoodCover cover = covers.get(position);
            View view = inflater.inflate(R.layout.list_item_goods_banner, container, false);
            SimpleDraweeView iv = (SimpleDraweeView)view.findViewById(R.id.sdv_goods_image);
            // The aspect ratio is applied before any image is loaded, and also for pages without a
            // URL.
            iv.setAspectRatio(aspectRatio);
            // cover is still checked for null, and a cover with a null or empty coverUrl leaves
            // the image unset.
            if(cover!= null &&!StringUtils.getInstance().isNullOrEmpty(cover.coverUrl)){
                ImageUtils.getInstance().setImageURL(cover.coverUrl, iv);
            }
            container.addView(view);
            // This tag is what ItemClickListener reads on click; the position is passed
            // separately.
            view.setTag(cover);
            view.setOnClickListener(new ItemClickListener(position));

            return view;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public class ItemClickListener implements OnClickListener {
        private int position;

        public ItemClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Reads back the cover stored as the tag in instantiateItem.
            GoodCover item = (GoodCover)view.getTag();
            if(item == null){
                return;
            }
        }
    }
}
