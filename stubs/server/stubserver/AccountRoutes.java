/*
 * Registers the account handlers on ApiServer; each reads the call's parameters, works on the
 * Store's users and SMS codes, and refuses with ApiServer.Refused and a message for the app.
 * Registration and the password reset take two calls: the first uses up a code and puts the
 * prefixed phone in the shared set passed, and the second removes it, so each passed first step
 * allows one second step. Logins and binding a phone give the user a new token. Third-party login
 * answers bind "0" with the sent name and picture when no user holds that open id. Replies about a
 * user go through visible, which leaves out passwords.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The replacement server's account paths: SMS codes, registration, login by phone and password,
 * third-party login and binding a phone, the forgotten password, and the user's own information.
 */
class AccountRoutes {

    /** Phones whose SMS code passed the first step of registration or of the forgotten password. */
    private static final String REGISTERING = "register";
    private static final String RESETTING = "reset";

    static void register(ApiServer server) {
        Store store = server.store;
        Set<String> passed = new HashSet<>();

        server.route("api/code/getCodeB", call -> {
            String phone = call.require("phone");
            String type = call.require("type");
            boolean known = store.userByPhone(phone) != null;
            if ("1".equals(type) && known) {
                throw new ApiServer.Refused("该手机号已注册");
            }
            if (("3".equals(type) || "4".equals(type)) && !known) {
                throw new ApiServer.Refused("该手机号未注册");
            }
            String code = store.makeCode(phone, type);
            JsonObject sent = new JsonObject();
            sent.addProperty("phone", phone);
            if ("2".equals(type)) {
                // setting the pay password checks the code on the phone (SetPayPwdFIrstStepActivity)
                sent.addProperty("code", code);
            }
            return sent;
        });

        server.route("api/user/registerFrist", call -> {
            String phone = call.require("phone");
            if (store.userByPhone(phone) != null) {
                throw new ApiServer.Refused("该手机号已注册");
            }
            store.useCode(phone, "1", call.require("code"));
            passed.add(REGISTERING + phone);
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            return user;
        });

        server.route("api/user/registerSecond", call -> {
            String phone = call.require("phone");
            if (!passed.remove(REGISTERING + phone) || store.userByPhone(phone) != null) {
                throw new ApiServer.Refused("请先验证手机号");
            }
            JsonObject user = newUser(store, phone, call.intParam("userType", 3));
            user.addProperty("password", call.require("password"));
            store.users.add(user);
            return visible(user);
        });

        server.route("api/user/loginbEnd", call -> {
            JsonObject user = store.userByPhone(call.require("phone"));
            if (user == null) {
                throw new ApiServer.Refused("该手机号未注册");
            }
            if (!user.has("password") || !user.get("password").getAsString().equals(call.require("password"))) {
                throw new ApiServer.Refused("密码错误");
            }
            user.addProperty("token", store.newToken());
            return visible(user);
        });

        server.route("api/user/updatePwdFirst", call -> {
            String phone = call.require("phone");
            if (store.userByPhone(phone) == null) {
                throw new ApiServer.Refused("该手机号未注册");
            }
            // a code sent for the forgotten password (type 3) or for changing it in the settings (type 4)
            try {
                store.useCode(phone, "3", call.require("code"));
            } catch (ApiServer.Refused forgotten) {
                store.useCode(phone, "4", call.require("code"));
            }
            passed.add(RESETTING + phone);
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            return user;
        });

        server.route("api/user/updatePwdSecond", call -> {
            String phone = call.require("phone");
            JsonObject user = store.userByPhone(phone);
            if (user == null || !passed.remove(RESETTING + phone)) {
                throw new ApiServer.Refused("请先验证手机号");
            }
            user.addProperty("password", call.require("password"));
            return visible(user);
        });

        server.route("api/user/loginByThirdParty", call -> {
            String field = openIdField(call.require("type"));
            String openId = call.require("openId");
            for (JsonObject user : store.users) {
                if (user.has(field) && openId.equals(user.get(field).getAsString())) {
                    user.addProperty("token", store.newToken());
                    return visible(user);
                }
            }
            JsonObject unbound = new JsonObject();
            unbound.addProperty("bind", "0");
            unbound.addProperty("nickName", call.param("nickName"));
            unbound.addProperty("headImg", call.param("headImg"));
            return unbound;
        });

        server.route("api/user/bindcellPhone", call -> {
            String phone = call.require("phone");
            String field = openIdField(call.require("type"));
            store.useCode(phone, "5", call.require("code"));
            JsonObject user = store.userByPhone(phone);
            if (user == null) {
                user = newUser(store, phone, call.intParam("userType", 3));
                if (call.param("nickName") != null) {
                    user.addProperty("nickName", call.param("nickName"));
                }
                user.addProperty("headImg", call.param("headImg"));
                store.users.add(user);
            }
            user.addProperty(field, call.require("openId"));
            user.addProperty("token", store.newToken());
            return visible(user);
        });

        server.route("api/user/personalInformation", call -> visible(call.user()));
    }

    static JsonObject newUser(Store store, String phone, int userType) {
        JsonObject user = new JsonObject();
        user.addProperty("id", store.nextId());
        user.addProperty("phone", phone);
        user.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        user.addProperty("headImg", "");
        user.addProperty("sex", 0);
        user.addProperty("pwdState", 0);
        user.addProperty("realnameStatus", PersonalRoutes.NONE);
        user.addProperty("userType", userType);
        user.addProperty("bind", "1");
        if (userType == 3) {
            // a buyer's wallet opens with the seeded balance
            user.addProperty("balance", store.data.get("buyerBalance").getAsDouble());
        }
        return user;
    }

    /** The user as the app sees it: without passwords. */
    static JsonObject visible(JsonObject user) {
        return Store.without(user, "password", "paymentPwd");
    }

    private static String openIdField(String type) {
        switch (type) {
            case "1":
                return "wxOpenId";
            case "2":
                return "qqOpenId";
            case "3":
                return "wbOpenId";
            default:
                throw new ApiServer.Refused("不支持的登录方式");
        }
    }
}
