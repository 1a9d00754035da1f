/*
 * Lists order meetings in two tabs, each a BuyerMettingListFragment. initListeners styles the
 * indicator, sets its scroll bar and transition colors, and joins FixedIndicatorView and ViewPager
 * through IndicatorViewPager with MettingTabAdapter, which maps each tab to a fragment type and
 * inflates its label. tabCount and inflater are assigned before the adapter is attached, because
 * the adapter reads both. EventBus registration happens in initEvents and is undone in onDestroy,
 * and certain events close the screen.
 */
package com.valtedor.krifation.ui.activities.metting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.ExtendUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.fragments.metting.BuyerMettingListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyerMettingListActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.indicv_top_tab)
    FixedIndicatorView mTopTabIndicv;
    @Bind(R.id.vp_content)
    ViewPager mContentVp;

    /**
     * The tab labels in display order; their count becomes tabCount and so sets the number of
     * pages.
     */
    private String[] tabTitles = {"待开始", "进行中"};

    /**
     * Zero until initListeners copies tabTitles.length into it. getCount returns this value, so
     * the adapter is attached only after the assignment.
     */
    private int tabCount = 0;
    private IndicatorViewPager indicatorPagerHelper;

    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_metting_list;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("订货会");
        mBackTv.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mTopTabIndicv.setBackgroundColor(getResources().getColor(R.color.common_bg));
        // The scroll bar is built with black and a size of dip2px(2f).
        com.tabbar.TabScrollBar colorBar =new com.tabbar.TabScrollBar(getApplicationContext(), mTopTabIndicv, getResources().getColor(R.color.black), ExtendUtils.getInstance().dip2px(BuyerMettingListActivity.this, 2f));
        mTopTabIndicv.setScrollBar(colorBar);

        // The selected and unselected colors are the same black value.
        int selectColor = getResources().getColor(R.color.black);
        int unSelectColor = getResources().getColor(R.color.black);
        mTopTabIndicv.setOnTransitionListener(new com.tabbar.TabTransitionListener().setColor(selectColor, unSelectColor).setTransitionEnabled(true));

        tabCount = tabTitles.length;
        // An offscreen limit equal to the tab count keeps both pages alive, so switching tabs does
        // not rebuild either list.
        mContentVp.setOffscreenPageLimit(tabCount);
        indicatorPagerHelper = new IndicatorViewPager(mTopTabIndicv, mContentVp);
        // Must be set before setAdapter, because getViewForTab inflates tab views with it.
        inflater = LayoutInflater.from(getApplicationContext());
        indicatorPagerHelper.setAdapter(new MettingTabAdapter(getSupportFragmentManager()));

    }


    @OnClick({R.id.layout_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back: {
                finish();
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events 13, 14 and 15 close the list, and null events and all other ids are ignored. Unlike
     * the detail screen, there is no case for 26.
     */
    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (null != event) {
            switch (event.getEventId()) {
                case 13:
                    finish();
                    break;
                case 14:
                    finish();
                    break;

                case 15:
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 订货会列表Tab切换Adapter
     */
    private class MettingTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MettingTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE reports every page as changed, so a data-set refresh
            // recreates the pages through getFragmentForPage instead of keeping the old ones.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment is created on each call. Position 0 (待开始) gets type 2, position 1
            // (进行中) gets type 1, and any other position falls back to type 2.
            BuyerMettingListFragment fragment = new BuyerMettingListFragment();
            switch (position) {
                case 0:
                    fragment.setType(2);
                    break;

                case 1:
                    fragment.setType(1);
                    break;

                default:
                    fragment.setType(2);
                    break;

            }
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView tabTextView;
            // convertView is reused when given. The root of layout_top_tab_content must be a
            // TextView, or the cast fails.
            if (convertView == null) {
                tabTextView = (TextView) inflater.inflate(R.layout.layout_top_tab_content, container, false);
            } else {
                tabTextView = (TextView) convertView;
            }
            // The modulo keeps the index inside tabTitles; with two tabs, a position of 3 maps to
            // label 1.
            tabTextView.setText(tabTitles[position % tabCount]);
            // The padding is in raw pixels, 20 on the left and right and none on top or bottom.
            tabTextView.setPadding(20, 0, 20, 0);
            return tabTextView;
        }

    }


}
