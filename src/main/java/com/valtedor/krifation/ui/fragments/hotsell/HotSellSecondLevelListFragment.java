/*
 * Shows a two-column, pull-to-refresh grid of hot-sell goods for one level id taken from the
 * fragment arguments, and opens the goods detail screen when an item is tapped. The first load,
 * refresh and load-more all call requestGoods, which reads the shared page counter. Refresh resets
 * the counter to 1, and each full page below total_page advances it. Results accumulate in the
 * goods list given to the adapter, so that list is changed in place.
 */
package com.valtedor.krifation.ui.fragments.hotsell;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.home.Goods;
import com.valtedor.krifation.model.home.GoodsList;
import com.valtedor.krifation.ui.activities.goods.BuyerGoodsDetailActivity;
import com.valtedor.krifation.ui.adapters.hotsell.HotSellGoodsRecyclerAdapter;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 热卖二级列表 Fragment
 *
 */
public class HotSellSecondLevelListFragment extends BaseFragment
{

    @Bind(R.id.xrcv_hot_sell_goods) XRecyclerView mGoodsRcv;

    private HotSellGoodsRecyclerAdapter adapter;
    /**
     * List given to the adapter and indexed by item clicks; it is cleared and appended in place,
     * never reassigned.
     */
    private List<Goods> goods = new ArrayList<>();

    /**
     * Next page to request, starting at 1; onRefresh resets it, and onSucess raises it only after
     * a full page below total_page.
     */
    private int page = 1;
    private int pageSize = 10;
    private String levelId;

    @Override protected int getLayoutId()
    {
        return R.layout.fragment_hot_sell_second_level_list;
    }

    @Override protected void initData()
    {
        super.initData();
        // getArguments() must be non-null when initData runs; if the key is absent, levelId stays
        // null and is passed to the request as is.
        levelId = getArguments().getString("hot_sell_level_id_key");
    }

    @Override protected void initViews()
    {
        super.initViews();

        adapter = new HotSellGoodsRecyclerAdapter(context,goods);
        adapter.setOnItemClickListener(new HotSellGoodsRecyclerAdapter.GoodsItemClickListener()
        {
            @Override public void onItemClick(int position)
            {
                Intent intent = new Intent(context,BuyerGoodsDetailActivity.class);
                // Reads the id from the same list the adapter was built with, so positions must
                // match that list.
                intent.putExtra("goods_id_key",goods.get(position).id);
                startActivity(intent);
            }
        });
        GridLayoutManager manager = new GridLayoutManager(context,2);
        mGoodsRcv.setLayoutManager(manager);
        mGoodsRcv.setAdapter(adapter);
        mGoodsRcv.setPullRefreshEnabled(true);
        mGoodsRcv.setLoadingMoreEnabled(true);
        mGoodsRcv.setArrowImageView(R.drawable.ic_pull_refresh);
        mGoodsRcv.setRefreshProgressStyle(13);
        mGoodsRcv.setLoadingMoreProgressStyle(2);
        mGoodsRcv.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            // 下拉刷新
            @Override public void onRefresh()
            {
                page = 1;
                // Turns load-more back on, because reaching the last page turned it off in
                // onSucess.
                mGoodsRcv.setLoadingMoreEnabled(true);
                requestGoods();
            }

            // 加载更多
            @Override public void onLoadMore()
            {
                requestGoods();
            }
        });
    }

    @Override protected void loadData()
    {
        super.loadData();
        requestGoods();
    }

    private void requestGoods()
    {
        OkHttpClientManager.getInstance()
            .getBuyerHotGoodsList(page,pageSize,levelId,new WtNetWorkListener<GoodsList>()
            {
                @Override public void onError(String code,String message)
                {
                    showToast(code,message);
                }

                @Override public void onFinished()
                {
                    // Both indicators are stopped because this callback cannot tell whether
                    // refresh or load-more started the request.
                    mGoodsRcv.refreshComplete();
                    mGoodsRcv.loadMoreComplete();
                    adapter.notifyDataSetChanged();
                }

                @Override public void onSucess(RemoteReturnData<GoodsList> data)
                {
                    // A response to the first page always clears the list, even when it is empty.
                    if(page == 1)
                    {
                        goods.clear();
                    }
                    // Because the page-1 clear runs first, a missing body on a refresh leaves an
                    // empty list.
                    if(data == null || data.data == null) return;
                    GoodsList goodsList = data.data;
                    // 请求成功处理
                    int total_page = goodsList.total_page;
                    if(goodsList.list != null && goodsList.list.size() > 0)
                    {
                        int size = goodsList.list.size();
                        // Another page exists only when this one is full and below total_page. For
                        // example, rows 10 with 10 items on page 2 of 3 moves page to 3, while 7
                        // items, or page 3 of 3, disables load-more.
                        if(size == data.data.rows && page < total_page)
                        {
                            // 刷新完数据后,比较是否还有可加载的数据
                            page++;
                        }
                        else
                        {
                            mGoodsRcv.setLoadingMoreEnabled(false);
                        }
                        // Rows are appended after page was advanced, so the counter already names
                        // the next request.
                        addGoods(goodsList.list);
                    }
                }
            });
    }

    private void addGoods(List<Goods> list)
    {
        goods.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
