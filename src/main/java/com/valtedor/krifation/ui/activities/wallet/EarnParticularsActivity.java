/*
 * Shows earnings details as three swipeable list pages under a tab bar. initViews sets the title
 * and hides the back text. initListeners styles the tab bar, sets tabCount from tabTitles, and
 * joins the tab view and pager through an IndicatorViewPager fed by the inner adapter. The adapter
 * builds one EarnParticularListFragment per page, giving it the page index as its type, and one
 * text tab per title. The back layout closes the screen.
 */
package com.valtedor.krifation.ui.activities.wallet;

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
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.fragments.wallet.EarnParticularListFragment;

/**
 * Description: 收益明细页面。
 */
public class EarnParticularsActivity extends BaseActivity {
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.indicv_top_tab)
    FixedIndicatorView mTopTabIndicv;
    @Bind(R.id.vp_content)
    ViewPager mContentVp;

    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflater;
    /**
     * Stays 0 until initListeners copies the title count into it; getCount returns it, so the
     * adapter reports no pages before that.
     */
    private int tabCount = 0;
    private String[] tabTitles = {"全部", "待结算", "已结算"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earn_particulars;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mTitleTv.setText(R.string.earn_particular);
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        mTopTabIndicv.setBackgroundColor(getResources().getColor(R.color.common_bg));
        // Underline bar for the selected tab, drawn in black and 2 dp thick after conversion to
        // pixels.
        com.tabbar.TabScrollBar scrollBar = new com.tabbar.TabScrollBar(getApplicationContext(), mTopTabIndicv, getResources().getColor(R.color.black),
                ExtendUtils.getInstance().dip2px(this, 2.0F));
        mTopTabIndicv.setScrollBar(scrollBar);
        int selectColor = getResources().getColor(R.color.black);
        int unSelectColor = getResources().getColor(R.color.black);
        mTopTabIndicv.setOnTransitionListener(new com.tabbar.TabTransitionListener().setColor(unSelectColor, selectColor).setTransitionEnabled(true));

        tabCount = tabTitles.length;

        // With three pages and a limit of three, every page stays created while the user swipes,
        // so each list keeps its state.
        mContentVp.setOffscreenPageLimit(tabCount);

        indicatorViewPager = new IndicatorViewPager(mTopTabIndicv, mContentVp);
        // The adapter's getViewForTab reads inflater, so it is assigned before the adapter is
        // attached.
        inflater = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new EarnParticularsPagerAdapter(getSupportFragmentManager()));
    }

    @OnClick({R.id.layout_back})
    public void click(View v) {
        switch (v.getId()) {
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

    private class EarnParticularsPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public EarnParticularsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed when the data set is
            // notified, so pages are rebuilt instead of reused.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            EarnParticularListFragment fragment = new EarnParticularListFragment();
            // Positions run from 0 to tabCount-1, so the modulo leaves them unchanged: page 1 gets
            // type 1, matching the second title.
            fragment.setType(position % tabCount);
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Reuses the tab view when one is passed in; the inflated layout's root is cast to
                // TextView below, so it must be a TextView.
                convertView = inflater.inflate(R.layout.layout_top_tab_content, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position % tabCount]);
            // Padding values are raw pixels, not dp.
            textView.setPadding(20, 0, 20, 0);
            return convertView;
        }

    }
}
