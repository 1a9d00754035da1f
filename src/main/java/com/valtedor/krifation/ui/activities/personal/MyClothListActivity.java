/*
 * Shows six tabs above a ViewPager, with one MyClothListFragment per page. initListeners styles
 * the ScrollIndicatorView, then links it to the pager through an IndicatorViewPager using
 * TabAdapter. TabAdapter reads pageCount, tabTitles and inflater from the activity. Each page's
 * fragment receives its tab index as its list type, so the tab order and the list type numbering
 * must stay in step.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.ExtendUtils;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.fragments.personal.MyClothListFragment;

public class MyClothListActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.indicv_top_tab)
    ScrollIndicatorView mTopTabIndicv;
    @Bind(R.id.vp_content)
    ViewPager mContentVp;

    /**
     * Tab labels in display order. The index of each label is also the list type given to its
     * fragment, and the array length sets the page count.
     */
    private String[] tabTitles = {"全部", "待补传", "待发货", "待转移", "待确认", "已通过"};

    private IndicatorViewPager tabIndicatorPager;
    private LayoutInflater inflater;
    /**
     * Stays 0 until initListeners runs, so the adapter reports no pages if it is asked earlier.
     */
    private int pageCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_cloth_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("我的样衣");
        // INVISIBLE keeps the back text's space in the title bar, unlike GONE.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mTopTabIndicv.setSplitAuto(true);
        mTopTabIndicv.setCurrentItem(0);
        // The scroll bar under the selected tab is black and 2 dp high.
        com.tabbar.TabScrollBar colorBar = new com.tabbar.TabScrollBar(getApplicationContext(), mTopTabIndicv, getResources().getColor(R.color.black),
                ExtendUtils.getInstance().dip2px(MyClothListActivity.this, 2));
        mTopTabIndicv.setScrollBar(colorBar);
        int selectColor = getResources().getColor(R.color.black);
        int unSelectColor = getResources().getColor(R.color.black);
        // Both colors are black, so the tab text color stays the same while the transition runs.
        mTopTabIndicv.setOnTransitionListener(new com.tabbar.TabTransitionListener().setColor(unSelectColor, selectColor).setTransitionEnabled(true));

        pageCount = tabTitles.length;
        // A limit equal to the page count keeps every tab's fragment alive once created, so
        // switching tabs does not rebuild the lists.
        mContentVp.setOffscreenPageLimit(pageCount);
        tabIndicatorPager = new IndicatorViewPager(mTopTabIndicv, mContentVp);
        // inflater must be set before the adapter is attached, because getViewForTab inflates with
        // it.
        inflater = LayoutInflater.from(getApplicationContext());
        tabIndicatorPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
    }

    @OnClick({R.id.layout_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }

    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        // same value as PagerAdapter.POSITION_NONE
        @Override
        public int getItemPosition(Object object) {
            // With this value, notifyDataSetChanged makes the pager drop and recreate every page
            // instead of keeping the existing fragments.
            return -2;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment is created on each call, and its list type is set before the pager
            // receives it.
            MyClothListFragment fragment = new MyClothListFragment();
            // position runs from 0 to pageCount minus 1, so the modulo leaves it unchanged: for
            // example, tab 2 gets list type 2.
            fragment.setListType(position % pageCount);
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused; only the first call for a tab inflates a new one.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_top_tab_content, container, false);
            }
            // The cast requires the root of layout_top_tab_content to be a TextView; any other
            // root fails here.
            TextView tv = (TextView) convertView;
            tv.setText(tabTitles[position % pageCount]);
            // Gives 15 dp of horizontal padding on each side of the label and none vertically.
            tv.setPadding(ExtendUtils.getInstance().dip2px(MyClothListActivity.this, 15), 0, ExtendUtils.getInstance().dip2px(MyClothListActivity.this, 15), 0);
            return convertView;
        }
    }


}
