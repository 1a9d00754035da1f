/*
 * Shows logistics tracking for one order as a row of tabs, one per shipment. The order id comes
 * from the intent. initEvents requests the order's logistics list. A non-empty reply rebuilds the
 * tab titles and the position-to-shipment map, then builds the tab strip and pager. The adapter
 * reads tabCount, tabTitles and goodsByIndex, so those must be filled before initTabs creates it.
 * Each page is a fragment given its shipment's goods list.
 */
package com.valtedor.krifation.ui.activities.order;

import android.content.Context;
import android.content.Intent;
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
import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.logistics.OrderLogisticsGoodsList;
import com.valtedor.krifation.model.logistics.OrderLogisticsLists;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.fragments.order.LogisticsTrackingFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流跟踪
 */
public class LogisticsTrackingActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.indicv_top_tab)
    ScrollIndicatorView mTopTabIndicv;
    @Bind(R.id.vp_content)
    ViewPager mContentVp;

    /**
     * Created anew by each initTabs call, linking the tab strip to the pager.
     */
    private IndicatorViewPager tabIndicatorHelper;
    private LayoutInflater inflater;

    private String orderId;
    /**
     * Stays 0 until initTabs copies the title count, so the adapter reports no pages before then.
     */
    private int tabCount = 0;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Keys run 0 to n-1 in the same order as tabTitles, so a tab position finds its shipment
     * directly.
     */
    private Map<Integer,OrderLogisticsGoodsList> goodsByIndex = new HashMap<>();

    public static void start(Context context, String orderId) {

        Intent intent = new Intent(context, LogisticsTrackingActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        context.startActivity(intent);
    }

    /**
     * Runs after each successful load, rebuilding the scroll bar, transition listener and adapter
     * around the freshly filled lists.
     */
    private void initTabs() {

        mTopTabIndicv.setSplitAuto(true);
        mTopTabIndicv.setCurrentItem(0);

        // The underline under the selected tab is black and 2dp thick.
        final com.tabbar.TabScrollBar scrollBar = new com.tabbar.TabScrollBar(getApplicationContext(),
                mTopTabIndicv, getResources().getColor(R.color.black),
                ExtendUtils.getInstance().dip2px(this, 2));
        mTopTabIndicv.setScrollBar(scrollBar);

        // The selected and unselected colors are the same, so tab text keeps one color during
        // transitions.
        int colorTabSel = getResources().getColor(R.color.black);
        int colorTabUnSel = getResources().getColor(R.color.black);
        mTopTabIndicv.setOnTransitionListener(new com.tabbar.TabTransitionListener()
                .setColor(colorTabUnSel, colorTabSel).setTransitionEnabled(true)
        );

        tabCount = tabTitles.size();
        // The off-screen limit equals the tab count, so every shipment page stays alive when
        // switching tabs. ViewPager raises values below 1 to 1.
        mContentVp.setOffscreenPageLimit(tabCount);
        tabIndicatorHelper = new IndicatorViewPager(mTopTabIndicv, mContentVp);
        inflater = LayoutInflater.from(getApplicationContext());

        tabIndicatorHelper.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

    }

    private void loadLogistics(){

        showLoading("");
        OkHttpClientManager.getInstance().getOrderLogistics(orderId, new WtNetWorkListener<OrderLogisticsLists>() {
            @Override
            public void onError(String errCode, String errMsg) {
                showToast(errCode,errMsg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<OrderLogisticsLists> result) {

                // An empty or missing reply leaves the earlier tabs untouched, and initTabs is not
                // called.
                if(result != null && result.data != null && result.data.size() > 0){

                    // Both collections are cleared together so titles and map keys stay aligned by
                    // position.
                    tabTitles.clear();
                    goodsByIndex.clear();

                    for(int i = 0; i< result.data.size();i++){
                        OrderLogisticsGoodsList orderLogisticsGoodsList =  result.data.get(i);
                        if(orderLogisticsGoodsList != null){
                            // The company name becomes the tab title unchanged; a null name is
                            // passed to setText as null.
                            String logisticsCompany = orderLogisticsGoodsList.logisticsCompany;

                            tabTitles.add(logisticsCompany);
                            // The key is the entry's tab position. Null entries get
                            // neither a title nor a key.
                            goodsByIndex.put(Integer.valueOf(tabTitles.size() - 1),orderLogisticsGoodsList);
                        }
                    }

                    initTabs();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_tracking;
    }

    @Override
    protected void readIntent() {
        super.readIntent();

        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("ORDER_ID");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mTitleTv.setText(R.string.logistics_tracking);
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The right icon is bound but has no action.
            case R.id.iv_right:
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);

        loadLogistics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the shipment pages and tab labels from tabCount, tabTitles and goodsByIndex, which
     * must already be filled.
     */
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        /**
         * POSITION_NONE makes the pager discard and rebuild every page whenever the data set
         * changes, instead of keeping old fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            LogisticsTrackingFragment fragment = new LogisticsTrackingFragment();
            // Positions run below tabCount, so the modulo returns the position itself; the page
            // count is then 0 and this is not reached.
            fragment.setLogisticsGoodsList(goodsByIndex.get(position % tabCount));
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused, and a new one is inflated only when none is given.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_top_tab_content, container, false);
            }
            // The cast requires the tab layout's root view to be a TextView.
            TextView textView = (TextView) convertView;

            textView.setText(tabTitles.get(position % tabCount));

            // Padding is 20 raw pixels, not dp, so the gap scales with screen density.
            textView.setPadding(20, 0, 20, 0);
            return convertView;
        }

    }

}
