/*
 * Searches goods by first-level category and keyword and shows them in a two-column staggered
 * list, with the categories in a left drawer. On start the categories are fetched, and their
 * arrival prepends an extra entry with id "-1" and selects it. Only then is the first goods page
 * requested. Picking a category, tapping the search icon and pulling to refresh all reset
 * pageIndex to 1 and call loadGoods with the current categoryId and keyword, so the two filters
 * combine. Load-more reuses the same call until pageIndex passes totalPage, and tapping the list
 * header toggles the drawer.
 */
package com.valtedor.krifation.ui.activities.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.privetra.leopard.widget.edittext.AutoClearEditText;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.home.Goods;
import com.valtedor.krifation.model.home.GoodsList;
import com.valtedor.krifation.model.hotsell.Category;
import com.valtedor.krifation.model.hotsell.CategoryList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.goods.BuyerGoodsSearchListRecyclerAdapter;
import com.valtedor.krifation.ui.adapters.hotsell.FirstLevelCategoryAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyerGoodsSearchActivity extends BaseActivity implements BuyerGoodsSearchListRecyclerAdapter.OnItemClickListener,
        BuyerGoodsSearchListRecyclerAdapter.OnHeaderClickListener {
    /**
     * 商品搜索输入框
     */
    @Bind(R.id.acet_search)
    AutoClearEditText mSearchEt;
    @Bind(R.id.iv_search)
    ImageView mSearchIv;
    @Bind(R.id.dl_filter)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.lv_first_level)
    JoeyListView mFirstLevelLv;
    @Bind(R.id.xrcv_goods)
    XRecyclerView mGoodsRcv;

    private Category selectedCategory;
    private BuyerGoodsSearchListRecyclerAdapter goodsAdapter;
    private FirstLevelCategoryAdapter categoryAdapter;

    /**
     * Index 0 holds the extra entry added in showCategories; the server's categories follow in the
     * order received.
     */
    private List<Category> categories = new ArrayList<>();
    private List<Goods> goodsList = new ArrayList<>();

    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Holds the last total_page reported by the server; it starts at 1 and onLoadMore compares it
     * with pageIndex.
     */
    private int totalPage = 1;
    /**
     * Null until categories arrive; the first goods request is sent after that.
     */
    private String categoryId;
    /**
     * Only search sets this; category changes and refreshes keep it, so the last searched words
     * stay applied.
     */
    private String keyword = "";


    /**
     * Appends without clearing, so categories must still be empty; loadCategories, its only
     * caller, is started once from initEvents.
     */
    private void showCategories(List<Category> categorys) {
        Category tempCategory = new Category();
        tempCategory.name = "全部";
        tempCategory.id = "-1";
        categories.add(tempCategory);
        categories.addAll(categorys);
        if (mFirstLevelLv.isHasAddFooterView()) {
            mFirstLevelLv.removeFooterView();
        }
        mFirstLevelLv.showContent();
        categoryAdapter.notifyDataSetChanged();
        // select first
        categoryAdapter.selectPosition(0);
        // categoryId becomes "-1", the id of the entry added above, and this is the value the
        // first loadGoods sends.
        categoryId = categories.get(0).id;
        selectedCategory = tempCategory;
    }

    private void appendGoods(List<Goods> goods) {
        // The goods list is made visible each time items are appended.
        mGoodsRcv.setVisibility(View.VISIBLE);
        goodsList.addAll(goods);
        goodsAdapter.notifyDataSetChanged();
    }

    private void initDrawer() {
        mDrawerLayout.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return false;
            }
        });

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @OnClick({R.id.layout_back, R.id.iv_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.iv_search:
                search();
                break;
        }
    }

    private void loadCategories() {
        // The loading overlay covers only the category request and is hidden in onFinished; goods
        // requests show no overlay.
        showLoading("");
        OkHttpClientManager.getInstance().getBuyerHotFirstLevelCategoryList(new WtNetWorkListener<CategoryList>() {
            @Override
            public void onError(String resultCode, String msg) {
                showToast(resultCode, msg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<CategoryList> data) {
                // With no body or no categories, loadGoods is never called from here, so goods
                // appear only after a search or refresh, and those send a null categoryId.
                if (null == data || null == data.data) {
                    return;
                }

                CategoryList categoryList = data.data;
                if (null == categoryList.list || categoryList.list.size() <= 0) {
                    return;
                }
                showCategories(categoryList.list);
                //有种类后然后找商品
                loadGoods();
            }
        });
    }

    private void loadGoods() {
        // Filters are whatever categoryId and keyword hold when the call is made, and the page
        // size stays 10.
        OkHttpClientManager.getInstance().getGoodsListByKeyWord(pageIndex, pageSize, categoryId, keyword, new WtNetWorkListener<GoodsList>() {
            @Override
            public void onError(String resultCode, String msg) {
                showToast(resultCode, msg);
            }

            @Override
            public void onFinished() {
                // Completes both indicators because either a refresh or a load-more may have
                // started this call.
                mGoodsRcv.refreshComplete();
                mGoodsRcv.loadMoreComplete();
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSucess(RemoteReturnData<GoodsList> data) {
                if (null == data || null == data.data) {
                    return;
                }

                // This local goodsList shadows the field, which is why the field is reached
                // through BuyerGoodsSearchActivity.this below.
                GoodsList goodsList = data.data;
                // totalPage is updated even for an empty page, so onLoadMore's limit follows the
                // latest reply.
                totalPage = goodsList.total_page;

                if (null == goodsList.list || goodsList.list.size() <= 0) {
                    // Only an empty, non-null first page resets the list, to exactly one new
                    // Goods(); an empty later page or a null list leaves everything unchanged.
                    if (null != goodsList.list && pageIndex == 1) {
                        BuyerGoodsSearchActivity.this.goodsList.clear();
                        Goods tempGoods = new Goods();
                        BuyerGoodsSearchActivity.this.goodsList.add(tempGoods);
                        goodsAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                // Clearing waits until items arrive, so the old results stay on screen while a new
                // search or category is loading.
                if (pageIndex == 1) {
                    BuyerGoodsSearchActivity.this.goodsList.clear();
                }
                // pageIndex advances after every loaded page, for example from 1 to 2 with 10 rows
                // and total_page 4; load-more stops once it passes total_page.
                pageIndex += 1;
                appendGoods(data.data.list);
            }
        });
    }

    private void search() {
        // An empty box gives an empty keyword, which is sent as is; the selected categoryId is
        // kept.
        keyword = mSearchEt.getText().toString().trim();
        pageIndex = 1;
        loadGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_goods_search;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        initDrawer();
        categoryAdapter = new FirstLevelCategoryAdapter(this, categories);
        mFirstLevelLv.setAdapter(categoryAdapter);
        mFirstLevelLv.setEmptyInfo(getString(R.string.no_data), R.mipmap.ic_list_empty);
        mFirstLevelLv.setOnItemClickListener(new JoeyListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 修正列表位置偏移
                if (position > 0) {
                    position = position - 1;
                }
                // 左侧title
                categoryAdapter.selectPosition(position);
                categoryAdapter.notifyDataSetChanged();
                // 右侧title
                goodsAdapter.setHeaderTitle(categories.get(position).name);
                // categoryId must be set before loadGoods, which reads it when sending; the
                // keyword from the last search still applies.
                categoryId = categories.get(position).id;
                selectedCategory = categories.get(position);

                mDrawerLayout.closeDrawer(Gravity.LEFT);
                // Resetting to page 1 makes the reply replace the old results instead of appending
                // to them.
                pageIndex = 1;
                loadGoods();
            }


        });
        goodsAdapter = new BuyerGoodsSearchListRecyclerAdapter(this, goodsList);
        goodsAdapter.setItemClickListener((BuyerGoodsSearchListRecyclerAdapter.OnItemClickListener) BuyerGoodsSearchActivity.this);
        goodsAdapter.setHeaderClickListener((BuyerGoodsSearchListRecyclerAdapter.OnHeaderClickListener) BuyerGoodsSearchActivity.this);

        // GAP_HANDLING_NONE stops the manager from moving items to close gaps by itself. The
        // scroll listener below instead drops cached span assignments and requests a new layout on
        // each scroll state change.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mGoodsRcv.setLayoutManager(layoutManager);
        mGoodsRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }

        });
        mGoodsRcv.setAdapter(goodsAdapter);

        mGoodsRcv.setPullRefreshEnabled(true);
        mGoodsRcv.setLoadingMoreEnabled(true);
        mGoodsRcv.setArrowImageView(R.drawable.ic_pull_refresh);

        mGoodsRcv.setRefreshProgressStyle(13);
        mGoodsRcv.setLoadingMoreProgressStyle(2);
        mGoodsRcv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with the same category and keyword. Load-more is
                // never disabled on this screen; onLoadMore stops it instead.
                pageIndex = 1;
                loadGoods();
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, pages 1 to 3 raise pageIndex to 4, so the next load-more only
                // ends the spinner and sends no request.
                if (pageIndex > totalPage) {
                    mGoodsRcv.loadMoreComplete();
                    return;
                }
                loadGoods();
            }
        });
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Paired with the unregister in onDestroy so EventBus keeps no reference to this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);

        // Goods load once the categories have come, with categoryId "-1".
        loadCategories();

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
        // pos indexes goodsList directly; after an empty first page the only entry is the single
        // new Goods added in loadGoods.
        intent.putExtra("goods_id_key", goodsList.get(pos).id);
        startActivity(intent);
    }

    @Override
    public void onHeaderClick(int pos) {
        // pos is not used; each header tap opens the left drawer if it is closed and closes it if
        // it is open.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT, true);
        }
    }
}
