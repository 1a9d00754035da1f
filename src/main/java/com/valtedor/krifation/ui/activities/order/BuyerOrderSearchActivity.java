/*
 * Lets a buyer search their orders by keyword, page through the results and act on a single order.
 * Saved keywords from SessionHelper fill a grid. Tapping a keyword or the search icon runs search,
 * which saves the keyword, swaps the grid for the order list and calls requestOrders starting at
 * page 1. requestOrders fills orderList, which OrderAdapter shares, and advances pageNo and the
 * list footer as pages arrive; pull-to-refresh and load-more reuse it. Row buttons, chosen by
 * order state, open payment, a refund prompt or a receipt prompt, and EventBus events 13, 14 and
 * 15 close the screen.
 */
package com.valtedor.krifation.ui.activities.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.privetra.leopard.widget.edittext.AutoClearEditText;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.order.Order;
import com.valtedor.krifation.model.order.OrderList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.order.OrderAdapter;
import com.valtedor.krifation.ui.adapters.goods.SimpleListRecyclerAdapter;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;
import com.valtedor.krifation.utils.SessionHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyerOrderSearchActivity extends BaseActivity implements OrderAdapter.OnOperationListener, OrderAdapter.OnItemClickListener, SimpleListRecyclerAdapter.OnItemClickListener {
    @Bind(R.id.iv_search)
    ImageView mSearchIv;
    @Bind(R.id.acet_search)
    AutoClearEditText mSearchEt;
    @Bind(R.id.rcv_history)
    RecyclerView mHistoryRcv;

    @Bind(R.id.lv_order)
    JoeyListView mOrderLv;

    private SimpleListRecyclerAdapter historyAdapter;

    /**
     * Filled once in initEvents from stored history. search saves new keywords only to storage,
     * not to this list.
     */
    private List<String> historyList = new ArrayList<String>();
    private OrderAdapter orderAdapter;
    /**
     * The same instance is handed to OrderAdapter, so it is cleared and appended in place and
     * never replaced.
     */
    private List<Order> orderList = new ArrayList<Order>();
    /**
     * Next page to request. A new search and pull-to-refresh reset it to 1, and requestOrders
     * advances it only after a full page that is not the last.
     */
    private int pageNo = 1;
    /**
     * Sent as the page size; requestOrders compares page fullness against the rows value in the
     * response, not against this field.
     */
    private int pageSize = 10;
    /**
     * Set only while the refund prompt is open. The confirm handler acts only while it is still
     * set, and both buttons null it.
     */
    private Dialog refundDialog;
    /**
     * Stays at 0 and is passed to OrderAdapter as its mode.
     */
    private int listMode = 0;

    private Dialog receiveDialog;

    /**
     * The last trimmed text that was submitted. loadMore requests with this value even if the
     * search box has been edited since.
     */
    private String keyword;

    /**
     * Only the confirm button calls applyRefund2; both buttons dismiss the dialog and forget it.
     */
    private void showRefundDialog(final String orderId) {

        PromptDialogBuilder builder = new PromptDialogBuilder(this);
        builder.setTitle("您是否确认申请退款？");
        builder.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (refundDialog != null) {
                    applyRefund2(orderId);
                    refundDialog.dismiss();
                    refundDialog = null;
                }
            }
        });
        builder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refundDialog.dismiss();
                refundDialog = null;
            }
        });
        refundDialog = builder.build();
        refundDialog.show();

    }

    /**
     * On success with data it only shows a toast; the loaded order rows are left as they were.
     */
    private void applyRefund2(final String orderId) {
        OkHttpClientManager.getInstance().applyRefund(orderId, new WtNetWorkListener<Order>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast(errorCode, errorMessage);
            }

            @Override
            public void onSucess(RemoteReturnData<Order> data) {
                if (data != null && data.data != null) {
                    PromptUtils.getInstance().showShortPromptToast(BuyerOrderSearchActivity.this, "退款成功！");
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * On success with data it shows a toast and posts event 24 on the default bus. This screen's
     * onEvent does not handle 24.
     */
    private void confirmReceipt(final String orderId) {
        OkHttpClientManager.getInstance().confirmGetGoods(orderId, new WtNetWorkListener<Order>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast(errorCode, errorMessage);
            }

            @Override
            public void onSucess(RemoteReturnData<Order> data) {
                if (data != null && data.data != null) {
                    PromptUtils.getInstance().showShortPromptToast(BuyerOrderSearchActivity.this, "确认收货成功！");
                    EventBus.getDefault().post(new ApplicationEvent<>(24));
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Goes back through search, which reads the box again and resets pageNo. An empty box shows a
     * hint instead of reloading.
     */
    private void refresh() {
        search();
    }

    /**
     * Fetches the next page for the keyword already searched and the current pageNo.
     */
    private void loadMore() {
        requestOrders();
    }

    /**
     * Same pattern as the refund prompt: only confirm calls confirmReceipt, and both buttons
     * dismiss the dialog and null receiveDialog.
     */
    private void showReceiveDialog(final String orderId) {
        PromptDialogBuilder builder = new PromptDialogBuilder(this);
        builder.setTitle("确认收货吗？");
        builder.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (receiveDialog != null) {
                    confirmReceipt(orderId);
                    receiveDialog.dismiss();
                    receiveDialog = null;
                }
            }
        });
        builder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                receiveDialog.dismiss();
                receiveDialog = null;
            }
        });
        receiveDialog = builder.build();
        receiveDialog.show();
    }

    /**
     * Requests page pageNo for keyword. When the first page arrives, the rows are replaced; later
     * pages are appended.
     */
    private void requestOrders() {
        OkHttpClientManager.getInstance().getOrderListByKeyWord(pageNo, pageSize, keyword, new WtNetWorkListener<OrderList>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast(errorCode, errorMessage);
                // A failure on page 1 replaces the list with an error view. On later pages only
                // the footer is dropped, and the orders already loaded stay.
                if (pageNo == 1) {
                    mOrderLv.showNetworkError();
                } else {
                    if (mOrderLv.isHasAddFooterView()) {
                        mOrderLv.removeFooterView();
                    }
                }
            }

            @Override
            public void onSucess(RemoteReturnData<OrderList> data) {
                if (data != null && data.data != null) {
                    OrderList result = data.data;
                    int totalPage = result.total_page;
                    if (result.list != null && result.list.size() > 0) {
                        int size = result.list.size();
                        if (pageNo == 1) {
                            orderList.clear();
                        }
                        // Reaching the last page removes the load-more footer.
                        if (pageNo == totalPage) {
                            if (mOrderLv.isHasAddFooterView()) {
                                mOrderLv.removeFooterView();
                            }
                        }
                        // pageNo advances only on a full page when more pages exist. For example,
                        // with total_page 3 and rows 10, a page 1 with 10 orders adds the footer
                        // and sets pageNo to 2, while a page 3 with 10 orders, or any short page,
                        // leaves pageNo unchanged.
                        if (size == data.data.rows) {
                            if (pageNo < totalPage) {
                                // The footer is added only on the first page; later pages keep the
                                // footer that is already there.
                                if (pageNo == 1) {
                                    if (!mOrderLv.isHasAddFooterView()) {
                                        mOrderLv.addFooterView();
                                    }
                                }
                                pageNo += 1;
                            }
                        }
                        mOrderLv.showContent();
                        orderList.addAll(result.list);
                        mOrderLv.notifyAdapterChanged();
                    } else {
                        // No rows on page 1 shows the empty view; no rows on a later page only
                        // drops the footer.
                        if (pageNo == 1) {
                            mOrderLv.showNoData();
                        } else {
                            if (mOrderLv.isHasAddFooterView()) {
                                mOrderLv.removeFooterView();
                            }
                        }
                    }

                } else {
                    // A response with no data is handled the same way as an empty page.
                    if (pageNo == 1) {
                        mOrderLv.showNoData();
                    } else {
                        if (mOrderLv.isHasAddFooterView()) {
                            mOrderLv.removeFooterView();
                        }
                    }
                }
            }

            @Override
            public void onFinished() {
                // Clears the list's refresh or load-more state and redraws orderAdapter from
                // orderList.
                mOrderLv.reset();
                orderAdapter.notifyDataSetChanged();
            }
        });
    }

    private void search() {

        // Blank or empty text only shows a hint, leaving keyword, pageNo and the visible view
        // unchanged.
        if (StringUtils.getInstance().isNullOrEmpty(mSearchEt.getText().toString().trim())) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.hint_search_no_key);
        } else {
            keyword = mSearchEt.getText().toString().trim();
            // Resetting to 1 makes the next successful response clear the old results before
            // adding the new ones.
            pageNo = 1;
            // Only stored history is updated. historyList is read from storage once, in
            // initEvents.
            SessionHelper.addSearchHistory(this, keyword);
            mHistoryRcv.setVisibility(View.GONE);
            mOrderLv.setVisibility(View.VISIBLE);
            requestOrders();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_order_search;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes historyList; the chosen keyword is put in the box so that search reads
        // it from there.
        String history = historyList.get(position);
        mSearchEt.setText(history);
        search();
    }

    @Override
    public void onItemClick(View parent, int position) {
        // position indexes the shared orderList, and the order's id opens its detail screen.
        BuyerOrderDetailActivity.start(this, orderList.get(position).id);
    }

    @Override
    public void onOperationClick(View hostView, View view, int position, int id) {
        // Only the row's btn_operation is handled. State 1 opens payment with type 3, the actual
        // amount as text and the order id; state 2 opens the refund prompt; state 6 opens the
        // receipt prompt; any other state does nothing.
        switch (id) {
            case R.id.btn_operation:
                int state = orderList.get(position).state;
                if (state == 1) {
                    PayTypeActivity.start2(this, 3, String.valueOf(orderList.get(position).actualMoney), orderList.get(position).id);
                } else if (state == 2) {
                    showRefundDialog(orderList.get(position).id);
                } else if (state == 6) {
                    showReceiveDialog(orderList.get(position).id);
                }
                break;
        }
    }

    @Override
    protected void readIntent() {
        super.readIntent();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mOrderLv.setEmptyInfo("暂无订单数据", R.mipmap.ic_works_empty);
        // The activity serves as both the operation listener and the row click listener.
        orderAdapter = new OrderAdapter(this, orderList, listMode, this, this);
        mOrderLv.setAdapter(orderAdapter);
        mOrderLv.setListener(new JoeyListView.JoeyListViewListener() {
            @Override
            public void onRefresh() {
                // pageNo is reset here even if search then rejects an empty box.
                pageNo = 1;
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        historyAdapter = new SimpleListRecyclerAdapter(this, historyList);
        // Lays out the history keywords in four columns that fill vertically.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mHistoryRcv.setLayoutManager(layoutManager);
        mHistoryRcv.setAdapter(historyAdapter);
        mHistoryRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With gap handling turned off, span assignments are invalidated on every scroll
                // state change so that items are laid out again.
                layoutManager.invalidateSpanAssignments();
            }
        });
        // Taps on history items arrive at onItemClick(int).
        historyAdapter.setItemClickListener(this);
    }

    @OnClick({R.id.layout_back, R.id.iv_search})
    public void click(View view) {
        // The back layout closes the screen; the search icon runs search.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.iv_search:
                search();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent is reachable only between
        // those two calls.
        EventBus.getDefault().register(this);

        String history = SessionHelper.getSearchHistory(this);
        // History is stored as one string with ";" between keywords, and empty pieces are skipped;
        // for example, "a;;b" yields a and b.
        String[] temp = history.split(";");
        if (temp.length > 0) {
            for (String item : temp) {
                if (!StringUtils.getInstance().isNullOrEmpty(item)) {
                    historyList.add(item);
                }
            }
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // Events 13, 14 and 15 each close the screen. Any other id, and a null event, is ignored.
        if (event != null) {
            switch (event.getEventId()) {
                case 13:
                    finish();
                    break;
                case 15:
                    finish();
                    break;
                case 14:
                    finish();
                    break;
            }
        }
    }

}
