/*
 * Shows the goods of one shipment and a web page with its tracking details. A caller hands in the
 * shipment with setLogisticsGoodsList. initViews then builds the adapter over displayedGoods.
 * After that, loadData runs refreshGoods, which lists at most two goods, copies the full list into
 * cachedGoods and loads the tracking page. refreshGoods uses the adapter and the "more" row, so
 * initViews must have run before it. Tapping the "more" row opens a dialog listing every cached
 * good.
 */
package com.valtedor.krifation.ui.fragments.order;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.privetra.leopard.widget.listview.CustomerListView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.model.logistics.OrderLogisticsGoods;
import com.valtedor.krifation.model.logistics.OrderLogisticsGoodsList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.order.OrderLogisticsGoodsAdapter;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;
import com.valtedor.krifation.ui.fragments.bottommenu.GoodsListFragment;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LogisticsTrackingFragment extends BaseFragment {

    /**
     * Held per instance, so each fragment keeps its own shipment's goods. The "more" dialog reads
     * this list and not the shipment field, and refreshGoods replaces it only when it receives a
     * non-empty goods list.
     */
    private List<OrderLogisticsGoods> cachedGoods = new ArrayList<>();
    @Bind(R.id.clv_goods)
    CustomerListView mGoodsLv;
    @Bind(R.id.adv_wv)
    AdvancedWebView mWebview;
    @Bind(R.id.ll_more)
    LinearLayout mMoreGoodsLl;
    private OrderLogisticsGoodsList logisticsGoodsList;
    private OrderLogisticsGoodsAdapter goodsAdapter;
    private List<OrderLogisticsGoods> displayedGoods = new ArrayList<>();

    private void refreshGoods() {
        // A null or empty goods list leaves the current rows and the cache as they are.
        if (logisticsGoodsList != null && logisticsGoodsList.list != null
                && logisticsGoodsList.list.size() > 0) {
            displayedGoods.clear();
            // Only the first two goods are listed inline. With five goods, for example, rows show
            // goods 0 and 1 and the "more" row appears; with one or two goods all are shown and
            // the row is hidden.
            if (logisticsGoodsList.list.size() > 2) {
                mMoreGoodsLl.setVisibility(View.VISIBLE);
                for (int i = 0; i < 2; i++) {
                    displayedGoods.add(logisticsGoodsList.list.get(i));
                }
            } else {
                mMoreGoodsLl.setVisibility(View.GONE);
                displayedGoods.addAll(logisticsGoodsList.list);
            }
            // displayedGoods is cleared and refilled in place, not replaced, so the list given to
            // the adapter in initViews is the one that changed.
            goodsAdapter.notifyDataSetChanged();
            cachedGoods.clear();
            cachedGoods.addAll(logisticsGoodsList.list);
        }
        // The tracking page loads whenever a shipment is set, even if its goods list is null or
        // empty.
        if (logisticsGoodsList != null) {
            loadTrackingPage();
        }
    }

    /**
     * Builds the page URL by passing the shipment's company, number and company abbreviation as
     * parameters to OkHttpClientManager.getUrl, then loads it in the web view. It is only reached
     * from refreshGoods after logisticsGoodsList was checked for null.
     */
    private void loadTrackingPage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("logisticsCompany", logisticsGoodsList.logisticsCompany);
        params.put("logisticsNumber", logisticsGoodsList.logisticsNumber);
        params.put("logisticsCompanyAbb", logisticsGoodsList.logisticsCompanyAbb);
        String expressDetailPage = OkHttpClientManager.getInstance().getUrl("https://tapi.shop.example/h5/kuaidi", params);
        Log.e("xxx_url", expressDetailPage);
        mWebview.loadUrl(expressDetailPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logistics_tracking;
    }

    /**
     * Only stores the shipment: the goods rows and tracking page change only when loadData next
     * runs refreshGoods.
     */
    public void setLogisticsGoodsList(OrderLogisticsGoodsList logisticsGoodsList) {
        this.logisticsGoodsList = logisticsGoodsList;
    }

    @Override
    protected void initViews() {
        super.initViews();
        goodsAdapter = new OrderLogisticsGoodsAdapter(getActivity(), displayedGoods);
        mGoodsLv.setAdapter(goodsAdapter);
        // 查看更多商品
        mMoreGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoodsList();
            }
        });
    }

    /**
     * Does nothing while cachedGoods is empty. The fragment's context must be a BaseActivity,
     * because its fragment manager hosts the dialog.
     */
    private void showGoodsList() {
        if (cachedGoods != null && cachedGoods.size() > 0) {
            GoodsListFragment goodsListFragment = new GoodsListFragment();
            goodsListFragment.setGoodsList(cachedGoods);
            goodsListFragment.show(((BaseActivity) context).getFragmentManager(), "GoodsListFragment");
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        refreshGoods();
    }

}
