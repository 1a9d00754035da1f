/*
 * Shows the checkout form for an order built elsewhere and passed in through the intent together
 * with the cart list. readIntent reads both extras. initEvents registers with the event bus and,
 * when an order is present, fills the address, goods rows, discount, total and payable amount.
 * Address edits return as bus events that replace the shown address. Paying needs a usable address
 * and a payable amount, and bus events 19 or 20 close the screen. The registration made in
 * initEvents is undone in onDestroy.
 */
package com.valtedor.krifation.ui.activities.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.model.address.Address;
import com.valtedor.krifation.model.cart.Cart;
import com.valtedor.krifation.model.order.CreateOrder;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.activities.personal.AddAddressActivity;
import com.valtedor.krifation.ui.customerviews.GoodItemLayout;
import com.valtedor.krifation.utils.SessionHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单结算
 */
public class CreateOrderActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.layout_goods)
    LinearLayout mGoodsLayout;
    @Bind(R.id.tv_name)
    TextView mNameTv;
    @Bind(R.id.tv_phone)
    TextView mPhoneTv;
    @Bind(R.id.tv_address)
    TextView mAddressTv;
    @Bind(R.id.tv_discount)
    TextView mDiscountTv;
    @Bind(R.id.tv_total)
    TextView mTotalTv;
    @Bind(R.id.tv_fee)
    TextView mFeeTv;
    @Bind(R.id.tv_price)
    TextView mPriceTv;

    /**
     * Replaced in readIntent by the intent extra, which can set it to null when the extra is
     * missing.
     */
    private List<Cart> cartList = new ArrayList<>();

    /**
     * The address shown and checked at payment. It is set from the order and then from address
     * events, and stays null if neither supplies one.
     */
    private Address address = null;

    private CreateOrder order;

    /**
     * Taken directly from the order's actual amount; the pay check rejects null, empty or the
     * literal "null".
     */
    private String payAmount; // 金额
    /**
     * Copied from the order's tradaNo field and passed on to the payment screen.
     */
    private String tradeNo;

    /**
     * The cart list is cast to Serializable for the intent, so the list passed in must be a
     * serializable implementation such as ArrayList, or the cast fails.
     */
    public static void start(Context context, List<Cart> cartList, CreateOrder order) {

        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra("intent_cart", (Serializable) cartList);
        intent.putExtra("intent_order", order);
        context.startActivity(intent);
    }

    /**
     * Parts are joined with no separator and empty parts are skipped. For example, province "A",
     * city "B", empty area and address "C" give "地址：ABC". A null address changes nothing.
     */
    private void showAddress(Address addr) {
        if (addr != null) {
            StringUtils.getInstance().setText(addr.name, mNameTv);
            StringUtils.getInstance().setText(addr.phone, mPhoneTv);
            StringBuilder sbAddress = new StringBuilder();
            if (!StringUtils.getInstance().isNullOrEmpty(addr.province)) {
                sbAddress.append(addr.province);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(addr.city)) {
                sbAddress.append(addr.city);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(addr.area)) {
                sbAddress.append(addr.area);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(addr.address)) {
                sbAddress.append(addr.address);
            }
            StringUtils.getInstance().setText("地址：" + sbAddress.toString(), mAddressTv);
        }
    }


    /**
     * Expects a non-null order. Goods rows are appended, so calling this twice would list every
     * item twice.
     */
    private void showOrder(CreateOrder order) {

        if (order.addr != null) {
            address = order.addr;
            showAddress(address);
        }

        if (order.shopList != null && order.shopList.size() > 0) {
            LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Rows get 16dp side margins and an 18dp top gap. One LayoutParams object is shared by
            // all rows, which is fine because it is only read when each row is added.
            lay.leftMargin = ExtendUtils.getInstance().dip2px(this, 16);
            lay.rightMargin = ExtendUtils.getInstance().dip2px(this, 16);
            lay.topMargin = ExtendUtils.getInstance().dip2px(this, 18);

            int size = order.shopList.size();
            for (int i = 0; i < size; i++) {
                GoodItemLayout layout = new GoodItemLayout(this);
                layout.setData(order.shopList.get(i));
                mGoodsLayout.addView(layout, lay);
            }

        }

        // Discount is shown as its raw value plus a percent sign, e.g. 95 becomes "95%".
        StringUtils.getInstance().setText(order.discount + "%", mDiscountTv);
        StringUtils.getInstance().setText("¥" + order.totalMoney, mTotalTv);
        // The amount is string-concatenated, so a null actualMoney shows as "¥null"; payAmount is
        // then null and paying is refused.
        mPriceTv.setText("应付：¥" + order.actualMoney);

        this.tradeNo = order.tradaNo;
        this.payAmount = order.actualMoney;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void readIntent() {
        super.readIntent();

        if (getIntent() != null) {
            // Missing extras yield null for both. A null order makes initEvents skip showing the
            // form entirely.
            cartList = (List<Cart>) getIntent().getSerializableExtra("intent_cart");
            order = (CreateOrder) getIntent().getSerializableExtra("intent_order");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mTitleTv.setText("填写订单");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.layout_back, R.id.iv_address_edit, R.id.tv_protocol, R.id.layout_pay})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.iv_address_edit:
                // The current address, possibly null, is handed to the editor; the result comes
                // back through onEvent as event 16 or 17.
                AddAddressActivity.start(CreateOrderActivity.this, address, 1,"修改收货地址");
                break;
            case R.id.tv_protocol:
                SessionHelper.openActivity(this, BuyerProtocolActivity.class);
                break;
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_pay:
                // An address counts as usable when it has a non-empty id or name. The amount is
                // checked next, so a missing address is reported first.
                if (address != null && (!TextUtils.isEmpty(address.id) || !TextUtils.isEmpty(address.name))) {
                    if (!TextUtils.isEmpty(payAmount) && !"null".equals(payAmount)) {
                        PayTypeActivity.start2(this, 3,payAmount,tradeNo);
                    } else {
                        PromptUtils.getInstance().showShortPromptToast(this, "价格获取失败,无法下单");
                    }
                } else {
                    PromptUtils.getInstance().showShortPromptToast(this, "无收货地址!");
                }
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);

        // Registration happens before the post below, so this activity is already a subscriber
        // when event 22 goes out.
        EventBus.getDefault().register(this);

        if (order != null) {

            // Event 22 is posted only when an order is present, before the form is filled.
            EventBus.getDefault().post(new ApplicationEvent(22));

            showOrder(order);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEvents so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event == null) {
            return;
        }

        // Events 19 and 20 close the screen. Events 16 and 17 replace the address with the event
        // data. Other ids, and 16 or 17 carrying null data, are ignored.
        switch (event.getEventId()) {
            case 19:
            case 20:
                finish();
                break;
            case 16:
            case 17:
                // The cast assumes events 16 and 17 always carry an Address; any other payload
                // type throws ClassCastException.
                final Address data = (Address) event.getData();
                if (data != null) {
                    address = data;
                    showAddress(address);
                }
                break;
        }
    }

}
