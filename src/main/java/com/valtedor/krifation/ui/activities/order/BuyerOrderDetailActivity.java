/*
 * Shows one buyer's order, fetched from the server by the id in the launching intent, and offers
 * the actions its state allows. readIntent takes the id and initListeners attaches the goods
 * adapter. initEvents registers for events and starts loadOrderDetail, whose success stores the
 * order and calls bindOrder to fill the views, restart the payment countdown and pick the visible
 * controls. Refund and receipt requests go through a confirm dialog; on success they post event 23
 * or 24, which onEvent here answers by reloading the order. The countdown is cancelled in onStop
 * and rebuilt in onResume from payEndTime.
 */
package com.valtedor.krifation.ui.activities.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.privetra.leopard.utils.TimeUtils;
import com.privetra.leopard.widget.listview.CustomerListView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.home.Goods;
import com.valtedor.krifation.model.order.Order;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.order.GoodsAdapter;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyerOrderDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_address_user_name)
    TextView mAddressUserNameTv;
    @Bind(R.id.tv_address_user_phone)
    TextView mAddressUserPhoneTv;
    @Bind(R.id.tv_address_detail)
    TextView mAddressDetailTv;
    @Bind(R.id.ll_logistics_tracking)
    LinearLayout mLogisticsTrackingLl;
    @Bind(R.id.tv_order_state)
    TextView mOrderStateTv;
    @Bind(R.id.clv_order_goods)
    CustomerListView mOrderGoodsLv;
    @Bind(R.id.tv_order_detail_info_no)
    TextView mOrderDetailInfoNoTv;
    @Bind(R.id.tv_order_create_time)
    TextView mOrderCreateTimeTv;
    @Bind(R.id.tv_pay_type)
    TextView mPayTypeTv;
    @Bind(R.id.tv_goods_total_price)
    TextView mGoodsTotalPriceTv;
    @Bind(R.id.tv_discount)
    TextView mDiscountTv;
    @Bind(R.id.tv_should_pay)
    TextView mShouldPayTv;
    @Bind(R.id.ultv_apply_refund)
    UnderlineTextView mApplyRefundTv;
    @Bind(R.id.ultv_confirm_has_get_goods)
    UnderlineTextView mConfirmHasGetGoodsTv;
    @Bind(R.id.tv_pay_count_time)
    TextView mPayCountTimeTv;
    @Bind(R.id.ll_bottom_menu)
    RelativeLayout mBottomMenuLl;
    @Bind(R.id.ll_buyer_order_detail_confirm_get_goods)
    LinearLayout mBuyerOrderDetailConfirmGetGoodsLl;
    @Bind(R.id.ll_buyer_order_detail_pay)
    LinearLayout mBuyerOrderDetailPayLl;

    /**
     * The adapter keeps this same list instance, so bindOrder refills it in place and notifies the
     * adapter rather than assigning a new list.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private GoodsAdapter orderGoodsAdapter;

    /**
     * Null if the intent lacks the extra. It is the id sent by every request and passed to
     * logistics tracking.
     */
    private String orderId;
    /**
     * Null until the first load succeeds. The pay click reads its actualMoney and id, so it always
     * holds the latest fetched order.
     */
    private Order order;
    /**
     * Replaced by every startCountDown call. onResume treats a non-null value as proof that a
     * countdown has been started at least once.
     */
    private CountDownTimer countDownTimer;
    /** When the time to pay runs out, on SystemClock.elapsedRealtime's clock. */
    private long payEndTime;

    /**
     * Each field holds its dialog while it is showing, and the buttons clear it. A confirm handler
     * does nothing once its field is null, so each dialog sends its request at most once.
     */
    private Dialog refundDialog;
    private Dialog receiptDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_order_detail;
    }

    /**
     * Reads the same key that start writes; loadOrderDetail later sends whatever this leaves in
     * orderId.
     */
    @Override
    protected void readIntent() {
        super.readIntent();
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("buyer_order_id_key");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.order_detail);
        // INVISIBLE rather than GONE hides the back text but keeps its space in the title bar.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Must run before any load result arrives, since bindOrder calls notifyDataSetChanged on
        // this adapter.
        orderGoodsAdapter = new GoodsAdapter(this, goodsList);
        mOrderGoodsLv.setAdapter(orderGoodsAdapter);
    }

    @OnClick({R.id.iv_back,
            R.id.ll_buyer_order_detail_confirm_get_goods
            , R.id.rl_buyer_order_detail_pay
            , R.id.iv_right, R.id.ultv_apply_refund, R.id.ll_logistics_tracking})
    public void click(View v) {
        // One method serves every bound click, so the clicked view's id picks the action; ids with
        // no case return without effect.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //支付
            case R.id.rl_buyer_order_detail_pay:
                // Reads order, which is set only after a successful load; the amount is passed as
                // String.valueOf of actualMoney.
                PayTypeActivity.start2(this, 3, String.valueOf(order.actualMoney), order.id);
                break;
            case R.id.ll_buyer_order_detail_confirm_get_goods:
                showReceiptConfirmDialog();
                break;
            //退款
            case R.id.ultv_apply_refund:
                showRefundConfirmDialog();
                break;
            case R.id.ll_logistics_tracking:
                LogisticsTrackingActivity.start(this, orderId);
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Registered before loading, so an event 23 or 24 posted while this screen exists triggers
        // a reload; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        loadOrderDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // 23 is posted after a refund request succeeds and 24 after a receipt confirmation. Both
        // refetch the order so the state text and controls match the server. Null events and other
        // ids are ignored.
        if (event != null) {
            switch (event.getEventId()) {
                case 23:
                case 24:
                    loadOrderDetail();
                    break;
            }
        }

    }

    private void bindOrder(Order order) {
        // A null list keeps the goods already shown; a non-null list, even an empty one, replaces
        // them.
        if (order.list != null) {
            goodsList.clear();
            goodsList.addAll(order.list);
            orderGoodsAdapter.notifyDataSetChanged();
        }
        StringUtils.getInstance().setText(order.name, mAddressUserNameTv);
        StringUtils.getInstance().setText(order.phone, mAddressUserPhoneTv);
        StringUtils.getInstance().setText(order.address, mAddressDetailTv);

        StringUtils.getInstance().setText(getOrderStateText(order.state), mOrderStateTv);
        StringUtils.getInstance().setText(order.id, mOrderDetailInfoNoTv);
        StringUtils.getInstance().setText(order.createTime, mOrderCreateTimeTv);
        StringUtils.getInstance().setText(getPayTypeText(order.payType), mPayTypeTv);
        StringUtils.getInstance().setText(getString(R.string.rmb_unit, String.valueOf(order.totalMoney)), mGoodsTotalPriceTv);
        // The discount is shown as its value followed by a percent sign, e.g. 90 becomes "90%".
        StringUtils.getInstance().setText(order.discount + "%", mDiscountTv);
        StringUtils.getInstance().setText(getString(R.string.rmb_unit, String.valueOf(order.actualMoney)), mShouldPayTv);

        // The value is treated as seconds: startCountDown multiplies it by 1000, so 900 gives a
        // 900000 ms timer, and secToTime(900) supplies the first text.
        int millis = (int) order.countDownTime;
        StringUtils.getInstance().setText(TimeUtils.secToTime(millis), mPayCountTimeTv);

        // Each bind, including reloads after events 23 and 24, starts a fresh countdown from the
        // server's remaining time and resets payEndTime.
        startCountDown(millis);
        updateOperationViews(order.state);
    }

    /**
     * 根据不同的订单状态，显示不同的操作
     */
    private void updateOperationViews(int state) {
        // Each branch sets all four controls, so the result never depends on what an earlier bind
        // showed. Only 1 (pay bar), 2 (refund link) and 6 (receipt confirm plus logistics) show
        // anything; 0, 3, 5 and every other value hide all four.
        if (state == 0) {
            mBuyerOrderDetailPayLl.setVisibility(View.GONE);
            mLogisticsTrackingLl.setVisibility(View.GONE);
            mApplyRefundTv.setVisibility(View.GONE);
            mBuyerOrderDetailConfirmGetGoodsLl.setVisibility(View.GONE);
        } else if (state == 1) {//待支付
            mBuyerOrderDetailPayLl.setVisibility(View.VISIBLE);
            mLogisticsTrackingLl.setVisibility(View.GONE);
            mApplyRefundTv.setVisibility(View.GONE);
            mBuyerOrderDetailConfirmGetGoodsLl.setVisibility(View.GONE);
        } else if (state == 2) {//已支付 申请退款
            mApplyRefundTv.setVisibility(View.VISIBLE);
            mLogisticsTrackingLl.setVisibility(View.GONE);
            mBuyerOrderDetailConfirmGetGoodsLl.setVisibility(View.GONE);
            mBuyerOrderDetailPayLl.setVisibility(View.GONE);
        }
        //待发货
        else if (state == 5) {
            mBuyerOrderDetailConfirmGetGoodsLl.setVisibility(View.GONE);
            mLogisticsTrackingLl.setVisibility(View.GONE);
            mApplyRefundTv.setVisibility(View.GONE);
            mBuyerOrderDetailPayLl.setVisibility(View.GONE);
        }
        //待收货
        else if (state == 6) {
            mBuyerOrderDetailConfirmGetGoodsLl.setVisibility(View.VISIBLE);
            mLogisticsTrackingLl.setVisibility(View.VISIBLE);
            mApplyRefundTv.setVisibility(View.GONE);
            mBuyerOrderDetailPayLl.setVisibility(View.GONE);
        }
        //待退款
        else if (state == 3) {
            mBuyerOrderDetailConfirmGetGoodsLl.setVisibility(View.GONE);
            mLogisticsTrackingLl.setVisibility(View.GONE);
            mApplyRefundTv.setVisibility(View.GONE);
            mBuyerOrderDetailPayLl.setVisibility(View.GONE);
        }

        //其他状态

        else  {
            mApplyRefundTv.setVisibility(View.GONE);
            mBuyerOrderDetailConfirmGetGoodsLl.setVisibility(View.GONE);
            mLogisticsTrackingLl.setVisibility(View.GONE);
            mBuyerOrderDetailPayLl.setVisibility(View.GONE);
        }

    }

    private String getPayTypeText(int payType) {
        // 2 and 1 have their own labels; every other value, including 0 or negatives, gets the
        // third label.
        return 2 == payType
                ? "微信"
                : (1 == payType ? "支付宝" : "银行");
    }


    private String getOrderStateText(int orderState) {
        String orderStateText = "";
        // Values 1 to 8 have labels. Any other value, such as 0, leaves the empty string, so the
        // state view shows no text.
        switch (orderState) {
            case 1:
                orderStateText = "待支付";
                break;
            case 2:
                orderStateText = "已支付";
                break;
            case 3:
                orderStateText = "待退款";
                break;
            case 4:
                orderStateText = "已退款";
                break;
            case 5:
                orderStateText = "待发货";
                break;
            case 6:
                orderStateText = "待收货";
                break;
            case 7:
                orderStateText = "已完成";
                break;
            case 8:
                orderStateText = "已取消";
                break;

        }

        return orderStateText;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new timer runs for the time left until payEndTime, as CountDownTimer.start() would run
        // again from the full duration given at construction. The old one is cancelled, as a pause
        // without onStop leaves it running.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            // The remaining seconds truncate toward zero: payEndTime 100000 and now 95500 give
            // 4500 / 1000 = 4, and startCountDown then resets payEndTime to 95500 + 4000. Once the
            // end has passed, the value is zero or negative, and CountDownTimer.start calls
            // onFinish at once without ticking.
            startCountDown((int) ((payEndTime - SystemClock.elapsedRealtime()) / 1000));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops ticks while the screen is not visible; onResume then replaces this timer rather
        // than resuming it.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // The loading indicator is hidden in onFinished, not in the other two callbacks. A success
        // whose wrapper or data is null leaves order and all views as they were.
        showLoading("");
        OkHttpClientManager.getInstance().getOrderDetail(orderId, new WtNetWorkListener<Order>() {
            @Override
            public void onError(String code, String errorMsg) {
                showToast(code, errorMsg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<Order> orderRemoteReturnData) {
                if (orderRemoteReturnData != null && orderRemoteReturnData.data != null) {
                    // Stored before binding so the pay click uses the amount and id from this
                    // fetch.
                    order = orderRemoteReturnData.data;
                    bindOrder(orderRemoteReturnData.data);
                }
            }
        });
    }

    private void startCountDown(int seconds) {
        // payEndTime uses a long product; e.g. 90 seconds sets it to now + 90000, and ticks then
        // fire about every 1000 ms.
        payEndTime = SystemClock.elapsedRealtime() + seconds * 1000L;
        countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so 89400 ms becomes 89400 / 1000 = 89
                // seconds, truncated.
                String countText = TimeUtils.secToTime((int) millisUntilFinished / 1000);
                // The binder's unbind sets this field to null, and the check skips the update if a
                // tick comes after that.
                if (null != mPayCountTimeTv) {
                    StringUtils.getInstance().setText(countText, mPayCountTimeTv);
                }
            }

            // Nothing runs at the end, so the text keeps the value written by the last tick.
            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    private void showRefundConfirmDialog() {
        // The dialog is kept in a field because the button handlers are created before build()
        // returns it and can reach it only through refundDialog.
        PromptDialogBuilder builder = new PromptDialogBuilder(this);
        builder.setTitle("您是否确认申请退款？");
        builder.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != refundDialog) {
                    // The request is sent before the dialog is dismissed; its result arrives later
                    // through the listener in requestApplyRefund.
                    requestApplyRefund();
                    refundDialog.dismiss();
                    refundDialog = null;
                }
            }
        });
        builder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundDialog.dismiss();
                refundDialog = null;
            }
        });
        refundDialog = builder.build();
        refundDialog.show();
    }

    private void showReceiptConfirmDialog() {
        // Same flow as the refund dialog, using receiptDialog and requestConfirmReceipt.
        PromptDialogBuilder builder = new PromptDialogBuilder(this);
        builder.setTitle("确认收货吗？");
        builder.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != receiptDialog) {
                    requestConfirmReceipt();
                    receiptDialog.dismiss();
                    receiptDialog = null;
                }
            }
        });
        builder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiptDialog.dismiss();
                receiptDialog = null;
            }
        });
        receiptDialog = builder.build();
        receiptDialog.show();
    }


    private void requestConfirmReceipt() {
        showLoading("");
        // Success with data shows a prompt and posts event 24, which onEvent here turns into a
        // reload. The new state and controls therefore come from a fresh fetch rather than from
        // this response.
        OkHttpClientManager.getInstance().confirmGetGoods(orderId, new WtNetWorkListener<Order>() {
            @Override
            public void onError(String code, String errorMsg) {
                showToast(code, errorMsg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<Order> orderRemoteReturnData) {
                if (null != orderRemoteReturnData && null != orderRemoteReturnData.data) {
                    PromptUtils.getInstance().showShortPromptToast(BuyerOrderDetailActivity.this, "确认收货成功！");
                    EventBus.getDefault().post(new ApplicationEvent<>(24));
                }
            }
        });
    }

    private void requestApplyRefund() {
        showLoading("");
        // Same pattern as receipt confirmation, but a success with data posts event 23, which
        // onEvent also answers with a reload.
        OkHttpClientManager.getInstance().applyRefund(orderId, new WtNetWorkListener<Order>() {
            @Override
            public void onError(String code, String errorMsg) {

                showToast(code, errorMsg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<Order> orderRemoteReturnData) {
                if (null != orderRemoteReturnData && null != orderRemoteReturnData.data) {
                    PromptUtils.getInstance().showShortPromptToast(BuyerOrderDetailActivity.this, "退款申请成功！");
                    EventBus.getDefault().post(new ApplicationEvent<>(23));
                }
            }
        });
    }

    public static void start(Context context, String orderId) {
        // The extra key must match the one readIntent reads, or the screen loads with a null order
        // id.
        Intent intent = new Intent(context, BuyerOrderDetailActivity.class);
        intent.putExtra("buyer_order_id_key", orderId);
        context.startActivity(intent);
    }
}
