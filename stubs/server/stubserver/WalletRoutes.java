package stubserver;

import com.google.gson.JsonObject;

/**
 * The replacement server's wallet paths: balance, particulars, earnings, withdrawals, recharge, pay password and pay accounts.
 */
class WalletRoutes {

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
    }
}
