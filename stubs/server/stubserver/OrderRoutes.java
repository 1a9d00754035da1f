package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's order and payment paths: creating an order from cart rows, paying,
 * the order list, detail, refund, receipt and logistics.
 * An order's state is the number the order screens show: 1 待支付, 2 已支付, 3 待退款, 4 已退款,
 * 5 待发货, 6 待收货, 7 已完成, 8 已取消. An unpaid order is cancelled an hour after it was made; a
 * paid one is shipped by the merchant in the platform's back office (admin/ship), one package per
 * meeting, and then waits for receipt. Alipay and WeChat payments are kept in "payments" until
 * their notify comes (only Alipay's stand-in sends one, and only when a test has set it paid).
 */
class OrderRoutes {

    static final int UNPAID = 1, PAID = 2, REFUNDING = 3, SHIPPED = 6, DONE = 7, CANCELLED = 8;
    private static final String[] STATES = {"", "待支付", "已支付", "待退款", "已退款", "待发货", "待收货", "已完成", "已取消"};
    private static final long PAY_SECONDS = 3600;

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("ygAjax/params/api", "queryAgreement", call -> store.data.get("buyerAgreement"));

        server.route("ygAjax/buyorder/api", "updateOrder", call -> {
            JsonObject user = call.user();
            String userId = user.get("id").getAsString();
            List<JsonObject> carts = new ArrayList<>();
            for (String id : call.require("ids").split(",")) {
                JsonObject cart = id.trim().isEmpty() ? null : store.find("carts", "id", id.trim());
                if (cart != null && cart.get("userId").getAsString().equals(userId)) {
                    carts.add(cart);
                } else if (!id.trim().isEmpty()) {
                    throw new ApiServer.Refused("购物车中没有该商品");
                }
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.nextId());
            order.addProperty("userId", userId);
            JsonArray lines = new JsonArray();
            JsonArray shopList = new JsonArray();
            double total = 0;
            for (JsonObject cart : carts) {
                JsonObject view = BuyerRoutes.cartView(store, cart);
                JsonObject goods = BuyerRoutes.goods(store, view.get("commodityId").getAsString());
                int num = view.get("num").getAsInt();
                if (num < goods.get("minCount").getAsInt()) {
                    throw new ApiServer.Refused(view.get("shopName").getAsString() + "起订量为" + goods.get("minCount").getAsInt() + "件");
                }
                if (num > goods.get("productCount").getAsInt()) {
                    throw new ApiServer.Refused(view.get("shopName").getAsString() + "库存不足");
                }
                JsonObject line = new JsonObject();
                line.addProperty("id", store.nextId());
                line.addProperty("commodityId", goods.get("id").getAsString());
                line.addProperty("mettingId", goods.get("mettingId").getAsString());
                line.addProperty("shopName", view.get("shopName").getAsString());
                line.addProperty("skuUrl", view.get("shopUrl").getAsString());
                line.addProperty("size", view.get("size").getAsString());
                line.addProperty("color", view.get("color").getAsString());
                line.addProperty("num", num);
                line.addProperty("money", BuyerRoutes.money(view.get("money").getAsDouble()));
                lines.add(line);
                shopList.add(view);
                total += view.get("money").getAsDouble() * num;
            }
            if (lines.size() == 0) {
                throw new ApiServer.Refused("请选择商品");
            }
            total = Math.round(total * 100) / 100.0;
            order.add("list", lines);
            order.addProperty("totalMoney", total);
            order.addProperty("discount", "0");
            order.addProperty("actualMoney", total);
            order.addProperty("state", UNPAID);
            order.addProperty("payType", 0);
            order.addProperty("createTime", Store.now());
            store.list("orders").add(order);
            for (JsonObject cart : carts) {
                store.list("carts").remove(cart);
            }
            JsonObject address = defaultAddress(store, userId);
            JsonObject created = new JsonObject();
            created.add("addr", address);
            if (address != null) {
                created.addProperty("name", address.get("name").getAsString());
                created.addProperty("phone", address.get("phone").getAsString());
                created.addProperty("address", addressText(address));
            }
            created.addProperty("tradaNo", order.get("id").getAsString());
            created.addProperty("discount", "0");
            created.addProperty("totalMoney", BuyerRoutes.money(total));
            created.addProperty("actualMoney", BuyerRoutes.money(total));
            created.add("shopList", shopList);
            return created;
        });

        // The buyer's orders, newest first: by state (0 or none for all) and by a keyword in the
        // order number or a goods name.
        server.route("ygAjax/buyorder/api", "query", call -> {
            JsonObject user = call.user();
            int state = call.intParam("state", 0);
            String word = call.param("condition") == null ? "" : call.param("condition").trim();
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : store.where("orders", "userId", user.get("id").getAsString())) {
                advance(store, order);
                if ((state == 0 || order.get("state").getAsInt() == state) && matches(order, word)) {
                    orders.add(0, view(store, order));
                }
            }
            return Store.pageObject(orders, call.intParam("page", 1), call.intParam("rows", 10));
        });

        server.route("ygAjax/buyorder/api", "queryOrderTail", call -> view(store, order(store, call)));

        server.route("ygAjax/buyorder/api", "updateRefund", call -> {
            JsonObject order = order(store, call);
            if (order.get("state").getAsInt() != PAID) {
                throw new ApiServer.Refused("该订单不能申请退款");
            }
            order.addProperty("state", REFUNDING);
            order.addProperty("refundTime", Store.now());
            return view(store, order);
        });

        server.route("ygAjax/buyorder/api", "updateGoods", call -> {
            JsonObject order = order(store, call);
            if (order.get("state").getAsInt() != SHIPPED) {
                throw new ApiServer.Refused("该订单不能确认收货");
            }
            order.addProperty("state", DONE);
            order.addProperty("receiptTime", Store.now());
            return view(store, order);
        });

        // The platform's back office: the merchant ships a paid order, one package per meeting its
        // goods come from, each with a logistics company and a tracking number, e.g.
        // admin/ship?orderNo=20261217003000123.
        server.route("admin/ship", call -> {
            JsonObject order = store.find("orders", "id", call.require("orderNo"));
            if (order == null || order.get("state").getAsInt() != PAID) {
                throw new ApiServer.Refused("没有待发货的订单");
            }
            List<String> meetings = new ArrayList<>();
            for (JsonElement line : order.getAsJsonArray("list")) {
                String meeting = line.getAsJsonObject().get("mettingId").getAsString();
                if (!meetings.contains(meeting)) {
                    meetings.add(meeting);
                }
            }
            JsonArray carriers = store.data.getAsJsonObject("logistics").getAsJsonArray("carriers");
            JsonArray packages = new JsonArray();
            for (int i = 0; i < meetings.size(); i++) {
                JsonObject pack = carriers.get(i % carriers.size()).getAsJsonObject().deepCopy();
                pack.addProperty("mettingId", meetings.get(i));
                pack.addProperty("logisticsNumber", "KD" + order.get("id").getAsString() + (i + 1));
                pack.addProperty("shipTime", Store.now());
                packages.add(pack);
            }
            order.add("packages", packages);
            order.addProperty("state", SHIPPED);
            return packages;
        });

        server.route("ygAjax/logist/api", "queryBagDetailApp", call -> {
            JsonObject order = order(store, call);
            if (!order.has("packages")) {
                throw new ApiServer.Refused("订单尚未发货");
            }
            JsonArray packages = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("packages")) {
                JsonObject pack = element.getAsJsonObject().deepCopy();
                JsonArray goods = new JsonArray();
                for (JsonElement line : order.getAsJsonArray("list")) {
                    if (line.getAsJsonObject().get("mettingId").equals(pack.get("mettingId"))) {
                        JsonObject item = line.getAsJsonObject().deepCopy();
                        item.addProperty("orderId", order.get("id").getAsString());
                        item.add("colorName", item.get("color"));
                        item.add("sizeName", item.get("size"));
                        item.addProperty("state", 1);
                        goods.add(item);
                    }
                }
                pack.add("list", goods);
                packages.add(pack);
            }
            return packages;
        });

        // The tracking page the order's logistics screen shows: the package by its number.
        server.route("h5/kuaidi", call -> {
            String number = call.param("logisticsNumber");
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>物流跟踪</title></head><body>");
            for (JsonObject order : BuyerRoutes.rows(store, "orders")) {
                for (JsonElement element : order.has("packages") ? order.getAsJsonArray("packages") : new JsonArray()) {
                    JsonObject pack = element.getAsJsonObject();
                    if (pack.get("logisticsNumber").getAsString().equals(number)) {
                        html.append("<h3>").append(ApiServer.Raw.escape(pack.get("logisticsCompany").getAsString())).append("</h3>")
                                .append("<p>运单号：").append(ApiServer.Raw.escape(number)).append("</p><ul>");
                        if (order.get("state").getAsInt() == DONE) {
                            html.append("<li>").append(order.get("receiptTime").getAsString()).append(" 已签收，签收人：")
                                    .append(ApiServer.Raw.escape(order.has("name") ? order.get("name").getAsString() : "")).append("</li>");
                        } else {
                            html.append("<li>运输中，发往").append(ApiServer.Raw.escape(order.has("address") ? order.get("address").getAsString() : "")).append("</li>");
                        }
                        html.append("<li>").append(pack.get("shipTime").getAsString()).append(" 【")
                                .append(ApiServer.Raw.escape(store.data.getAsJsonObject("logistics").get("from").getAsString())).append("】已揽收</li></ul></body></html>");
                        return ApiServer.Raw.html(html.toString());
                    }
                }
            }
            return ApiServer.Raw.html(html.append("<p>暂无物流信息</p></body></html>").toString());
        });

        // Pays an order (type 3) or recharges the wallet (type 2): the wallet (payType 3) pays an
        // order at once; Alipay (1) and WeChat (2) get what their apps need to pay.
        server.route("ygAjax/relayPay", call -> {
            JsonObject user = call.user();
            int payType = call.intParam("payType", 0);
            int type = call.intParam("type", 0);
            JsonObject payment = new JsonObject();
            payment.addProperty("payNo", "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.nextId());
            payment.addProperty("userId", user.get("id").getAsString());
            payment.addProperty("type", type);
            payment.addProperty("payType", payType);
            if (type == 3) {
                JsonObject order = order(store, call);
                if (order.get("state").getAsInt() != UNPAID) {
                    throw new ApiServer.Refused(order.get("state").getAsInt() == CANCELLED ? "订单已取消" : "订单已支付");
                }
                double amount = order.get("actualMoney").getAsDouble();
                if (payType == 3) {
                    store.walletChange(user, Store.ORDER, amount);
                    paid(store, order, 3);
                    return new JsonObject();
                }
                payment.addProperty("orderId", order.get("id").getAsString());
                payment.addProperty("amount", amount);
            } else if (type == 2) {
                double amount;
                try {
                    amount = Double.parseDouble(call.require("money"));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) {
                    throw new ApiServer.Refused("请输入正确的充值金额");
                }
                if (payType == 3) {
                    throw new ApiServer.Refused("请选择支付宝或微信充值");
                }
                payment.addProperty("amount", Math.round(amount * 100) / 100.0);
            } else {
                throw new ApiServer.Refused("支付类型错误");
            }
            if (payType != 1 && payType != 2) {
                throw new ApiServer.Refused("请选择支付方式");
            }
            store.list("payments").add(payment);
            String payNo = payment.get("payNo").getAsString();
            String amount = BuyerRoutes.money(payment.get("amount").getAsDouble());
            JsonObject info = new JsonObject();
            if (payType == 1) {
                Map<String, String> fields = new LinkedHashMap<>();
                fields.put("app_id", "krifation");
                fields.put("method", "alipay.trade.app.pay");
                fields.put("out_trade_no", payNo);
                fields.put("total_amount", amount);
                fields.put("subject", type == 3 ? "星禾订单" + payment.get("orderId").getAsString() : "星禾钱包充值");
                fields.put("notify_url", "http://127.0.0.1:" + server.port() + ApiServer.PREFIX + "ygAjax/alipayNotify");
                // Unlike a real Alipay app-pay order string, this one has no sign or sign_type
                // field and puts out_trade_no, total_amount and subject at the top level rather
                // than inside biz_content.
                StringBuilder order = new StringBuilder();
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    order.append(order.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                            .append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
                }
                info.addProperty("alipay", order.toString());
            } else {
                info.addProperty("appid", "wxkrifation");
                info.addProperty("partnerid", "1900000109");
                info.addProperty("prepayid", "wx" + payNo);
                info.addProperty("apppackage", "Sign=WXPay");
                info.addProperty("noncestr", Integer.toHexString((payNo + amount).hashCode()));
                info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign here is the upper-case hex of a Java String hash code, not the MD5 or
                // HMAC-SHA256 signature that WeChat Pay computes over the sorted fields with the
                // merchant key.
                info.addProperty("sign", Integer.toHexString((payNo + amount + "wxkrifation").hashCode()).toUpperCase());
            }
            return info;
        });

        // Alipay's asynchronous notify: a paid trade pays its order or credits its recharge, once.
        server.route("ygAjax/alipayNotify", call -> {
            // A real Alipay notify carries a sign field that the merchant server verifies; this
            // stub reads no signature and checks only the trade number, the trade status and the
            // amount.
            JsonObject payment = store.find("payments", "payNo", call.require("out_trade_no"));
            if (payment != null && !payment.has("paidTime") && "TRADE_SUCCESS".equals(call.param("trade_status"))
                    && BuyerRoutes.money(payment.get("amount").getAsDouble()).equals(call.param("total_amount"))) {
                payment.addProperty("paidTime", Store.now());
                if (payment.get("type").getAsInt() == 3) {
                    JsonObject order = store.find("orders", "id", payment.get("orderId").getAsString());
                    if (order.get("state").getAsInt() == UNPAID) {
                        paid(store, order, 1);
                    }
                } else {
                    for (JsonObject user : store.users) {
                        if (user.get("id").getAsString().equals(payment.get("userId").getAsString())) {
                            store.walletChange(user, Store.RECHARGE, payment.get("amount").getAsDouble());
                        }
                    }
                }
            }
            return ApiServer.Raw.html("success");
        });
    }

    /** The caller's order named by the id parameter, its state brought up to now. */
    private static JsonObject order(Store store, ApiServer.Call call) {
        JsonObject order = store.find("orders", "id", call.require("id"));
        if (order == null || !order.get("userId").getAsString().equals(call.user().get("id").getAsString())) {
            throw new ApiServer.Refused("订单不存在");
        }
        advance(store, order);
        return order;
    }

    private static void paid(Store store, JsonObject order, int payType) {
        order.addProperty("state", PAID);
        order.addProperty("payType", payType);
        order.addProperty("payTime", Store.now());
        for (JsonElement line : order.getAsJsonArray("list")) {
            JsonObject goods = store.find("goods", "id", line.getAsJsonObject().get("commodityId").getAsString());
            goods.addProperty("sales", goods.get("sales").getAsInt() + line.getAsJsonObject().get("num").getAsInt());
        }
        JsonObject address = defaultAddress(store, order.get("userId").getAsString());
        if (address != null) {
            order.addProperty("name", address.get("name").getAsString());
            order.addProperty("phone", address.get("phone").getAsString());
            order.addProperty("address", addressText(address));
        }
    }

    /** Cancels an unpaid order whose hour is up. */
    static void advance(Store store, JsonObject order) {
        if (order.get("state").getAsInt() == UNPAID && secondsLeft(order) <= 0) {
            order.addProperty("state", CANCELLED);
        }
    }

    private static long secondsLeft(JsonObject order) {
        try {
            long made = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.get("createTime").getAsString()).getTime();
            return Math.max(0, PAY_SECONDS - (System.currentTimeMillis() - made) / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    private static boolean matches(JsonObject order, String word) {
        if (word.isEmpty() || order.get("id").getAsString().contains(word)) {
            return true;
        }
        for (JsonElement line : order.getAsJsonArray("list")) {
            if (line.getAsJsonObject().get("shopName").getAsString().contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** An order as the app reads it (model Order). */
    private static JsonObject view(Store store, JsonObject order) {
        JsonObject view = Store.without(order, "userId", "packages");
        JsonArray lines = order.getAsJsonArray("list");
        JsonObject first = lines.get(0).getAsJsonObject();
        int pieces = 0;
        for (JsonElement line : lines) {
            pieces += line.getAsJsonObject().get("num").getAsInt();
        }
        view.addProperty("shopName", first.get("shopName").getAsString() + (lines.size() > 1 ? "等" + pieces + "件商品" : ""));
        view.addProperty("shopUrl", first.get("skuUrl").getAsString());
        view.addProperty("stateExp", STATES[order.get("state").getAsInt()]);
        view.addProperty("countDownTime", order.get("state").getAsInt() == UNPAID ? secondsLeft(order) : 0);
        if (!order.has("address")) {
            JsonObject address = defaultAddress(store, order.get("userId").getAsString());
            view.addProperty("name", address == null ? "" : address.get("name").getAsString());
            view.addProperty("phone", address == null ? "" : address.get("phone").getAsString());
            view.addProperty("address", address == null ? "" : addressText(address));
        }
        return view;
    }

    /** The user's default address (type 1), else the first, else null. */
    private static JsonObject defaultAddress(Store store, String userId) {
        List<JsonObject> addresses = store.where("addresses", "userId", userId);
        for (JsonObject address : addresses) {
            if (address.has("type") && address.get("type").getAsInt() == 1) {
                return address;
            }
        }
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    private static String addressText(JsonObject address) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {"province", "city", "area", "address"}) {
            if (address.has(part) && !address.get(part).isJsonNull()) {
                text.append(address.get(part).getAsString());
            }
        }
        return text.toString();
    }
}
