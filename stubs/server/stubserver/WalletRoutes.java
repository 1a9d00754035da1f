package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The replacement server's wallet paths: balance, particulars, earnings, withdrawals, the recharge
 * agreement, pay password and pay accounts. Recharges and order payments come in through the
 * order paths (ygAjax/relayPay), which change the balance with Store.walletChange.
 */
class WalletRoutes {

    /** A withdrawal waits for review (state 1) until it is paid out (state 2). */
    private static final int PENDING = 1;
    /** An earning is settled (state 2) once it is in the wallet; state 1 waits for settlement. */
    private static final int SETTLED = 2;
    /** Pay account type of a bank card (1 and 2 are third-party kinds). */
    private static final int BANK = 3;

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("ygAjax/user/api", "checkPwdExist", call -> AccountRoutes.visible(call.user()));

        server.route("ygAjax/user/api", "checkPayPwd", call -> {
            JsonObject user = call.user();
            if (!user.has("paymentPwd")) {
                throw new ApiServer.Refused("请先设置支付密码");
            }
            if (!user.get("paymentPwd").getAsString().equals(call.require("paymentPwd"))) {
                throw new ApiServer.Refused("支付密码错误");
            }
            return AccountRoutes.visible(user);
        });

        server.route("ygAjax/user/api", "updatePaymentPwd", call -> {
            JsonObject user = call.user();
            String password = call.require("paymentPwd");
            if (!password.matches("[0-9]{6}")) {
                throw new ApiServer.Refused("支付密码须为6位数字");
            }
            user.addProperty("paymentPwd", password);
            user.addProperty("pwdState", 1);
            return new JsonObject();
        });

        server.route("ygAjax/moneyrecord/api", "queryMoney", call -> {
            JsonObject user = call.user();
            earnings(store, user);
            JsonObject wallet = new JsonObject();
            wallet.addProperty("id", user.get("id").getAsString());
            wallet.addProperty("money", String.format("%.2f", store.balance(user)));
            wallet.addProperty("reminder", store.data.has("walletReminder") ? store.data.get("walletReminder").getAsString() : "");
            return wallet;
        });

        server.route("ygAjax/moneyrecord/api", "query", call -> {
            JsonObject user = call.user();
            earnings(store, user);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : store.where("walletRecords", "userId", user.get("id").getAsString())) {
                JsonObject row = record.deepCopy();
                row.addProperty("typeExp", typeExp(record.get("type").getAsInt()));
                rows.add(row);
            }
            Collections.reverse(rows);
            return Store.pageObject(rows, call.intParam("page", 1), call.intParam("rows", 10));
        });

        server.route("ygAjax/profit/api", "query", call -> {
            JsonObject user = call.user();
            List<JsonObject> rows = filtered(earnings(store, user), call.intParam("state", 0));
            return Store.pageObject(rows, call.intParam("page", 1), call.intParam("rows", 10));
        });

        server.route("ygAjax/drawals/api", "query", call -> {
            JsonObject user = call.user();
            List<JsonObject> rows = filtered(store.where("withdrawals", "userId", user.get("id").getAsString()), call.intParam("state", 0));
            Collections.reverse(rows);
            return Store.pageObject(rows, call.intParam("page", 1), call.intParam("rows", 10));
        });

        server.route("ygAjax/drawals/api", "update", call -> {
            JsonObject user = call.user();
            JsonObject account = ownAccount(store, user, call.require("accoutId"));
            double money;
            try {
                money = Double.parseDouble(call.require("money"));
            } catch (NumberFormatException e) {
                throw new ApiServer.Refused("提现金额须为数字");
            }
            if (!(money > 0)) {
                throw new ApiServer.Refused("提现金额须大于0");
            }
            store.walletChange(user, Store.WITHDRAW, money);
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("id", store.nextId());
            withdrawal.addProperty("userId", user.get("id").getAsString());
            withdrawal.addProperty("accountId", account.get("id").getAsString());
            withdrawal.addProperty("account", account.get("account").getAsString());
            withdrawal.addProperty("typeName", account.get("typeName").getAsString());
            withdrawal.addProperty("money", money);
            withdrawal.addProperty("state", PENDING);
            withdrawal.addProperty("stateExp", "待审核");
            withdrawal.addProperty("createTime", Store.now());
            store.list("withdrawals").add(withdrawal);
            return account;
        });

        server.route("ygAjax/uaccount/api", "query", call -> {
            JsonObject user = call.user();
            List<JsonObject> rows = store.where("payAccounts", "userId", user.get("id").getAsString());
            String type = call.param("type");
            if (type != null && !type.isEmpty()) {
                rows.removeIf(row -> !row.get("type").getAsString().equals(type));
            }
            return Store.pageObject(rows, 1, Math.max(1, rows.size()));
        });

        server.route("ygAjax/uaccount/api", "update", call -> {
            JsonObject user = call.user();
            int type = call.intParam("type", 0);
            if (type < 1 || type > BANK) {
                throw new ApiServer.Refused("不支持的账户类型");
            }
            String number = call.require("account");
            for (JsonObject row : store.where("payAccounts", "userId", user.get("id").getAsString())) {
                if (row.get("type").getAsInt() == type && row.get("account").getAsString().equals(number)) {
                    throw new ApiServer.Refused("该账户已绑定");
                }
            }
            JsonObject account = new JsonObject();
            account.addProperty("id", store.nextId());
            account.addProperty("userId", user.get("id").getAsString());
            account.addProperty("type", type);
            account.addProperty("typeName", call.require("typeName"));
            account.addProperty("account", number);
            account.addProperty("name", call.param("name"));
            account.addProperty("imageUrl", call.param("imageUrl") == null ? "" : call.param("imageUrl"));
            if (type == BANK) {
                account.addProperty("idCard", call.require("idCard"));
                account.addProperty("city", call.require("city"));
                account.addProperty("accountBranch", call.require("accountBranch"));
            }
            store.list("payAccounts").add(account);
            return account;
        });

        server.route("ygAjax/uaccount/api", "deleteRemove", call -> {
            JsonObject account = ownAccount(store, call.user(), call.require("id"));
            store.list("payAccounts").remove(account);
            return new JsonObject();
        });

        server.route("ygAjax/params/api", "queryAccount", call -> {
            String type = call.param("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : store.list("payAccountTypes")) {
                JsonObject kind = element.getAsJsonObject();
                if (type == null || type.isEmpty() || kind.get("type").getAsString().equals(type)) {
                    rows.add(kind);
                }
            }
            return Store.pageObject(rows, 1, Math.max(1, rows.size()));
        });

        server.route("ygAjax/params/api", "queryMoneyPro", call -> store.data.getAsJsonObject("rechargeAgreement"));
    }

    /**
     * The designer's earnings: on the first ask, a copy of the seeded earnings, the settled ones
     * taken into the wallet. Other roles have none.
     */
    private static List<JsonObject> earnings(Store store, JsonObject user) {
        String userId = user.get("id").getAsString();
        if (user.get("userType").getAsInt() == 2 && !user.has("earningsCopied")) {
            user.addProperty("earningsCopied", true);
            for (JsonElement element : store.list("earnings").deepCopy()) {
                if (element.getAsJsonObject().has("userId")) {
                    continue;
                }
                JsonObject earning = element.getAsJsonObject();
                earning.addProperty("id", store.nextId());
                earning.addProperty("userId", userId);
                earning.addProperty("stateExp", earning.get("state").getAsInt() == SETTLED ? "已结算" : "待结算");
                store.list("earnings").add(earning);
                if (earning.get("state").getAsInt() == SETTLED) {
                    store.walletChange(user, Store.EARNING, earning.get("money").getAsDouble()).add("createTime", earning.get("createTime"));
                }
            }
        }
        List<JsonObject> rows = store.where("earnings", "userId", userId);
        Collections.reverse(rows);
        return rows;
    }

    /** The rows whose state is the one asked for (0 asks for all). */
    private static List<JsonObject> filtered(List<JsonObject> rows, int state) {
        if (state != 0) {
            rows.removeIf(row -> row.get("state").getAsInt() != state);
        }
        return rows;
    }

    /** The user's own pay account with the id; refused when there is none. */
    private static JsonObject ownAccount(Store store, JsonObject user, String id) {
        JsonObject account = store.find("payAccounts", "id", id);
        if (account == null || !account.get("userId").getAsString().equals(user.get("id").getAsString())) {
            throw new ApiServer.Refused("账户不存在");
        }
        return account;
    }

    private static String typeExp(int type) {
        switch (type) {
            case Store.WITHDRAW:
                return "提现";
            case Store.RECHARGE:
                return "充值";
            case Store.ORDER:
                return "订货";
            case Store.REFUND:
                return "退款";
            default:
                return "收益";
        }
    }
}
