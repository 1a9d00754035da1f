/*
 * Shows the user's works as six swipeable tabs. initViews sets a fixed title and hides the back
 * text. initListeners styles the ScrollIndicatorView and links it to the ViewPager through an
 * IndicatorViewPager. Its WorksTabAdapter builds one MyWorksListFragment and one TextView label
 * for each entry in tabTitles, reading tabCount and inflater from the activity, so both are set
 * before setAdapter.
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
import com.valtedor.krifation.ui.fragments.personal.MyWorksListFragment;

public class MyWorksListActivity extends BaseActivity {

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
     * Stays 0 until initListeners copies the title count; getCount returns it, so the pager has no
     * pages before that.
     */
    private int tabCount = 0;
    /**
     * Titles in tab order (all, awaiting sign-up, awaiting review, approved, awaiting publication,
     * published); their count sets the page count.
     */
    private String[] tabTitles = {
            "全部", "待报名", "待审核", "已通过", "待发布", "已发布"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_works_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The title is a literal here, while the meeting list reads its title from a string
        // resource.
        mTitleTv.setText("我的作品");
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
        int normalColor = getResources().getColor(R.color.black);
        // Normal and selected colours are both black, so switching tabs changes no label colour.
        int selectColor = getResources().getColor(R.color.black);
        mTopTabIndicv.setOnTransitionListener(new TabTransitionListener()
                .setColor(selectColor, normalColor).setTransitionEnabled(true));
        // 根据标题确定Tab的数目
        tabCount = tabTitles.length;
        // 设置预加载个数
        mContentVp.setOffscreenPageLimit(tabCount);
        // 创建ViewPager与顶部指示器的连接器并设置Adapter
        tabHelper = new IndicatorViewPager(mTopTabIndicv, mContentVp);
        // getViewForTab inflates through this field, so it must exist before setAdapter. The page
        // limit above equals tabCount, so all six fragments stay alive once created.
        inflater = LayoutInflater.from(getApplicationContext());
        tabHelper.setAdapter(new WorksTabAdapter(getSupportFragmentManager()));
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
     * Supplies pages and tab labels for the pager from the enclosing activity's tabCount and
     * tabTitles.
     */
    private class WorksTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public WorksTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // With POSITION_NONE every page is treated as removed when the data set is marked
            // changed, so pages are rebuilt instead of kept.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            MyWorksListFragment fragment = new MyWorksListFragment();
            // The list type equals the position: 0 for "all" through 5 for "published". The
            // meeting tabs start at 1 instead.
            fragment.setListType(position);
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
            // The modulo keeps the index inside tabTitles; with tabCount 6, positions 0 to 5 map
            // to themselves.
            textView.setText(tabTitles[position % tabCount]);
            textView.setPadding(
                    ExtendUtils.getInstance().dip2px(MyWorksListActivity.this, 15.0F), 0,
                    ExtendUtils.getInstance().dip2px(MyWorksListActivity.this, 15.0F), 0);

            return textView;
        }
    }

}
