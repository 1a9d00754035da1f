/*
 * Shows the buyer's orders as a row of scrolling tabs above a pager, with one page for each title
 * in tabTitles. Each page is a BuyerOrderListFragment that is given its tab index as its type.
 * start passes a tab index as an extra, and readIntent stores it in selectedTab. initListeners
 * builds the indicator, the scroll bar and the adapter, and initEvents then moves to the chosen
 * tab, so initEvents needs initListeners to have run first because it uses indicatorHelper. The
 * title bar's search icon opens the search screen.
 */
package com.valtedor.krifation.ui.activities.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.ExtendUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.fragments.order.BuyerOrderListFragment;
import com.valtedor.krifation.utils.SessionHelper;

public class BuyerOrderListActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.iv_right)
    ImageView mSearchIv;
    @Bind(R.id.indicv_top_tab)
    ScrollIndicatorView mTopTabIndicv;
    @Bind(R.id.vp_content)
    ViewPager mContentVp;

    private IndicatorViewPager indicatorHelper;

    private LayoutInflater inflater;

    /**
     * Stays zero until initListeners sets it to the number of titles; the adapter's getCount and
     * the tab label lookup both read it.
     */
    private int tabCount = 0;
    /**
     * A position in this array is both the type handed to that page's fragment and the index that
     * start callers pass, so reordering it changes both.
     */
    private String[] tabTitles = {"全部", "待支付", "已支付", "待退款", "已退款", "待发货", "待收货", "已完成", "已取消"};
    /**
     * Tab to show first. initEvents ignores values that are not below the title count.
     */
    private int selectedTab = 0;

    /**
     * orderType is a tab index, where 0 is the first tab. readIntent reads it back under the same
     * key.
     */
    public static void start(Context context,int orderType) {
        Intent intent = new Intent(context, BuyerOrderListActivity.class);
        intent.putExtra("order_type_key", orderType);
        context.startActivity(intent);
    }

    private void openSearch() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_order_list;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // With no intent, or with no extra, getIntExtra falls back to 0 and the first tab stays
        // selected.
        if (getIntent() != null) {
            selectedTab = getIntent().getIntExtra("order_type_key", 0);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mTitleTv.setText(R.string.order_goods);
        mBackTv.setVisibility(View.INVISIBLE);
        mSearchIv.setVisibility(View.VISIBLE);
        mSearchIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_search_title));

        // A view holds only one click listener, so whichever of this listener and the binder's
        // debounced one is set last decides what a tap on the icon does.
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionHelper.openActivity(BuyerOrderListActivity.this, BuyerOrderSearchActivity.class);
            }
        });

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        mTopTabIndicv.setSplitAuto(true);
        mTopTabIndicv.setCurrentItem(0);
        // The 2 dp value is converted to pixels for the current screen density before it is passed
        // in.
        com.tabbar.TabScrollBar scrollBar = new com.tabbar.TabScrollBar(getApplicationContext(), mTopTabIndicv, getResources().getColor(R.color.black), ExtendUtils.getInstance().dip2px(this, 2));
        mTopTabIndicv.setScrollBar(scrollBar);
        // Both colors are black, so the transition listener produces no visible color change
        // between selected and unselected tabs.
        int selectColor = getResources().getColor(R.color.black);
        int unSelectColor = getResources().getColor(R.color.black);
        mTopTabIndicv.setOnTransitionListener(new com.tabbar.TabTransitionListener().setColor(unSelectColor, selectColor).setTransitionEnabled(true));
        tabCount = tabTitles.length;
        // The limit equals the page count, so all nine pages stay alive and no fragment is rebuilt
        // while swiping.
        mContentVp.setOffscreenPageLimit(tabCount);
        indicatorHelper = new IndicatorViewPager(mTopTabIndicv, mContentVp);
        inflater = LayoutInflater.from(getApplicationContext());

        // Created after tabCount is set, because getCount returns that field.
        OrderTabAdapter mTabAdapter = new OrderTabAdapter(getSupportFragmentManager());
        indicatorHelper.setAdapter(mTabAdapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void click(View view) {
        // A tap on the back icon closes the screen, and a tap on the search icon goes to
        // openSearch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                openSearch();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Guards against an index past the last tab, for example 9 or more with nine titles. In
        // that case the indicator stays on item 0, which initListeners set.
        if (selectedTab < tabTitles.length) {
            mTopTabIndicv.setCurrentItem(selectedTab);
            indicatorHelper.setCurrentItem(selectedTab, false);
            mContentVp.setCurrentItem(selectedTab);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Supplies one fragment and one label for each tab title.
     */
    private class OrderTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public OrderTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is ViewPager's POSITION_NONE, which marks every page as no longer present so that
            // a data change rebuilds it.
            return -2;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each call makes a new fragment. The position becomes its type, so page 3 is given
            // type 3, the fourth title.
            BuyerOrderListFragment mFragment = new BuyerOrderListFragment();
            mFragment.setType(position);
            return mFragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A passed-in convertView is reused. The inflated layout's root must be a TextView for
            // the cast below to succeed.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_top_tab_content, container, false);
            }
            TextView textView = (TextView) convertView;
            // Positions are always below tabCount here, so the modulo leaves the index unchanged;
            // for example, 4 selects the fifth title.
            textView.setText(tabTitles[position % tabCount]);
            textView.setPadding(20, 0, 20, 0);
            return convertView;
        }
    }
}
