/*
 * Shows a paged list of buyer orders filtered by type and runs the action for one order: pay,
 * request a refund or confirm receipt, chosen by the order's state. Refund and receipt first ask
 * for confirmation in a dialog and then send a request. When that request succeeds it posts an
 * ApplicationEvent with id 23 or 24, and this fragment handles those ids by reloading from page 1.
 * Paging uses the shared page counter read by requestOrders, which only refresh and those events
 * reset. The EventBus subscription is made in loadData and released in onDestroy.
 */
package com.valtedor.krifation.ui.fragments.order;

import android.app.Dialog;
import android.view.View;

import butterknife.Bind;

import com.privetra.leopard.utils.PromptUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.order.Order;
import com.valtedor.krifation.model.order.OrderList;
import com.valtedor.krifation.ui.activities.order.BuyerOrderDetailActivity;
import com.valtedor.krifation.ui.activities.order.PayTypeActivity;
import com.valtedor.krifation.ui.adapters.order.OrderAdapter;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 采购商订单列表 Fragment
 *
 */
public class BuyerOrderListFragment extends BaseFragment
    implements OrderAdapter.OnOperationListener,OrderAdapter.OnItemClickListener
{

    @Bind(R.id.lv_order) JoeyListView mOrderLv;

    /**
     * Order filter passed to the adapter in initViews and to every list request; setType must run
     * before initViews for the adapter to get it.
     */
    private int type;

    private OrderAdapter orderAdapter;
    private List<Order> orders = new ArrayList<>();

    private int page = 1;
    private int pageSize = 10;

    /**
     * Holds the refund dialog only while it is open; the confirm handler acts only while this is
     * set, then clears it.
     */
    private Dialog refundDialog;
    // 显示申请退款确认
    private void showRefundDialog(final String orderId)
    {
        PromptDialogBuilder builder = new PromptDialogBuilder(getActivity());
        builder.setTitle("您是否确认申请退款？");
        builder.setConfirmButton("确定",new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // After the first confirm tap clears the field, a repeated tap does nothing.
                if(refundDialog != null)
                {
                    applyRefund(orderId);
                    refundDialog.dismiss();
                    refundDialog = null;
                }
            }
        });
        builder.setCancelButton("取消",new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                refundDialog.dismiss();
                refundDialog = null;
            }
        });
        refundDialog = builder.build();
        refundDialog.show();
    }

    /**
     * Holds the receipt dialog only while it is open; the confirm handler acts only while this is
     * set, then clears it.
     */
    private Dialog receiptDialog;
    // 显示确定收货
    private void showReceiptDialog(final String orderId)
    {
        PromptDialogBuilder builder = new PromptDialogBuilder(getActivity());
        builder.setTitle("确认收货吗？");
        builder.setConfirmButton("确定",new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                if(receiptDialog != null)
                {
                    confirmReceipt(orderId);
                    receiptDialog.dismiss();
                    receiptDialog = null;
                }
            }
        });
        builder.setCancelButton("取消",new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                receiptDialog.dismiss();
                receiptDialog = null;
            }
        });
        receiptDialog = builder.build();
        receiptDialog.show();
    }

    // 确认收货
    private void confirmReceipt(String orderId)
    {
        // Paired with dismissLoading in onFinished.
        showLoading("");
        OkHttpClientManager.getInstance()
            .confirmGetGoods(orderId,new WtNetWorkListener<Order>()
            {
                @Override public void onError(String code,String message)
                {
                    showToast(code,message);
                }

                @Override public void onFinished()
                {
                    dismissLoading();
                }

                @Override public void onSucess(RemoteReturnData<Order> data)
                {
                    // A response without data shows no toast and posts no event, so the list is
                    // not reloaded.
                    if(data == null || data.data == null) return;
                    PromptUtils.getInstance().showShortPromptToast(getContext(),"确认收货成功！");
                    // EventBus delivers event 24 to onEvent of every registered instance of this
                    // fragment, and each one reloads from page 1.
                    EventBus.getDefault().post(new ApplicationEvent<>(24));
                }
            });
    }

    // 申请退款
    private void applyRefund(String orderId)
    {
        showLoading("");
        OkHttpClientManager.getInstance()
            .applyRefund(orderId,new WtNetWorkListener<Order>()
            {
                @Override public void onError(String code,String message)
                {
                    showToast(code,message);
                }

                @Override public void onFinished()
                {
                    dismissLoading();
                }

                @Override public void onSucess(RemoteReturnData<Order> data)
                {
                    // A response without data posts no event 23, so the list keeps its old rows.
                    if(data == null || data.data == null) return;
                    PromptUtils.getInstance().showShortPromptToast(getContext(),"退款申请成功！");
                    EventBus.getDefault().post(new ApplicationEvent<>(23));
                }
            });
    }

    @Override protected int getLayoutId()
    {
        return R.layout.fragment_buyer_order_list;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    @Override public void onItemClick(View view,int position)
    {
        // position indexes orders directly, unlike the meeting list, which subtracts one.
        BuyerOrderDetailActivity.start(context,orders.get(position).id);
    }

    @Override public void onOperationClick(View view,View itemView,int position,int viewId)
    {
        // Only btn_operation is handled; clicks with any other view id are ignored.
        switch(viewId)
        {
            case R.id.btn_operation:// 申请退款、立即支付等
                int state = orders.get(position).state;
                // The state picks the action: 1 opens payment, 2 asks to confirm a refund, 6 asks
                // to confirm receipt; any other state does nothing.
                if(state == 1)
                {// 立即支付
                    // The order's actualMoney is passed as its String.valueOf text, together with
                    // the order id.
                    PayTypeActivity.start2(getContext(),3,
                        String.valueOf(orders.get(position).actualMoney),orders.get(position).id);
                } else if(state == 2)
                {// 申请退款
                    showRefundDialog(orders.get(position).id);
                } else if(state == 6)
                {// 确认收货
                    showReceiptDialog(orders.get(position).id);
                }
                break;
        }
    }

    @Override protected void initViews()
    {
        super.initViews();
        mOrderLv.setEmptyInfo("暂无订单数据",R.mipmap.ic_works_empty);
        // type is an int copied into the adapter here, so a later setType changes the requests but
        // not the adapter.
        orderAdapter = new OrderAdapter(getActivity(),orders,type,this,this);
        mOrderLv.setAdapter(orderAdapter);
        mOrderLv.setListener(new JoeyListView.JoeyListViewListener()
        {
            @Override public void onRefresh()
            {
                // Resetting page makes onSucess replace the rows rather than append to them.
                page = 1;
                refresh();
            }

            @Override public void onLoadMore()
            {
                loadMore();
            }
        });
    }

    @Override protected void loadData()
    {
        super.loadData();
        // The subscription made here lasts until the unregister in onDestroy, so events 23 and 24
        // trigger reloads only in that span.
        EventBus.getDefault().register(this);
        mOrderLv.setInit(true);
        requestOrders();
    }

    @Override public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refresh()
    {
        requestOrders();
    }

    private void loadMore()
    {
        requestOrders();
    }

    private void requestOrders()
    {
        OkHttpClientManager.getInstance()
            .getBuyerOrderList(page,pageSize,type,new WtNetWorkListener<OrderList>()
            {
                @Override public void onError(String s,String s1)
                {
                    showToast(s,s1);
                    if(page == 1)
                    {
                        mOrderLv.showNetworkError();
                    } else
                    {
                        if(mOrderLv.isHasAddFooterView()) mOrderLv.removeFooterView();
                    }
                }

                @Override public void onFinished()
                {
                    mOrderLv.reset();
                    // Notifying the adapter here covers the branches that clear orders without
                    // calling notifyAdapterChanged.
                    orderAdapter.notifyDataSetChanged();
                }

                @Override public void onSucess(RemoteReturnData<OrderList> data)
                {
                    if(data != null && data.data != null)
                    {
                        OrderList orderList = data.data;
                        // 请求成功处理
                        int total_page = orderList.total_page;
                        if(orderList.list != null && orderList.list.size() > 0)
                        {
                            int size = orderList.list.size();
                            // Cleared only when the page has rows; the empty and null branches
                            // below clear on their own.
                            if(page == 1)
                            {
                                orders.clear();
                            }
                            if(page == total_page && mOrderLv.isHasAddFooterView())
                            {
                                mOrderLv.removeFooterView();
                            }
                            // Example: rows 10 with 10 items on page 1 of 2 adds the footer and
                            // moves page to 2. A response for page 2 then drops the footer and
                            // leaves page at 2.
                            if(size == data.data.rows && page < total_page)
                            {
                                // 刷新完数据后,比较是否还有可加载的数据
                                if(page == 1)
                                {
                                    // The footer is added only on page 1; later pages rely on it
                                    // already being present.
                                    if(!mOrderLv.isHasAddFooterView()) mOrderLv.addFooterView();
                                }
                                page++;
                            }
                            mOrderLv.showContent();
                            orders.addAll(orderList.list);
                            mOrderLv.notifyAdapterChanged();
                        } else
                        {
                            if(page == 1)
                            {
                                // Unlike the meeting list, an empty first page also drops the old
                                // rows here before the no-data state is shown.
                                orders.clear();
                                mOrderLv.showNoData();
                            } else
                            {
                                if(mOrderLv.isHasAddFooterView()) mOrderLv.removeFooterView();
                            }
                        }
                    } else
                    {
                        if(page == 1)
                        {
                            orders.clear();
                            mOrderLv.showNoData();
                        } else
                        {
                            if(mOrderLv.isHasAddFooterView()) mOrderLv.removeFooterView();
                        }
                    }
                }
            });
    }

    @Subscribe public void onEvent(ApplicationEvent event)
    {
        // A null event is ignored, and ids other than 23 and 24 fall through the switch.
        if(event == null) return;
        switch(event.getEventId())
        {
            case 23:// 申请退款
            case 24:// 确认收货
                // 刷新列表
                page = 1;
                requestOrders();
                break;
        }
    }
}
