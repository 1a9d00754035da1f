/*
 * Shows the goods for one metting id, read from the intent, as a two-column pull-to-refresh list
 * that loads pages of ten from the server. initListeners builds the adapter over goodsList and
 * hooks refresh and load-more to loadGoods. initEvents registers with EventBus and sends the first
 * request, so the adapter must exist before initEvents runs. A reply clears goodsList only when it
 * brings items for page 1. Tapping an item opens BuyerGoodsDetailActivity with that item's id, and
 * events 13, 14 and 15 close the screen.
 */
package com.valtedor.krifation.ui.activities.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.metting.BuyerMettingGoods;
import com.valtedor.krifation.model.metting.BuyerMettingGoodsList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.goods.BuyerGoodsListRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyerGoodsListActivity extends BaseActivity implements BuyerGoodsListRecyclerAdapter.OnItemClickListener {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.xrcv_goods)
    XRecyclerView mGoodsLv;


    private BuyerGoodsListRecyclerAdapter goodsAdapter;


    /**
     * Handed to the adapter in initListeners and filled by loadGoods; onItemClick reads the tapped
     * item from it by position.
     */
    private List<BuyerMettingGoods> goodsList = new ArrayList<>();

    /**
     * Next page to request, counted from 1. It advances only after a full page arrives and more
     * pages remain; otherwise load-more is turned off until the next refresh.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * readIntent replaces this with the "buyer_metting_id_key" extra, which is null when the
     * intent lacks it.
     */
    private String mettingId = "";


    /**
     * The callbacks judge the reply against pageIndex as it is when they run, not as it was when
     * the request was sent.
     */
    private void loadGoods() {
        OkHttpClientManager.getInstance().getGoodsListByMettingId(pageIndex, pageSize, mettingId, new WtNetWorkListener<BuyerMettingGoodsList>() {
            @Override
            public void onError(String resultCode, String msg) {
                showToast(resultCode, msg);
                if (pageIndex == 1) {
                }
            }

            @Override
            public void onFinished() {
                // Stops both the refresh and load-more indicators, since either one may have
                // started this request, and redraws the list.
                mGoodsLv.refreshComplete();
                mGoodsLv.loadMoreComplete();
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSucess(RemoteReturnData<BuyerMettingGoodsList> data) {
                // A reply without a body leaves goodsList and pageIndex as they were.
                if (null == data || null == data.data) {
                    if (pageIndex == 1) {
                    }
                    return;
                }

                BuyerMettingGoodsList buyerMettingGoodsList = data.data;
                int maxPage = buyerMettingGoodsList.total_page;

                // An empty page returns before the clear below, so after a refresh that finds
                // nothing the earlier items stay in goodsList.
                if (null == buyerMettingGoodsList.list || buyerMettingGoodsList.list.size() <= 0) {
                    if (pageIndex == 1) {
                        //数据为空
                    }
                    return;
                }
                int size = buyerMettingGoodsList.list.size();
                // Page 1 means a first load or a refresh, so the old items are dropped before the
                // new ones are added.
                if (pageIndex == 1) {
                    goodsList.clear();
                }
                // Example: rows 10, 10 items and total_page 3 at pageIndex 2 gives pageIndex 3. At
                // pageIndex 3, or after a short page, load-more is turned off until a refresh.
                if (size == data.data.rows && pageIndex < maxPage) {
                    pageIndex += 1;
                } else {
                    mGoodsLv.setLoadingMoreEnabled(false);
                }
                goodsList.addAll(buyerMettingGoodsList.list);
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_goods_list;
    }


    @Override
    protected void readIntent() {
        super.readIntent();
        mettingId = getIntent().getStringExtra("buyer_metting_id_key");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.goods);
        // The back text is hidden; leaving the screen goes through layout_back, which is bound to
        // click.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);


        goodsAdapter = new BuyerGoodsListRecyclerAdapter(this, goodsList);
        goodsAdapter.setItemClickListener(BuyerGoodsListActivity.this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mGoodsLv.setLayoutManager(layoutManager);
        mGoodsLv.setAdapter(goodsAdapter);

        mGoodsLv.setPullRefreshEnabled(true);
        mGoodsLv.setLoadingMoreEnabled(true);
        mGoodsLv.setArrowImageView(R.drawable.ic_pull_refresh);
        mGoodsLv.setRefreshProgressStyle(13);
        mGoodsLv.setLoadingMoreProgressStyle(2);
        mGoodsLv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Load-more may have been turned off after the last page, so a refresh restarts at
                // page 1 and turns it back on.
                mGoodsLv.setLoadingMoreEnabled(true);
                loadGoods();
            }

            @Override
            public void onLoadMore() {
                // Sends the current pageIndex, which the last full page already advanced, so
                // nothing is incremented here.
                loadGoods();
            }
        });
    }

    @OnClick({R.id.layout_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Paired with the unregister in onDestroy so EventBus keeps no reference to this activity
        // after it is destroyed.
        EventBus.getDefault().register(this);

        // First request for page 1; its callbacks use goodsAdapter, which initListeners must
        // already have created.
        loadGoods();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // Ids 13, 14 and 15 each close this screen; other ids and a null event are ignored.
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
            }
        }
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(this, BuyerGoodsDetailActivity.class);
        // pos is used as an index into goodsList as is, and the item's id goes to the detail
        // screen under "goods_id_key".
        intent.putExtra("goods_id_key", goodsList.get(pos).id);
        startActivity(intent);
    }
}
