/*
 * Drives the buyer app through the whole life of an order: cart to order, address, payment by
 * wallet, Alipay or the wechat option, refund, shipping, receipt, order search and cancellation
 * when the hour to pay runs out. Each step is checked both on screen and in the order rows of the
 * test server's store. The helpers build on one another: order() submits the cart, address() fills
 * the order screen, and paid() chains both and completes an Alipay payment. The tests read order
 * state from the JsonObject fetched at creation and expect it to follow server-side changes. They
 * also expect the app to see edits made to that object, such as createTime.
 */
package com.valtedor.krifation.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.valtedor.krifation.buyer.ShopTest;

import org.junit.After;
import org.junit.Test;

public class OrderTest extends ShopTest {

    /**
     * PayTask's paid flag is static, so it is reset after every test; a test that set it would
     * otherwise make the next test's Alipay payment succeed.
     */
    @After
    public void unpaid() {
        PayTask.setTestPaid(false);
    }

    /** From the home screen: orders the goods in the cart; ends on the order screen. */
    private JsonObject order(String name, String size, String colour) {
        buy(name, size, colour);
        app.tap("rb_buyer_cart");
        app.tap("全选");
        app.tap("下单");
        assertScreen("CreateOrderActivity");
        // Takes the last element of the orders list, so this relies on new orders being appended
        // in creation order.
        return server.store().list("orders").get(server.store().list("orders").size() - 1).getAsJsonObject();
    }

    /** On the order screen: adds the address the order goes to. */
    private void address() {
        app.tap("iv_address_edit");
        app.tap("tv_area");
        app.tap("浙江省");
        app.tap("杭州市");
        app.tap("西湖区");
        app.type("et_name", "张三");
        app.type("et_phone", "13912345678");
        app.type("et_address", "文三路100号");
        app.tap("tv_save");
    }

    /** From the home screen: orders and pays through the Alipay stand-in, set paid for this test. */
    private JsonObject paid(String name, String size, String colour) {
        JsonObject order = order(name, size, colour);
        address();
        app.tap("layout_pay");
        app.tap("layout_alipay");
        // Set after choosing Alipay and before confirming, so that the answer the confirm tap
        // receives is paid.
        PayTask.setTestPaid(true);
        app.tap("utv_confirm");
        assertScreen("PaySuccessActivity");
        return order;
    }

    /** Pays by wallet: the password is typed once the dialog's keyboard request (200 ms) has run. */
    private void payByWallet(String password) {
        app.tap("utv_confirm");
        app.waitFor(300);
        app.type("passwordInputView", password);
    }

    @Test
    public void cartRowsBecomeAnOrderThatNeedsAnAddress() {
        JsonObject user = buyer("13820000001");
        JsonObject order = order("双排扣风衣", "XL", "驼色");
        assertShows("双排扣风衣", "驼色 , XL", "数量 ： 1件", "应付：¥629.00");
        // Submitting the order removes this user's cart rows.
        assertEquals(0, rows("carts", user).size());
        assertEquals(OrderStates.UNPAID, order.get("state").getAsInt());
        // The single XL item costs 629, matching the 应付 line shown on screen.
        assertEquals(629.0, order.get("actualMoney").getAsDouble(), 0);

        app.tap("layout_pay");
        // Paying with no address is refused with a toast, and the buyer stays on the order screen
        // where the terms link and address editing still work.
        assertEquals("无收货地址!", app.toast());
        app.tap("tv_protocol");
        assertScreen("BuyerProtocolActivity");
        assertTrue(app.texts().toString().contains("下单后须在1小时内完成付款"));
        app.back();
        address();
        assertScreen("CreateOrderActivity");
        assertShows("张三", "地址：浙江省杭州市西湖区文三路100号");
        app.tap("layout_pay");
        assertScreen("PayTypeActivity");
        assertShows("确认 ¥629.00");
    }

    @Test
    public void walletPayNeedsAPasswordAndTheMoney() {
        JsonObject user = buyer("13820000002");
        JsonObject order = order("双排扣风衣", "L", "驼色");
        address();
        app.tap("layout_pay");
        app.tap("utv_confirm");
        // With no payment password set, the wallet sends the buyer to set one before paying.
        assertShows("您还未设置支付密码，请前去设置");
        app.tap("确定");
        assertScreen("SetPayPwdFIrstStepActivity");
        app.back();

        // Sets the password and pwdState directly on the user row in the store, so the setup
        // screens are not needed.
        user.addProperty("paymentPwd", "123456");
        user.addProperty("pwdState", 1);
        payByWallet("654321");
        assertEquals("支付密码错误", app.toast());
        // Typing the right password into the still-open dialog completes the payment with no
        // further confirm tap.
        app.type("passwordInputView", "123456");
        assertScreen("PaySuccessActivity");
        assertEquals(OrderStates.PAID, order.get("state").getAsInt());
        // Wallet payment writes payType 3; the Alipay test below expects 1.
        assertEquals(3, order.get("payType").getAsInt());
        assertEquals("浙江省杭州市西湖区文三路100号", order.get("address").getAsString());
        app.tap("utv_orders");
        // For size L the amount paid is 599.0, where XL showed 629.00.
        assertShows("已支付", "已付:¥599.0");
        app.back();
        app.back();
        app.tap("rb_buyer_wallet");
        // After paying 599 the balance is 2401.00, so the opening balance was 2401 + 599 = 3000.
        assertShows("¥2401.00");
        app.tap("layout_wallet_particular");
        assertShows("订货");
        app.back();
        app.tap("rb_buyer_home");

        // five more are more than the opening balance has left
        openGoods("双排扣风衣");
        addToCart("L", "驼色");
        app.tap("rb_buyer_cart");
        // Four taps raise the count from 1 to 5, so the order comes to 5 × 599 = 2995, which is
        // more than the 2401 left.
        for (int i = 0; i < 4; i++) {
            app.tap("btn_add");
        }
        app.tap("cb_choose");
        app.tap("下单");
        app.tap("layout_pay");
        payByWallet("123456");
        assertEquals("钱包余额不足", app.toast());
        assertScreen("PayTypeActivity");
        // A refused wallet payment leaves the balance as it was and keeps the buyer on the
        // pay-type screen.
        assertEquals(2401.0, server.store().balance(user), 0.001);
    }

    @Test
    public void alipayAndWechatAnswerUnpaidUnlessATestPays() {
        buyer("13820000003");
        JsonObject order = order("真丝衬衫", "M", "雾蓝");
        address();
        app.tap("layout_pay");
        app.tap("layout_wechat");
        app.tap("utv_confirm");
        // The wechat option is refused because the app it needs is not installed, and the pay-type
        // screen stays open.
        assertEquals("您没有安装微信", app.toast());
        assertScreen("PayTypeActivity");
        app.tap("layout_alipay");
        app.tap("utv_confirm");
        // With the paid flag unset, the Alipay answer is unpaid, which leads to the fail screen
        // and leaves the order UNPAID.
        assertScreen("PayFailActivity");
        assertEquals(OrderStates.UNPAID, order.get("state").getAsInt());

        // The retry button leads to the order list, where the same order can be paid again through
        // 付款.
        app.tap("utv_buy_repeat");
        assertScreen("BuyerOrderListActivity");
        app.tap("付款");
        app.tap("layout_alipay");
        PayTask.setTestPaid(true);
        app.tap("utv_confirm");
        assertScreen("PaySuccessActivity");
        assertEquals(OrderStates.PAID, order.get("state").getAsInt());
        assertEquals(1, order.get("payType").getAsInt());
    }

    @Test
    public void aPaidOrderIsRefundedFromItsDetail() {
        buyer("13820000004");
        JsonObject order = paid("双排扣风衣", "XL", "驼色");
        app.tap("utv_orders");
        assertScreen("BuyerOrderListActivity");
        assertShows("已支付", "已付:¥629.0", "申请退款");
        app.tap("双排扣风衣");
        assertScreen("BuyerOrderDetailActivity");
        assertShows("已支付", "张三", "申请退款");
        // Logistics tracking is not offered before the order is shipped.
        assertFalse(app.texts().contains("物流跟踪"));
        app.tap("ultv_apply_refund");
        app.tap("确定");
        assertEquals("退款申请成功！", app.toast());
        assertShows("待退款");
        assertFalse(app.texts().contains("申请退款"));
        // The refund request moves the order to REFUNDING and removes the refund button both in
        // the detail and, after going back, in the list.
        assertEquals(OrderStates.REFUNDING, order.get("state").getAsInt());
        app.back();
        assertShows("待退款");
        assertFalse(app.texts().contains("申请退款"));
    }

    /** The merchant ships the order in the platform's back office. */
    private void ship(JsonObject order) throws Exception {
        // The URL starts with the value of krifation.server, so this relies on that property being
        // set. The order id is sent as orderNo.
        fetch(System.getProperty("krifation.server") + "/website-api/admin/ship?orderNo=" + order.get("id").getAsString());
    }

    @Test
    public void aShippedOrderIsTrackedAndReceived() throws Exception {
        buyer("13820000005");
        buy("儿童印花卫衣", "110", "白色");
        JsonObject order = paid("真丝衬衫", "S", "米白");
        app.tap("utv_orders");
        assertShows("已支付");

        ship(order);
        // Leaving and reopening the list loads it again, which is how the shipped state comes to
        // show.
        app.back();
        app.tap("utv_orders");
        assertShows("待收货", "确认收货");
        app.tap("订单编号:" + order.get("id").getAsString());
        assertScreen("BuyerOrderDetailActivity");
        assertShows("待收货", "物流跟踪");
        app.tap("ll_logistics_tracking");
        assertScreen("LogisticsTrackingActivity");
        assertShows("顺丰速运", "中通快递");
        String url = shadowOf((WebView) app.find("adv_wv")).getLastLoadedUrl();
        // The tracking page URL carries the logistics number, which the server forms as KD
        // followed by the order id.
        assertTrue(url, url.contains("/h5/kuaidi?") && url.contains("logisticsNumber=KD" + order.get("id").getAsString()));
        // getLastLoadedUrl gives only the address, so the page content is fetched from the server
        // separately.
        String tracking = fetch(url);
        assertTrue(tracking, tracking.contains("已揽收") && tracking.contains("运输中"));

        app.back();
        app.tap("ll_buyer_order_detail_confirm_get_goods");
        app.tap("确定");
        assertEquals("确认收货成功！", app.toast());
        assertShows("已完成");
        assertFalse(app.texts().contains("确认收货"));
        assertFalse(app.texts().contains("物流跟踪"));
        assertEquals(OrderStates.DONE, order.get("state").getAsInt());
        // After receipt, the same tracking URL reports the parcel signed for by the name given in
        // the address.
        assertTrue(fetch(url).contains("已签收，签收人：张三"));
    }

    @Test
    public void theOrderSearchConfirmsReceipt() throws Exception {
        buyer("13820000008");
        JsonObject order = paid("工装夹克", "M", "军绿");
        ship(order);
        app.tap("utv_orders");
        // iv_right opens the order search, and part of the goods name is enough to find the
        // shipped order.
        app.tap("iv_right");
        app.type("acet_search", "夹克");
        app.tap("iv_search");
        app.tap("确认收货");
        app.tap("确定");
        assertEquals("确认收货成功！", app.toast());
        assertEquals(OrderStates.DONE, order.get("state").getAsInt());
    }

    @Test
    public void ordersAreFoundByGoodsNameAndTheSearchIsRemembered() {
        buyer("13820000006");
        order("工装夹克", "M", "军绿");
        app.back();
        app.tap("我的");
        app.tap("我的订单");
        assertScreen("BuyerOrderListActivity");
        app.tap("iv_right");
        app.tap("iv_search");
        // An empty keyword is refused with a toast before any search is run.
        assertEquals("请输入搜索关键字", app.toast());
        app.type("acet_search", "衬衫");
        app.tap("iv_search");
        assertShows("暂无订单数据");
        app.type("acet_search", "夹克");
        app.tap("iv_search");
        assertShows("待支付", "工装夹克", "付款");

        app.back();
        // Reopening the search lists both earlier keywords, and tapping one runs that search
        // again.
        app.tap("iv_right");
        assertShows("夹克", "衬衫");
        app.tap("夹克");
        assertShows("工装夹克");
    }

    @Test
    public void minimumNumbersAndTheHourToPayHoldAnOrder() {
        JsonObject user = buyer("13820000007");
        buy("纯棉圆领T恤", "S", "白色");
        app.tap("rb_buyer_cart");
        // The cart starts at the minimum of 5. One minus makes 4, which is refused; one plus
        // brings it back to 5, which is accepted.
        app.tap("btn_minus");
        app.tap("全选");
        app.tap("下单");
        assertEquals("纯棉圆领T恤起订量为5件", app.toast());
        // A refused order writes no order row.
        assertEquals(0, rows("orders", user).size());

        app.tap("btn_add");
        app.tap("下单");
        assertScreen("CreateOrderActivity");
        JsonObject order = rows("orders", user).get(0);
        app.back();
        app.tap("我的");
        app.tap("我的订单");
        app.tap("订单编号:" + order.get("id").getAsString());
        // five minutes pass on the detail, then the buyer goes to pay and comes back
        app.waitFor(300_000);
        app.tap("rl_buyer_order_detail_pay");
        assertScreen("PayTypeActivity");
        app.back();
        app.tap("确认离开");
        String left = ((TextView) app.find("tv_pay_count_time")).getText().toString();
        // The first two characters of the countdown are the minutes. After 5 of the 60 minutes, at
        // most 55 are left.
        assertTrue(left, Integer.parseInt(left.substring(0, 2)) <= 55);
        app.back();

        // A createTime far in the past puts the order beyond its hour to pay. On the next load of
        // the list it shows as cancelled, and its row's state becomes CANCELLED.
        order.addProperty("createTime", "2020-01-01 00:00:00");
        app.back();
        app.tap("我的");
        app.tap("我的订单");
        assertShows("已取消");
        assertFalse(app.texts().contains("付款"));
        assertEquals(OrderStates.CANCELLED, order.get("state").getAsInt());
    }
}
