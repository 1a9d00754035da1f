/*
 * Shows withdrawal records as three swipeable tabs. initListeners styles the top indicator, sets
 * pageCount from tabTitles, and joins the indicator and the view pager through an
 * IndicatorViewPager. That pager's adapter builds one list fragment per page. The same position
 * picks both the tab title and the fragment's filter type, so indexes 0, 1 and 2 line up across
 * tabTitles and setFilterType. Tapping the back layout closes the activity.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tabbar.TabScrollBar;
import com.tabbar.TabTransitionListener;
import com.privetra.leopard.utils.ExtendUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.fragments.wallet.WithdrawParticularListFragment;

/**
 * 提现记录
 */
public class WithdrawParticularsActivity extends BaseActivity {

    // title
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    // 筛选状态 全部 待审核 已提现
    @Bind(R.id.indicv_top_tab)
    FixedIndicatorView mTopTabIndicv;
    // 内容区域
    @Bind(R.id.vp_content)
    ViewPager mContentVp;

    // indicator view pager
    private IndicatorViewPager indicatorViewPager;
    /**
     * Set in initListeners before the adapter is attached, because getViewForTab inflates every
     * tab view with it.
     */
    private LayoutInflater inflater;
    /**
     * The order here fixes each tab's filter type: position 0 gets type 0, and so on. The length
     * sets pageCount.
     */
    private String[] tabTitles = {
            "全部",
            "待审核",
            "已提现",

    };
    /**
     * Stays 0 until initListeners runs; the adapter takes positions modulo this value, so it must
     * be set before setAdapter.
     */
    private int pageCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_particulars;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // title
        mTitleTv.setText(R.string.withdarw_particular);
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // 筛选状态
        mTopTabIndicv.setBackgroundColor(getResources().getColor(R.color.common_bg));
        TabScrollBar anim = new TabScrollBar(getApplicationContext(), mTopTabIndicv, getResources().getColor(R.color.black), ExtendUtils.getInstance().dip2px(this, 2));
        mTopTabIndicv.setScrollBar(anim);
        // Selected and unselected colors are both black, so the tab text color does not change
        // during transitions.
        mTopTabIndicv.setOnTransitionListener(new TabTransitionListener().setColor(getResources().getColor(R.color.black), getResources().getColor(R.color.black)).setTransitionEnabled(true));

        // title tab 的个数
        pageCount = tabTitles.length;

        // A limit equal to the page count keeps every tab's fragment alive while swiping; with 3
        // tabs, none is destroyed.
        mContentVp.setOffscreenPageLimit(pageCount);
        indicatorViewPager = new IndicatorViewPager(mTopTabIndicv, mContentVp);

        inflater = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new WithdrawPagerAdapter(getSupportFragmentManager()));

    }

    @OnClick({R.id.layout_back})
    public void click(View v) {
        switch (v.getId()) {
            // title
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class WithdrawPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


        public WithdrawPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so the pages are rebuilt then.
            return FragmentPagerAdapter.POSITION_NONE;
        }

        /**
         * position 需要对 count 求余
         */
        @Override
        public Fragment getFragmentForPage(int position) {

            WithdrawParticularListFragment fragment = new WithdrawParticularListFragment();

            // 全部 待审核 已提现
            if (0 == position % pageCount) {
                fragment.setFilterType(0);
            } else if (1 == position % pageCount) {
                fragment.setFilterType(1);
            } else if (2 == position % pageCount) {
                fragment.setFilterType(2);
            }

            return fragment;
        }

        /**
         * tab 标题按 position 对 count 求余取值
         */
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A recycled convertView is reused and only a null one is inflated; the layout's
                // root must be a TextView for the cast below.
                convertView = inflater.inflate(R.layout.layout_top_tab_content, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position % pageCount]);
            // These padding values are in pixels, not dp.
            textView.setPadding(20, 0, 20, 0);
            return convertView;
        }
    }
}
