package com.valtedor.krifation.ui.fragments.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.widget.listview.CustomerListView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.home.Goods;
import com.valtedor.krifation.model.home.GoodsList;
import com.valtedor.krifation.model.metting.Metting;
import com.valtedor.krifation.model.metting.MettingList;
import com.valtedor.krifation.model.personal.NotReadMsg;
import com.valtedor.krifation.ui.activities.goods.BuyerGoodsDetailActivity;
import com.valtedor.krifation.ui.activities.goods.BuyerGoodsSearchActivity;
import com.valtedor.krifation.ui.activities.hotsell.HotSellFirstLevelListActivity;
import com.valtedor.krifation.ui.activities.message.MessageListActivity;
import com.valtedor.krifation.ui.activities.metting.BuyerMettingDetailActivity;
import com.valtedor.krifation.ui.activities.metting.BuyerMettingListActivity;
import com.valtedor.krifation.ui.adapters.home.HotSellListAdapter;
import com.valtedor.krifation.ui.adapters.home.HotSellRecyclerAdapter;
import com.valtedor.krifation.ui.adapters.meeting.BuyerMeetingAdapter;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;
import com.valtedor.krifation.utils.SessionHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Buyer home: the unread message count, the recommended meetings and the hot goods, with entries
 * to search, all meetings and the hot-sell categories. The hot goods show as a grid or as a list;
 * the header row of either switches to the other. More hot goods load when the page is scrolled
 * to its end.
 */
public class BuyerHomeNewFragment extends BaseFragment {
    @Bind(R.id.tv_not_read_num)
    TextView mNotReadNumTv;
    @Bind(R.id.sv_content)
    ScrollView mContentSv;
    @Bind(R.id.lv_metting)
    CustomerListView mMettingLv;
    @Bind(R.id.rcv_hot_sell)
    RecyclerView mHotSellRcv;
    @Bind(R.id.lv_hot_sell)
    CustomerListView mHotSellLv;

    private List<Metting> mettings = new ArrayList<>();
    private List<Goods> hotGoods = new ArrayList<>();

    private BuyerMeetingAdapter mettingAdapter;
    private HotSellRecyclerAdapter hotSellRecyclerAdapter;
    private HotSellListAdapter hotSellListAdapter;

    /**
     * Next page of hot goods to request. It advances only after a full page with more pages left,
     * which is also when hasMoreHotGoods is set.
     */
    private int hotPage = 1;
    private int pageSize = 10;
    private boolean hasMoreHotGoods = false;
    private boolean loadingHotGoods = false;
    //热销商品以网格显示，否则以列表显示
    private boolean gridMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyer_home_new;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mettingAdapter = new BuyerMeetingAdapter(context, mettings);
        mMettingLv.setAdapter(mettingAdapter);
        mMettingLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Metting metting = mettings.get(position);
                Intent intent = new Intent(context, BuyerMettingDetailActivity.class);
                intent.putExtra("buyer_metting_id_key", metting.id);
                intent.putExtra("buyer_metting_type_key", metting.state);
                startActivity(intent);
            }
        });

        hotSellRecyclerAdapter = new HotSellRecyclerAdapter(context, hotGoods);
        hotSellRecyclerAdapter.setItemClickListener(new HotSellRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openGoodsDetail(position);
            }
        });
        hotSellRecyclerAdapter.setHeaderClickListener(new HotSellRecyclerAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(int position) {
                switchHotSellMode(false);
            }
        });
        mHotSellRcv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mHotSellRcv.setNestedScrollingEnabled(false);
        mHotSellRcv.setAdapter(hotSellRecyclerAdapter);

        hotSellListAdapter = new HotSellListAdapter(context, hotGoods);
        hotSellListAdapter.setHeaderClickListener(new HotSellListAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(int position) {
                switchHotSellMode(true);
            }
        });
        mHotSellLv.setAdapter(hotSellListAdapter);
        mHotSellLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openGoodsDetail(position);
            }
        });
        switchHotSellMode(gridMode);

        // At the end of the page the next page of hot goods is loaded, if there is one.
        mContentSv.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (mContentSv != null && !mContentSv.canScrollVertically(1) && hasMoreHotGoods && !loadingHotGoods) {
                    loadHotGoods();
                }
            }
        });
    }

    @OnClick({R.id.layout_message, R.id.rl_search_view, R.id.tv_metting_more, R.id.tv_hot_sell_more})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_message:
                SessionHelper.openActivity(context, MessageListActivity.class);
                break;
            case R.id.rl_search_view:
                SessionHelper.openActivity(context, BuyerGoodsSearchActivity.class);
                break;
            case R.id.tv_metting_more:
                SessionHelper.openActivity(context, BuyerMettingListActivity.class);
                break;
            case R.id.tv_hot_sell_more:
                SessionHelper.openActivity(context, HotSellFirstLevelListActivity.class);
                break;
            default:
                break;
        }
    }

    private void openGoodsDetail(int position) {
        if (position < hotGoods.size() && hotGoods.get(position) != null) {
            Intent intent = new Intent(context, BuyerGoodsDetailActivity.class);
            intent.putExtra("goods_id_key", hotGoods.get(position).id);
            startActivity(intent);
        }
    }

    /**
     * Shows the hot goods in the grid or in the list. Both adapters hold the same goods list.
     */
    private void switchHotSellMode(boolean grid) {
        gridMode = grid;
        if (gridMode) {
            mHotSellLv.setVisibility(View.GONE);
            mHotSellRcv.setVisibility(View.VISIBLE);
            hotSellRecyclerAdapter.notifyDataSetChanged();
        } else {
            mHotSellRcv.setVisibility(View.GONE);
            mHotSellLv.setVisibility(View.VISIBLE);
            hotSellListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadMettings();
        hotPage = 1;
        loadHotGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also called by BuyerTabController when the home tab is chosen again, so the count is
        // fresh each time the tab shows.
        loadNotReadCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event != null) {
            switch (event.getEventId()) {
                // A message was opened and marked read.
                case 27:
                    loadNotReadCount();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 未读消息数
     */
    private void loadNotReadCount() {
        OkHttpClientManager.getInstance().getNotReadMessage(new WtNetWorkListener<NotReadMsg>() {
            @Override
            public void onSucess(RemoteReturnData<NotReadMsg> result) {
                if (result != null && result.data != null && mNotReadNumTv != null) {
                    // Zero hides the count.
                    if (result.data.sysNum > 0) {
                        mNotReadNumTv.setText(String.valueOf(result.data.sysNum));
                        mNotReadNumTv.setVisibility(View.VISIBLE);
                    } else {
                        mNotReadNumTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
            }
        });
    }

    /**
     * 推荐订货会
     */
    private void loadMettings() {
        OkHttpClientManager.getInstance().getBuyerHomeMettingList(new WtNetWorkListener<MettingList>() {
            @Override
            public void onSucess(RemoteReturnData<MettingList> result) {
                if (result != null && result.data != null && result.data.list != null) {
                    mettings.clear();
                    mettings.addAll(result.data.list);
                    mettingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
            }
        });
    }

    /**
     * 热销商品. Page 1 replaces the goods and later pages are appended.
     */
    private void loadHotGoods() {
        loadingHotGoods = true;
        OkHttpClientManager.getInstance().getBuyerHomeHotGoodsList(hotPage, pageSize, new WtNetWorkListener<GoodsList>() {
            @Override
            public void onSucess(RemoteReturnData<GoodsList> result) {
                if (result == null || result.data == null) {
                    return;
                }
                GoodsList goodsList = result.data;
                if (hotPage == 1) {
                    hotGoods.clear();
                }
                if (goodsList.list != null) {
                    hotGoods.addAll(goodsList.list);
                }
                hasMoreHotGoods = goodsList.list != null && goodsList.list.size() == goodsList.rows && hotPage < goodsList.total_page;
                if (hasMoreHotGoods) {
                    hotPage++;
                }
                hotSellRecyclerAdapter.notifyDataSetChanged();
                hotSellListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {
                loadingHotGoods = false;
            }

            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
            }
        });
    }
}
