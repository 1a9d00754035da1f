/*
 * Shows the user's meetings as three swipeable tabs. initViews sets the title and hides the back
 * text. initListeners styles the ScrollIndicatorView, then joins it to the ViewPager through an
 * IndicatorViewPager. Its MettingTabAdapter makes one MyMettingListFragment page and one TextView
 * label for each entry in tabTitles. The adapter reads tabCount and inflater from the activity, so
 * both are assigned before setAdapter runs.
 */
package com.valtedor.krifation.ui.activities.personal;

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
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.tabbar.TabScrollBar;
import com.tabbar.TabTransitionListener;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.fragments.personal.MyMettingListFragment;

public class MyMettingListActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.indicv_top_tab)
    ScrollIndicatorView mTopTabIndicv;
    @Bind(R.id.vp_content)
    ViewPager mContentVp;

    private IndicatorViewPager tabHelper;
    private LayoutInflater inflater;
    /**
     * Stays 0 until initListeners copies the title count into it; getCount returns it, so while it
     * is 0 the pager has no pages.
     */
    private int tabCount = 0;
    /**
     * Titles in tab order (in progress, not started, ended); their count sets how many pages
     * exist.
     */
    private String[] tabTitles = {
            "进行中", "待开始", "已结束"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_metting_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(getString(R.string.my_metting));
        // Only the back text is hidden; the layout_back container still takes clicks and closes
        // the screen.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mTopTabIndicv.setSplitAuto(true);
        mTopTabIndicv.setCurrentItem(0);
        TabScrollBar scrollBar = new TabScrollBar(getApplicationContext(),
                mTopTabIndicv, getResources().getColor(R.color.black),
                ExtendUtils.getInstance().dip2px(this, 2.0F));
        mTopTabIndicv.setScrollBar(scrollBar);
        // Normal and selected colours are both black, so switching tabs changes no label colour.
        int normalColor = getResources().getColor(R.color.black);
        int selectColor = getResources().getColor(R.color.black);
        mTopTabIndicv.setOnTransitionListener(new TabTransitionListener()
                .setColor(selectColor, normalColor).setTransitionEnabled(true));
        // 根据标题确定Tab的数目
        tabCount = tabTitles.length;
        // 设置预加载个数
        mContentVp.setOffscreenPageLimit(tabCount);
        // 创建ViewPager与顶部指示器的连接器并设置Adapter
        tabHelper = new IndicatorViewPager(mTopTabIndicv, mContentVp);
        // getViewForTab inflates through this field, so it must be assigned before the adapter is
        // set and tab views are requested.
        inflater = LayoutInflater.from(getApplicationContext());

        tabHelper.setAdapter(new MettingTabAdapter(getSupportFragmentManager()));
    }

    @OnClick({R.id.layout_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                this.finish();
                break;
        }
    }

    /**
     * Supplies pages and tab labels for the pager, reading tabCount and tabTitles from the
     * enclosing activity.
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
            // With POSITION_NONE the ViewPager treats every page as removed whenever the data set
            // is marked changed, so pages are rebuilt instead of kept.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            MyMettingListFragment fragment = new MyMettingListFragment();
            // List types start at 1: the first tab (position 0) gets type 1 and the last (position
            // 2) gets type 3.
            fragment.setListType(position + 1);
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView,
                                  ViewGroup container) {
            // A reused label keeps its view and only has its text and padding reset. The layout
            // root is cast to TextView, so it has to be one.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_top_tab_content,
                        container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside tabTitles; with tabCount 3, positions 0 to 2 map
            // to themselves.
            textView.setText(tabTitles[position % tabCount]);
            textView.setPadding(
                    ExtendUtils.getInstance().dip2px(MyMettingListActivity.this, 15.0F), 0,
                    ExtendUtils.getInstance().dip2px(MyMettingListActivity.this, 15.0F), 0);

            return textView;
        }
    }

}
