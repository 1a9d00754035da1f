/*
 * Wraps the shop server's HTTP API as one lazily created singleton whose public methods each build
 * a map of request fields, pick an endpoint literal and a Gson TypeToken for RemoteReturnData of
 * the expected model, then hand off to the private get or form post helper. Those helpers add the
 * common fields (token, deviceType, appVersion, clientType), send the request through OkHttpUtils
 * and report the outcome to a WtNetWorkListener through onSucess, onError with a code and message,
 * and onFinished. The two upload methods build their own multipart request and apply the same
 * common fields and reporting. GET requests carry every field in the query string built by getUrl,
 * while form POSTs carry them in the body. Calls are independent: apart from the singleton, the
 * class keeps no state between requests, and each call creates its own parameter map.
 */
package com.valtedor.krifation.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.KrifationApplication;
import com.valtedor.krifation.model.address.Address;
import com.valtedor.krifation.model.address.AddressList;
import com.valtedor.krifation.model.agreement.Agreement;
import com.valtedor.krifation.model.agreement.Protocol;
import com.valtedor.krifation.model.cart.Cart;
import com.valtedor.krifation.model.cart.CartList;
import com.valtedor.krifation.model.good.GoodParams;
import com.valtedor.krifation.model.home.Goods;
import com.valtedor.krifation.model.home.GoodsList;
import com.valtedor.krifation.model.hotsell.CategoryList;
import com.valtedor.krifation.model.logistics.Logistics;
import com.valtedor.krifation.model.logistics.LogisticsList;
import com.valtedor.krifation.model.logistics.OrderLogisticsLists;
import com.valtedor.krifation.model.metting.BuyerMettingGoodsDetail;
import com.valtedor.krifation.model.metting.BuyerMettingGoodsList;
import com.valtedor.krifation.model.metting.MettingApplyList;
import com.valtedor.krifation.model.metting.MettingDetail;
import com.valtedor.krifation.model.metting.MettingList;
import com.valtedor.krifation.model.order.CreateOrder;
import com.valtedor.krifation.model.order.Order;
import com.valtedor.krifation.model.order.OrderList;
import com.valtedor.krifation.model.pay.PayInfo;
import com.valtedor.krifation.model.personal.ClothInfo;
import com.valtedor.krifation.model.personal.ClothTransmitInfo;
import com.valtedor.krifation.model.personal.Feedback;
import com.valtedor.krifation.model.personal.Message;
import com.valtedor.krifation.model.personal.MessageList;
import com.valtedor.krifation.model.personal.NotReadMsg;
import com.valtedor.krifation.model.personal.SaleList;
import com.valtedor.krifation.model.personal.VerifyInfo;
import com.valtedor.krifation.model.personal.WorkCount;
import com.valtedor.krifation.model.personal.Works;
import com.valtedor.krifation.model.personal.WorksList;
import com.valtedor.krifation.model.share.ShareModel;
import com.valtedor.krifation.model.upgrade.UpgradeInfo;
import com.valtedor.krifation.model.upload.UploadInfo;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.model.wallet.Account;
import com.valtedor.krifation.model.wallet.AccountList;
import com.valtedor.krifation.model.wallet.EarnParticularList;
import com.valtedor.krifation.model.wallet.RechargeAgreement;
import com.valtedor.krifation.model.wallet.Wallet;
import com.valtedor.krifation.model.wallet.WalletParticularList;
import com.valtedor.krifation.model.wallet.WithdrawParticularList;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Apart from mInstance and the JSON constant, the class has no fields, so concurrent calls share
 * no mutable data inside it; each request method creates its own map.
 */
public class OkHttpClientManager {
    /**
     * Stays null until the first getInstance call creates the instance.
     */
    private static OkHttpClientManager mInstance;
    /**
     * Content type for the JSON-body overload of post; because a charset is declared, OkHttp
     * encodes the string body as UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private OkHttpClientManager() {

    }

    /**
     * 获取单例
     */
    public static OkHttpClientManager getInstance() {
        // The check outside the lock lets every call after the first return without synchronising.
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                // Checked again under the class lock because two threads can both pass the outer
                // check while mInstance is null; without this second check each thread could
                // create its own instance.
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 登录
     */
    public void login(String phone, String password, final WtNetWorkListener<User> netWorkListener) {
        // Uses form POST rather than GET, so phone and password travel in the request body instead
        // of the query string that getUrl builds; both are put even when null or empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        // The anonymous TypeToken subclass keeps the full generic type RemoteReturnData<User> at
        // runtime, which a plain class literal would lose to erasure; every request method in the
        // class passes its type the same way.
        post("https://api.shop.example/website-api/api/user/loginbEnd", params, new TypeToken<RemoteReturnData<User>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取个人信息
     */
    public void getPersonalInfo(final WtNetWorkListener<User> netWorkListener) {
        // Starts empty, so the only fields sent are the common ones that get appends; the token is
        // what identifies the user here.
        HashMap<String, String> params = new HashMap<>();
        get("https://api.shop.example/website-api/api/user/personalInformation", params, new TypeToken<RemoteReturnData<User>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(String nickName, int sex, String birthday, String address, final WtNetWorkListener<User> netWorkListener) {
        // Each text field is optional and is left out when StringUtils flags it null or empty, so
        // the request carries only the fields the caller filled in.
        HashMap<String, String> params = new HashMap<>();
        if (!StringUtils.getInstance().isNullOrEmpty(nickName))
            params.put("nickName", nickName);
        // A negative sex means not supplied. For example, sex -1 sends no sex key, while 0 sends
        // sex=0.
        if (sex >= 0)
            params.put("sex", sex + "");
        if (!StringUtils.getInstance().isNullOrEmpty(birthday))
            params.put("birthday", birthday);
        if (!StringUtils.getInstance().isNullOrEmpty(address))
            params.put("address", address);
        get("https://api.shop.example/website-api/api/user/updateAddress", params, new TypeToken<RemoteReturnData<User>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 第三方登录
     */
    public void loginByThirdParty(String openId, String type, String nickName, String headImg, final WtNetWorkListener<User> netWorkListener) {
        // All four values are put as given. A null value reaches getUrl, where String.valueOf
        // turns it into the text null.
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("type", type);
        params.put("nickName", nickName);
        params.put("headImg", headImg);
        get("https://api.shop.example/website-api/api/user/loginByThirdParty", params, new TypeToken<RemoteReturnData<User>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String phone, String code, String type, String openId, String nickName, String headImg, int userType, final WtNetWorkListener<User> netWorkListener) {
        // userType is converted to text with +"", so 2 becomes "2"; the other fields are put
        // without blank checks.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("openId", openId);
        params.put("type", type);
        params.put("nickName", nickName);
        params.put("headImg", headImg);
        params.put("userType", userType + "");
        get("https://api.shop.example/website-api/api/user/bindcellPhone", params, new TypeToken<RemoteReturnData<User>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取用户账号验证信息
     */
    public void getVerifyInfo(final WtNetWorkListener<VerifyInfo> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Endpoints under ygAjax pick the server action through the method field, so one URL
        // serves the query, update and delete calls for the same resource.
        params.put("method", "queryByUserId");
        get("https://api.shop.example/website-api/ygAjax/urealname/api", params, new TypeToken<RemoteReturnData<VerifyInfo>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 提交用户账号验证信息
     */
    public void addVerifyInfo(String realName, String idCard, String shopName, String province, String city, String area, String address, String shopPhone, final WtNetWorkListener<VerifyInfo> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // realName, idCard, shopName, address and shopPhone are left out when blank.
        if (!StringUtils.getInstance().isNullOrEmpty(realName))
            params.put("realName", realName);
        if (!StringUtils.getInstance().isNullOrEmpty(idCard))
            params.put("idCard", idCard);
        if (!StringUtils.getInstance().isNullOrEmpty(shopName))
            params.put("shopName", shopName);
        // province, area and city are always put, even when null or empty, unlike the optional
        // fields around them.
        params.put("province", province);
        params.put("area", area);
        if (!StringUtils.getInstance().isNullOrEmpty(address))
            params.put("address", address);
        if (!StringUtils.getInstance().isNullOrEmpty(shopPhone))
            params.put("shopPhone", shopPhone);
        params.put("city", city);
        // method update goes to the same urealname endpoint as getVerifyInfo and deleteVerify;
        // only this field tells the three apart.
        params.put("method", "update");
        get("https://api.shop.example/website-api/ygAjax/urealname/api", params, new TypeToken<RemoteReturnData<VerifyInfo>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 删除用户账号验证信息
     */
    public void deleteVerify(final WtNetWorkListener<JsonElement> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // The result is typed as a raw JsonElement, so the caller gets the payload unparsed by any
        // model.
        params.put("method", "deleteUreal");
        get("https://api.shop.example/website-api/ygAjax/urealname/api", params, new TypeToken<RemoteReturnData<JsonElement>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取钱包信息
     */
    public void getWalletInfo(final WtNetWorkListener<Wallet> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Shares the moneyrecord endpoint with getWalletParticularList, which uses method query
        // instead.
        params.put("method", "queryMoney");
        get("https://api.shop.example/website-api/ygAjax/moneyrecord/api", params, new TypeToken<RemoteReturnData<Wallet>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取钱包充值协议
     */
    public void getWalletRechargeAgreement(final WtNetWorkListener<RechargeAgreement> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Reads from params/api, the endpoint that many reference-data methods below also use with
        // their own method values.
        params.put("method", "queryMoneyPro");
        get("https://api.shop.example/website-api/ygAjax/params/api", params, new TypeToken<RemoteReturnData<RechargeAgreement>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 钱包支付密码验证
     */
    public void walletPayPwdAuth(String paymentPwd, final WtNetWorkListener<User> netWorkListener) {
        // Sent by form POST, so the payment password is placed in the body and not in the URL.
        HashMap<String, String> params = new HashMap<>();
        params.put("paymentPwd", paymentPwd);
        params.put("method", "checkPayPwd");
        post("https://api.shop.example/website-api/ygAjax/user/api", params, new TypeToken<RemoteReturnData<User>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 查询是否已设置支付密码（pwdState 为 0 表示未设置）
     */
    public void checkPwdExist(final WtNetWorkListener<User> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Shares user/api with walletPayPwdAuth and setWalletPayPwd, and differs only in method
        // and in being a GET.
        params.put("method", "checkPwdExist");
        get("https://api.shop.example/website-api/ygAjax/user/api", params, new TypeToken<RemoteReturnData<User>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 钱包设置支付密码
     */
    public void setWalletPayPwd(String paymentPwd, final WtNetWorkListener<Object> netWorkListener) {
        // Typed as Object, so the caller learns the outcome from which listener callback fires
        // rather than from a parsed model.
        HashMap<String, String> params = new HashMap<>();
        params.put("paymentPwd", paymentPwd);
        params.put("method", "updatePaymentPwd");
        post("https://api.shop.example/website-api/ygAjax/user/api", params, new TypeToken<RemoteReturnData<Object>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 统一管理支付接口
     */
    public void pay(int payType, String money, String id, int type, final WtNetWorkListener<PayInfo> netWorkListener) {
        // payType and type are always sent, while money and id are sent only when non-empty, so a
        // single call may omit either one.
        HashMap<String, String> params = new HashMap<>();
        params.put("payType", payType + "");
        if (!StringUtils.getInstance().isNullOrEmpty(money))
            params.put("money", money);
        if (!StringUtils.getInstance().isNullOrEmpty(id))
            params.put("id", id);
        params.put("type", type + "");
        // Form POST to relayPay; walletRecharge instead reaches a relayPay path under appapi by
        // GET.
        post("https://api.shop.example/website-api/ygAjax/relayPay", params, new TypeToken<RemoteReturnData<PayInfo>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 第一步注册
     */
    public void registerFirst(String phone, String code, final WtNetWorkListener<User> netWorkListener) {
        // The registration steps are separate calls, and nothing in this class checks that
        // registerFirst ran before registerSecond.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        get("https://api.shop.example/website-api/api/user/registerFrist", params, new TypeToken<RemoteReturnData<User>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 第二步注册
     */
    public void registerSecond(String phone, String password, int userType, final WtNetWorkListener<User> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("userType", userType + "");
        // Form POST, so the password goes in the body; userType becomes text, for example 1 gives
        // "1".
        post("https://api.shop.example/website-api/api/user/registerSecond", params, new TypeToken<RemoteReturnData<User>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 忘记密码第一步，校验手机号和验证码
     */
    public void updatePwdFirst(String phone, String code, final WtNetWorkListener<User> netWorkListener) {
        // First of the password-reset pair; like registration, the order of the two calls is left
        // to the caller.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        get("https://api.shop.example/website-api/api/user/updatePwdFirst", params, new TypeToken<RemoteReturnData<User>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 忘记密码第二步，设置新密码
     */
    public void updatePwdSecond(String phone, String password, final WtNetWorkListener<User> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        // Form POST carrying the new password in the body.
        post("https://api.shop.example/website-api/api/user/updatePwdSecond", params, new TypeToken<RemoteReturnData<User>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取作品数量
     */
    public void getWorkCount(final WtNetWorkListener<WorkCount> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // No arguments; only method and the common fields are sent.
        params.put("method", "queryCount");
        get("https://api.shop.example/website-api/ygAjax/uworks/api", params, new TypeToken<RemoteReturnData<WorkCount>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取钱包明细
     */
    public void getWalletParticularList(int page, int rows, final WtNetWorkListener<WalletParticularList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // page and rows are converted to text as given; nothing here checks their range, so 0 or
        // negative values reach the server unchanged.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("method", "query");
        get("https://api.shop.example/website-api/ygAjax/moneyrecord/api", params, new TypeToken<RemoteReturnData<WalletParticularList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取收益明细
     */
    public void getEarnParticularList(int page, int rows, int state, final WtNetWorkListener<EarnParticularList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // state is always sent, and this method has no value that leaves it out.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("state", state + "");
        params.put("method", "query");
        get("https://api.shop.example/website-api/ygAjax/profit/api", params, new TypeToken<RemoteReturnData<EarnParticularList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取提现明细
     */
    public void getWithdrawParticularList(int page, int rows, int state, final WtNetWorkListener<WithdrawParticularList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same page/rows/state shape as getEarnParticularList, aimed at drawals/api.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("state", state + "");
        params.put("method", "query");
        get("https://api.shop.example/website-api/ygAjax/drawals/api", params, new TypeToken<RemoteReturnData<WithdrawParticularList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 添加支付帐户
     */
    public void addPayAccount(Account account, final WtNetWorkListener<Account> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Fields common to every account type are put first; because of name + "", a null name is
        // sent as the text null.
        params.put("type", account.type + "");
        params.put("account", account.account);
        params.put("name", account.name + "");
        params.put("imageUrl", account.imageUrl);
        params.put("typeName", account.typeName);
        // Only type 3 accounts add idCard, city and accountBranch; for any other type those keys
        // are absent from the request.
        if (account.type == 3) {
            params.put("idCard", account.idCard);
            params.put("city", account.city);
            params.put("accountBranch", account.accountBranch);
        }
        params.put("method", "update");
        get("https://api.shop.example/website-api/ygAjax/uaccount/api", params, new TypeToken<RemoteReturnData<Account>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 解绑支付帐户
     */
    public void unBindPayAccount(String id, final WtNetWorkListener<Object> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Removes by id via method deleteRemove on uaccount/api.
        params.put("id", id);
        params.put("method", "deleteRemove");
        get("https://api.shop.example/website-api/ygAjax/uaccount/api", params, new TypeToken<RemoteReturnData<Object>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 用户查看支付帐户信息(根据支付平台：支付宝、银行卡等)
     */
    public void getPayAccountInfo(int type, final WtNetWorkListener<AccountList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Queries params/api with queryAccount, whereas getUserPayAccount queries uaccount/api
        // with query for the same type.
        params.put("type", type + "");
        params.put("method", "queryAccount");
        get("https://api.shop.example/website-api/ygAjax/params/api", params, new TypeToken<RemoteReturnData<AccountList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 用户查看支付帐户信息(根据支付平台：支付宝、银行卡等)
     */
    public void getUserPayAccount(int type, final WtNetWorkListener<AccountList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same endpoint and method as getUserPayAccountAll, plus a type filter.
        params.put("type", type + "");
        params.put("method", "query");
        get("https://api.shop.example/website-api/ygAjax/uaccount/api", params, new TypeToken<RemoteReturnData<AccountList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 用户查看全部支付帐户信息
     */
    public void getUserPayAccountAll(final WtNetWorkListener<AccountList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Differs from getUserPayAccount only by not sending type.
        params.put("method", "query");
        get("https://api.shop.example/website-api/ygAjax/uaccount/api", params, new TypeToken<RemoteReturnData<AccountList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 提现申请
     */
    public void withdrawApply(String accoutId, String account, int type, double money, final WtNetWorkListener<Account> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // money is a double rendered by string concatenation, so 12.5 gives "12.5" and 100 gives
        // "100.0".
        params.put("accoutId", accoutId);
        params.put("account", account);
        params.put("type", type + "");
        params.put("money", money + "");
        params.put("method", "update");
        get("https://api.shop.example/website-api/ygAjax/drawals/api", params, new TypeToken<RemoteReturnData<Account>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 钱包充值
     */
    public void walletRecharge(String account, int payType, double money, final WtNetWorkListener<Object> netWorkListener) {
        // type is fixed to "2" for every recharge; callers choose only account, payType and money.
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("payType", payType + "");
        params.put("type", "2");
        // String.valueOf(double) gives the same text as concatenation, so 50 becomes "50.0".
        params.put("money", String.valueOf(money));
        params.put("method", "update");
        get("https://api.shop.example/website-api/appapi/ygAjax/relayPay", params, new TypeToken<RemoteReturnData<Object>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取首页热门商品一级分类
     */
    public void getBuyerHotFirstLevelCategoryList(final WtNetWorkListener<CategoryList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Takes no id, unlike the second and third level lookups below.
        params.put("method", "queryOneGrade");
        get("https://api.shop.example/website-api/ygAjax/params/api", params, new TypeToken<RemoteReturnData<CategoryList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取首页热门商品二级分类
     */
    public void getBuyerHotSecondLevelCategoryList(int page, int rows, String id, final WtNetWorkListener<CategoryList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Uses commodity/api with queryOneHot, although the first and third levels use params/api.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("id", id);
        params.put("method", "queryOneHot");
        get("https://api.shop.example/website-api/ygAjax/commodity/api", params, new TypeToken<RemoteReturnData<CategoryList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取首页热门商品三级分类
     */
    public void getBuyerHotThirdLevelCategoryList(String id, final WtNetWorkListener<CategoryList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // id selects the parent category whose children are returned.
        params.put("id", id);
        params.put("method", "queryThreeGrade");
        get("https://api.shop.example/website-api/ygAjax/params/api", params, new TypeToken<RemoteReturnData<CategoryList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取商品热门列表
     */
    public void getBuyerHotGoodsList(int page, int rows, String id, final WtNetWorkListener<GoodsList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same shape as the second level lookup, but with method queryThreeHot and parsed as
        // GoodsList.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("id", id);
        params.put("method", "queryThreeHot");
        get("https://api.shop.example/website-api/ygAjax/commodity/api", params, new TypeToken<RemoteReturnData<GoodsList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 根据id获取商品信息
     */
    public void getGoodsInfo(String id, final WtNetWorkListener<BuyerMettingGoodsDetail> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Light lookup via querySimpleTail; getGoodsDetail uses the same endpoint with queryDeTail
        // and the same model.
        params.put("id", id);
        params.put("method", "querySimpleTail");
        get("https://api.shop.example/website-api/ygAjax/commodity/api", params, new TypeToken<RemoteReturnData<BuyerMettingGoodsDetail>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取首页热门商品列表
     */
    public void getBuyerHomeHotGoodsList(int page, int rows, final WtNetWorkListener<GoodsList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // No id, unlike the other hot-goods lists.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("method", "queryFirstHot");
        get("https://api.shop.example/website-api/ygAjax/commodity/api", params, new TypeToken<RemoteReturnData<GoodsList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取买家协议
     */
    public void getBuyerAgreement(final WtNetWorkListener<Agreement> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Parsed as Agreement, whereas getProtocolBuyer uses queryAbortBuyer and parses into
        // Protocol.
        params.put("method", "queryAgreement");
        get("https://api.shop.example/website-api/ygAjax/params/api", params, new TypeToken<RemoteReturnData<Agreement>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 首页获取专场列表
     */
    public void getHomeMettingList(final WtNetWorkListener<MettingList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // method querybyrecommendState with no paging fields.
        params.put("method", "querybyrecommendState");
        get("https://api.shop.example/website-api/ygAjax/pm/api", params, new TypeToken<RemoteReturnData<MettingList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 买家首页获取专场列表
     */
    public void getBuyerHomeMettingList(final WtNetWorkListener<MettingList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Sends exactly the same request as getHomeMettingList.
        params.put("method", "querybyrecommendState");
        get("https://api.shop.example/website-api/ygAjax/pm/api", params, new TypeToken<RemoteReturnData<MettingList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 根据专场id获取商品列表
     */
    public void getGoodsListByMettingId(int page, int rows, String id, final WtNetWorkListener<BuyerMettingGoodsList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // id is put as given, with no blank check.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("id", id);
        params.put("method", "queryByMeeting");
        get("https://api.shop.example/website-api/ygAjax/commodity/api", params, new TypeToken<RemoteReturnData<BuyerMettingGoodsList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 根据专场id获取商品列表
     */
    public void getGoodsList(int page, int rows, String id, String condition, final WtNetWorkListener<GoodsList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same endpoint and method as getGoodsListByMettingId plus a condition field, and parsed
        // as GoodsList instead of BuyerMettingGoodsList.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("id", id);
        params.put("condition", condition);
        params.put("method", "queryByMeeting");
        get("https://api.shop.example/website-api/ygAjax/commodity/api", params, new TypeToken<RemoteReturnData<GoodsList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 根据关键字查找商品列表
     */
    public void getGoodsListByKeyWord(int page, int rows, String id, String condition, final WtNetWorkListener<GoodsList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // condition is always sent, even when null.
        params.put("page", page + "");
        params.put("rows", rows + "");
        // id is left out when blank or "-1", so passing "-1" sends a search with no id field, for
        // example page=1, rows=10, condition and method=search only.
        if (!StringUtils.getInstance().isNullOrEmpty(id) && !"-1".equals(id))
            params.put("id", id);
        params.put("condition", condition);
        params.put("method", "search");
        get("https://api.shop.example/website-api/ygAjax/commodity/api", params, new TypeToken<RemoteReturnData<GoodsList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取物流公司列表
     */
    public void getLogisticsList(final WtNetWorkListener<LogisticsList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Reference list from params/api; takes no arguments.
        params.put("method", "queryLogistics");
        get("https://api.shop.example/website-api/ygAjax/params/api", params, new TypeToken<RemoteReturnData<LogisticsList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 提交用户反馈
     */
    public void feedback(String contactInformation, String content, String name, final WtNetWorkListener<Feedback> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // All three fields are put as given, with no blank checks.
        params.put("contactInformation", contactInformation);
        params.put("content", content);
        params.put("name", name);
        params.put("method", "update");
        get("https://api.shop.example/website-api/ygAjax/feedback/api", params, new TypeToken<RemoteReturnData<Feedback>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取消息通知列表
     */
    public void getMessageList(int page, final WtNetWorkListener<MessageList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Only page is sent; unlike most lists here there is no rows field.
        params.put("page", page + "");
        params.put("method", "query");
        get("https://api.shop.example/website-api/ygAjax/msg/api", params, new TypeToken<RemoteReturnData<MessageList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取未读消息数
     */
    public void getNotReadMessage(final WtNetWorkListener<NotReadMsg> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Parsed into NotReadMsg; only method and the common fields go out.
        params.put("method", "queryNum");
        get("https://api.shop.example/website-api/ygAjax/msg/api", params, new TypeToken<RemoteReturnData<NotReadMsg>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取消息通知详情
     */
    public void getMessageDetail(String id, final WtNetWorkListener<Message> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same msg endpoint as getMessageList, with method queryByTail selecting one record by id.
        params.put("id", id);
        params.put("method", "queryByTail");
        get("https://api.shop.example/website-api/ygAjax/msg/api", params, new TypeToken<RemoteReturnData<Message>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 更新消息状态
     */
    public void updateMessageState(String id, final WtNetWorkListener<Message> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same request shape as getMessageDetail, but with method updateState.
        params.put("id", id);
        params.put("method", "updateState");
        get("https://api.shop.example/website-api/ygAjax/msg/api", params, new TypeToken<RemoteReturnData<Message>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 上传文件
     */
    public void uploadFile(String fileName, String bindId, String findex, File file, final WtNetWorkListener<UploadInfo> netWorkListener) {
        // Builds its own multipart request instead of using post, so the common fields are
        // repeated here; as in get, token is added only when non-empty.
        HashMap<String, String> params = new HashMap<>();
        if (!StringUtils.getInstance().isNullOrEmpty(KrifationApplication.getToken()))
            params.put("token", KrifationApplication.getToken());
        params.put("deviceType", "2");
        params.put("appVersion", KrifationApplication.getVersionName());
        params.put("clientType", "B");
        // bindId and findex are put as given and travel as form parts next to the file.
        params.put("bindId", bindId);
        params.put("findex", findex);
        // addFile sends the file under the part name file with fileName as its reported name. The
        // three timeouts are in milliseconds, so 3000000 is 50 minutes each for connect, read and
        // write.
        OkHttpUtils
                .post()
                .params(params)
                .addFile("file", fileName, file)
                .url(HttpConstant.serverUrl("https://api.shop.example/website-api/api/file/upload"))
                .build()
                .readTimeOut(3000000L)
                .writeTimeOut(3000000L)
                .connTimeOut(3000000L)
                .execute(new OkhttpCallback(new TypeToken<RemoteReturnData<UploadInfo>>() {
                }.getType()) {

                    // onFinished is sent from the library's end-of-request hook after the base
                    // callback runs.
                    @Override
                    public void onAfter(int requestId) {
                        super.onAfter(requestId);
                        if (netWorkListener != null) {
                            netWorkListener.onFinished();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        // Network or parse failures have no server code, so the local code 10001
                        // is reported with the exception text; this is the only callback here that
                        // also prints the stack trace.
                        super.onError(call, e, requestId);
                        if (netWorkListener != null) {
                            e.printStackTrace();
                            netWorkListener.onError("10001", e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(RemoteReturnData response, int id) {
                        super.onResponse(response, id);
                        if (netWorkListener != null) {
                            // A null parsed reply is reported as code 10001 with a no-data
                            // message.
                            if (response == null) {
                                netWorkListener.onError("10001", "没有收到数据");
                            } else {
                                String code = response.code;
                                // Unlike get and post, success here is decided by the code being
                                // "10000" and not by the success flag; any other code is passed to
                                // onError with the server message.
                                if (code.equals("10000")) {
                                    netWorkListener.onSucess(response);
                                } else {
                                    netWorkListener.onError(code, response.msg);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * 上传头像文件
     */
    public void uploadHeadImg(String fileName, File file, final WtNetWorkListener<User> netWorkListener) {
        // Same multipart flow as uploadFile, without bindId and findex, and the reply is parsed as
        // User.
        HashMap<String, String> params = new HashMap<>();
        if (!StringUtils.getInstance().isNullOrEmpty(KrifationApplication.getToken()))
            params.put("token", KrifationApplication.getToken());
        params.put("deviceType", "2");
        params.put("appVersion", KrifationApplication.getVersionName());
        params.put("clientType", "B");
        // Sent to user/uploadHeader with the same 50-minute connect, read and write timeouts as
        // uploadFile.
        OkHttpUtils
                .post()
                .params(params)
                .addFile("file", fileName, file)
                .url(HttpConstant.serverUrl("https://api.shop.example/website-api/api/user/uploadHeader"))
                .build()
                .readTimeOut(3000000L)
                .writeTimeOut(3000000L)
                .connTimeOut(3000000L)
                .execute(new OkhttpCallback(new TypeToken<RemoteReturnData<User>>() {
                }.getType()) {

                    @Override
                    public void onAfter(int requestId) {
                        super.onAfter(requestId);
                        if (netWorkListener != null) {
                            netWorkListener.onFinished();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        super.onError(call, e, requestId);
                        // Reports 10001 with the exception text and, unlike uploadFile, prints no
                        // stack trace.
                        if (netWorkListener != null) {
                            netWorkListener.onError("10001", e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(RemoteReturnData response, int id) {
                        super.onResponse(response, id);
                        if (netWorkListener != null) {
                            if (response == null) {
                                netWorkListener.onError("10001", "没有收到数据");
                            } else {
                                String code = response.code;
                                // Success is again decided by code "10000"; the same rule as in
                                // uploadFile.
                                if (code.equals("10000")) {
                                    netWorkListener.onSucess(response);
                                } else {
                                    netWorkListener.onError(code, response.msg);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * 根据url删除文件
     */
    public void deleteFile(String url, final WtNetWorkListener<UploadInfo> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // The URL to delete is a query value, so getUrl percent-encodes characters such as / and :
        // in it.
        params.put("url", url);
        get("https://api.shop.example/website-api/api/file/deleteByUrl", params, new TypeToken<RemoteReturnData<UploadInfo>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 创建购买订单
     */
    public void createOrder(String ids, final WtNetWorkListener<CreateOrder> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // ids is one string passed through unchanged; the class does no joining, so the caller
        // supplies it already combined.
        params.put("ids", ids);
        params.put("method", "updateOrder");
        get("https://api.shop.example/website-api/ygAjax/buyorder/api", params, new TypeToken<RemoteReturnData<CreateOrder>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 添加/更新地址
     */
    public void addOrEditAddress(String id, String province, String city, String area, String address, String name, String phone, int type, final WtNetWorkListener<Address> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // A blank id is left out, so add and edit differ only in whether the id key is present;
        // every text field is optional, while type is always sent.
        if (!StringUtils.getInstance().isNullOrEmpty(id))
            params.put("id", id);
        if (!StringUtils.getInstance().isNullOrEmpty(province))
            params.put("province", province);
        if (!StringUtils.getInstance().isNullOrEmpty(city))
            params.put("city", city);
        if (!StringUtils.getInstance().isNullOrEmpty(area))
            params.put("area", area);
        if (!StringUtils.getInstance().isNullOrEmpty(address))
            params.put("address", address);
        if (!StringUtils.getInstance().isNullOrEmpty(name))
            params.put("name", name);
        if (!StringUtils.getInstance().isNullOrEmpty(phone))
            params.put("phone", phone);
        params.put("type", type + "");
        params.put("method", "update");
        get("https://api.shop.example/website-api/ygAjax/uaddress/api", params, new TypeToken<RemoteReturnData<Address>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取购买订单列表
     */
    public void getBuyerOrderList(int page, int rows, int state, final WtNetWorkListener<OrderList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // page, rows and state are always sent; getOrderListByKeyWord uses the same method with
        // condition in place of state.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("state", state + "");
        params.put("method", "query");
        get("https://api.shop.example/website-api/ygAjax/buyorder/api", params, new TypeToken<RemoteReturnData<OrderList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 删除地址
     */
    public void deleteAddress(String id, final WtNetWorkListener<JsonElement> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // The id is left out when blank, in which case only method delete and the common fields
        // are sent.
        if (!StringUtils.getInstance().isNullOrEmpty(id))
            params.put("id", id);
        params.put("method", "delete");
        get("https://api.shop.example/website-api/ygAjax/uaddress/api", params, new TypeToken<RemoteReturnData<JsonElement>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取地址列表
     */
    public void getAddressList(int page, final WtNetWorkListener<AddressList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Only page is sent, with method queryByUserId; the user is identified by the token.
        params.put("page", page + "");
        params.put("method", "queryByUserId");
        get("https://api.shop.example/website-api/ygAjax/uaddress/api", params, new TypeToken<RemoteReturnData<AddressList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 申请退款
     */
    public void applyRefund(String id, final WtNetWorkListener<Order> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Uses method updateRefund on buyorder/api; the reply parses as Order.
        params.put("id", id);
        params.put("method", "updateRefund");
        get("https://api.shop.example/website-api/ygAjax/buyorder/api", params, new TypeToken<RemoteReturnData<Order>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 确认收货
     */
    public void confirmGetGoods(String id, final WtNetWorkListener<Order> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same shape as applyRefund, with method updateGoods.
        params.put("id", id);
        params.put("method", "updateGoods");
        get("https://api.shop.example/website-api/ygAjax/buyorder/api", params, new TypeToken<RemoteReturnData<Order>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 根据关键字查找订单列表
     */
    public void getOrderListByKeyWord(int page, int rows, String condition, final WtNetWorkListener<OrderList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same endpoint and method as getBuyerOrderList, with condition replacing state.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("condition", condition);
        params.put("method", "query");
        get("https://api.shop.example/website-api/ygAjax/buyorder/api", params, new TypeToken<RemoteReturnData<OrderList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(String id, final WtNetWorkListener<Order> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Uses queryOrderTail to fetch one order by id.
        params.put("id", id);
        params.put("method", "queryOrderTail");
        get("https://api.shop.example/website-api/ygAjax/buyorder/api", params, new TypeToken<RemoteReturnData<Order>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取最新版本信息
     */
    public void checkVersion(final WtNetWorkListener<UpgradeInfo> netWorkListener) {
        // Starts empty, so only the common fields, including appVersion, are sent.
        HashMap<String, String> params = new HashMap<>();
        get("https://api.shop.example/website-api/api/params/getEdition", params, new TypeToken<RemoteReturnData<UpgradeInfo>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取商品详情
     */
    public void getGoodsDetail(String id, final WtNetWorkListener<BuyerMettingGoodsDetail> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same endpoint and model as getGoodsInfo, with method queryDeTail instead of
        // querySimpleTail.
        params.put("id", id);
        params.put("method", "queryDeTail");
        get("https://api.shop.example/website-api/ygAjax/commodity/api", params, new TypeToken<RemoteReturnData<BuyerMettingGoodsDetail>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 根据尺码和颜色获取价格
     */
    public void getPriceBySizeAndColor(String id, String size, String color, final WtNetWorkListener<Goods> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // size and color are put without blank checks, unlike getGoodParamsByIdAndParams, which
        // leaves them out when empty.
        params.put("id", id);
        params.put("size", size);
        params.put("color", color);
        params.put("method", "getMoneyByShopIdAndSizeColor");
        get("https://api.shop.example/website-api/ygAjax/commodityspec/api", params, new TypeToken<RemoteReturnData<Goods>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取公司地址
     */
    public void getCompanyAddress(final WtNetWorkListener<Address> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Address here is parsed from params/api, not from the user address endpoint.
        params.put("method", "queryAddr");
        get("https://api.shop.example/website-api/ygAjax/params/api", params, new TypeToken<RemoteReturnData<Address>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 发货
     */
    public void sendOutCloth(String id, String logisticsCompany, String logisticsNumber, String name, String logisticsCompanyAbb, String address, final WtNetWorkListener<JsonElement> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // All six shipment fields are put as given, with method updateCloth on logist/api.
        params.put("id", id);
        params.put("logisticsCompany", logisticsCompany);
        params.put("name", name);
        params.put("logisticsNumber", logisticsNumber);
        params.put("logisticsCompanyAbb", logisticsCompanyAbb);
        params.put("address", address);
        params.put("method", "updateCloth");
        get("https://api.shop.example/website-api/ygAjax/logist/api", params, new TypeToken<RemoteReturnData<JsonElement>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取衣服信息
     */
    public void getClothInfo(String id, final WtNetWorkListener<ClothInfo> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Uses method queryTail on uclothing/api.
        params.put("id", id);
        params.put("method", "queryTail");
        get("https://api.shop.example/website-api/ygAjax/uclothing/api", params, new TypeToken<RemoteReturnData<ClothInfo>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取验证码
     */
    public void getCode(String phone, String type, final WtNetWorkListener<User> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Both phone and type are put as given.
        params.put("phone", phone);
        params.put("type", type);
        get("https://api.shop.example/website-api/api/code/getCodeB", params, new TypeToken<RemoteReturnData<User>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取衣服寄回物流信息
     */
    public void getClothLogistics(String id, final WtNetWorkListener<Logistics> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Uses method queryClothBack on logist/api.
        params.put("id", id);
        params.put("method", "queryClothBack");
        get("https://api.shop.example/website-api/ygAjax/logist/api", params, new TypeToken<RemoteReturnData<Logistics>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取衣服转让信息
     */
    public void getClothTransferInfo(String id, final WtNetWorkListener<ClothTransmitInfo> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Identical request to getClothInfo; only the model the reply is parsed into differs.
        params.put("id", id);
        params.put("method", "queryTail");
        get("https://api.shop.example/website-api/ygAjax/uclothing/api", params, new TypeToken<RemoteReturnData<ClothTransmitInfo>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 确认接收衣服
     */
    public void confirmReceiveCloth(String id, final WtNetWorkListener<Works> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Uses method updateClothBackOk, and the reply parses as Works.
        params.put("id", id);
        params.put("method", "updateClothBackOk");
        get("https://api.shop.example/website-api/ygAjax/logist/api", params, new TypeToken<RemoteReturnData<Works>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取购物车列表
     */
    public void getCartList(int page, final WtNetWorkListener<CartList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Only page is sent; there is no rows field.
        params.put("page", page + "");
        params.put("method", "query");
        get("https://api.shop.example/website-api/ygAjax/shopcart/api", params, new TypeToken<RemoteReturnData<CartList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 加入购物车/编辑修改购物车
     */
    public void addToCartOrEditCart(String id, String commodityId, String size, String color, double money, int num, String shopUrl, final WtNetWorkListener<Cart> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // A blank id is left out, so the same request shape covers adding (no id) and editing
        // (with id); commodityId, size, color and shopUrl are also optional.
        if (!StringUtils.getInstance().isNullOrEmpty(id))
            params.put("id", id);
        if (!StringUtils.getInstance().isNullOrEmpty(commodityId))
            params.put("commodityId", commodityId);
        if (!StringUtils.getInstance().isNullOrEmpty(size))
            params.put("size", size);
        if (!StringUtils.getInstance().isNullOrEmpty(color))
            params.put("color", color);
        // money and num are always sent, so 0 goes out as "0.0" and "0" rather than being omitted.
        params.put("money", money + "");
        params.put("num", num + "");
        if (!StringUtils.getInstance().isNullOrEmpty(shopUrl))
            params.put("shopUrl", shopUrl);
        params.put("method", "update");
        get("https://api.shop.example/website-api/ygAjax/shopcart/api", params, new TypeToken<RemoteReturnData<Cart>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 删除购物车
     */
    public void deleteCart(String ids, final WtNetWorkListener<JsonElement> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // ids is a single caller-built string.
        params.put("ids", ids);
        params.put("method", "delete");
        get("https://api.shop.example/website-api/ygAjax/shopcart/api", params, new TypeToken<RemoteReturnData<JsonElement>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 根据id和尺码颜色，获取商品参数
     */
    public void getGoodParamsByIdAndParams(String id, String size, String color, final WtNetWorkListener<List<GoodParams>> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // Android TextUtils.isEmpty is true for null or zero length, so an unset size or color is
        // left out and only the dimensions that were given are sent.
        if (!TextUtils.isEmpty(size))
            params.put("size", size);
        if (!TextUtils.isEmpty(color))
            params.put("color", color);
        params.put("method", "getListByIdAndSOrC");
        get("https://api.shop.example/website-api/ygAjax/commodityspec/api", params, new TypeToken<RemoteReturnData<List<GoodParams>>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 根据id，获取商品参数
     */
    public void getGoodParamsById(String id, final WtNetWorkListener<Goods> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same commodity endpoint as the goods lookups, with method queryByShopId and parsed as
        // Goods.
        params.put("id", id);
        params.put("method", "queryByShopId");
        get("https://api.shop.example/website-api/ygAjax/commodity/api", params, new TypeToken<RemoteReturnData<Goods>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取设计师协议
     */
    public void getProtocolDesigner(final WtNetWorkListener<Protocol> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Method queryAbortDesi; getProtocolBuyer differs only in its method value.
        params.put("method", "queryAbortDesi");
        get("https://api.shop.example/website-api/ygAjax/params/api", params, new TypeToken<RemoteReturnData<Protocol>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取买家协议
     */
    public void getProtocolBuyer(final WtNetWorkListener<Protocol> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Sent to params/api like getBuyerAgreement, but with method queryAbortBuyer and parsed
        // into Protocol.
        params.put("method", "queryAbortBuyer");
        get("https://api.shop.example/website-api/ygAjax/params/api", params, new TypeToken<RemoteReturnData<Protocol>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 报名专场
     */
    public void applyMetting(String worksId, String meetingId, final WtNetWorkListener<MettingApplyList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // worksId and meetingId are put as given, with method updateBm.
        params.put("worksId", worksId);
        params.put("meetingId", meetingId);
        params.put("method", "updateBm");
        get("https://api.shop.example/website-api/ygAjax/mworder/api", params, new TypeToken<RemoteReturnData<MettingApplyList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取专场列表
     */
    public void getMettingList(int page, int rows, final WtNetWorkListener<MettingList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Paged with page and rows; the buyer variant also sends state.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("method", "query");
        get("https://api.shop.example/website-api/ygAjax/pm/api", params, new TypeToken<RemoteReturnData<MettingList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 根据专场id，获取专场信息
     */
    public void getBuyerMettingDetail(String id, final WtNetWorkListener<MettingDetail> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // The order of put calls has no effect on the URL, because HashMap iteration decides the
        // order.
        params.put("method", "queryTail");
        params.put("id", id);
        get("https://api.shop.example/website-api/ygAjax/pm/api", params, new TypeToken<RemoteReturnData<MettingDetail>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 根据专场id，获取专场信息
     */
    public void getMettingDetail(String id, final WtNetWorkListener<MettingDetail> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Sends exactly the same request as getBuyerMettingDetail.
        params.put("method", "queryTail");
        params.put("id", id);
        get("https://api.shop.example/website-api/ygAjax/pm/api", params, new TypeToken<RemoteReturnData<MettingDetail>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取专场列表
     */
    public void getBuyerMettingList(int page, int rows, int state, final WtNetWorkListener<MettingList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same as getMettingList, plus a state field.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("state", state + "");
        params.put("method", "query");
        get("https://api.shop.example/website-api/ygAjax/pm/api", params, new TypeToken<RemoteReturnData<MettingList>>() {
        }.getType(), netWorkListener);
    }


    /**
     * 获取我的销售列表
     */
    public void getMySaleList(String meetingId, final WtNetWorkListener<SaleList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Keys here are snake case (meeting_id), unlike the camel-case keys elsewhere; the name
        // sent is exactly this string.
        params.put("meeting_id", meetingId);
        params.put("method", "mySales");
        get("https://api.shop.example/website-api/ygAjax/mworder/api", params, new TypeToken<RemoteReturnData<SaleList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取我的专场列表
     */
    public void getMyMettingList(int meetingState, final WtNetWorkListener<MettingList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // meetingState is sent under meeting_state as text, so 1 becomes "1".
        params.put("meeting_state", meetingState + "");
        params.put("method", "querymeetingList");
        get("https://api.shop.example/website-api/ygAjax/mworder/api", params, new TypeToken<RemoteReturnData<MettingList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 取消转让
     */
    public void cancelTransfer(String id, final WtNetWorkListener<Works> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Uses method updateCancel on transfer/api; confirmTransfer differs only in using
        // updateOk.
        params.put("id", id);
        params.put("method", "updateCancel");
        get("https://api.shop.example/website-api/ygAjax/transfer/api", params, new TypeToken<RemoteReturnData<Works>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 确认转让
     */
    public void confirmTransfer(String id, final WtNetWorkListener<Works> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Uses method updateOk on transfer/api.
        params.put("id", id);
        params.put("method", "updateOk");
        get("https://api.shop.example/website-api/ygAjax/transfer/api", params, new TypeToken<RemoteReturnData<Works>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取作品详情
     */
    public void getWorkDetail(String workId, final WtNetWorkListener<Works> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // The key here is workId rather than id.
        params.put("workId", workId);
        params.put("method", "queryTailApp");
        get("https://api.shop.example/website-api/ygAjax/uworks/api", params, new TypeToken<RemoteReturnData<Works>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取作品列表
     */
    public void getWorksList(int page, int rows, int state, final WtNetWorkListener<WorksList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Paged with page, rows and state, using method query on uworks/api.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("state", state + "");
        params.put("method", "query");
        get("https://api.shop.example/website-api/ygAjax/uworks/api", params, new TypeToken<RemoteReturnData<WorksList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取衣服列表
     */
    public void getClothList(int page, int rows, int state, final WtNetWorkListener<WorksList> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Parsed as WorksList like getWorksList, though it queries uclothing/api with
        // queryListByApp.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("state", state + "");
        params.put("method", "queryListByApp");
        get("https://api.shop.example/website-api/ygAjax/uclothing/api", params, new TypeToken<RemoteReturnData<WorksList>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取订单物流信息
     */
    public void getOrderLogistics(String id, final WtNetWorkListener<OrderLogisticsLists> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // Uses method queryBagDetailApp, and the reply parses as OrderLogisticsLists.
        params.put("id", id);
        params.put("method", "queryBagDetailApp");
        get("https://api.shop.example/website-api/ygAjax/logist/api", params, new TypeToken<RemoteReturnData<OrderLogisticsLists>>() {
        }.getType(), netWorkListener);
    }

    /**
     * 获取分享信息
     */
    public void getShareInfo(String type, String id, final WtNetWorkListener<ShareModel> netWorkListener) {
        HashMap<String, String> params = new HashMap<>();
        // type and id are put as given, with no method field; this is a non-ygAjax endpoint.
        params.put("type", type);
        params.put("id", id);
        get("https://api.shop.example/website-api/api/shareRest/getAppShare", params, new TypeToken<RemoteReturnData<ShareModel>>() {
        }.getType(), netWorkListener);
    }

    /**
     * GET 请求，附带公共参数
     */
    private void get(final String url, Map<String, String> params, final Type type, final WtNetWorkListener netWorkListener) {
        // Exceptions thrown while building or dispatching the request are caught below and
        // reported as code 10001, so callers see them through the listener instead of as a throw.
        try {
            // A null map is replaced so the common fields can still be added.
            if (params == null) {
                params = new HashMap<>();
            }
            // The caller's map is modified in place. The token is added only when non-empty, so a
            // call without a session sends no token key.
            if (!StringUtils.getInstance().isNullOrEmpty(KrifationApplication.getToken()))
                params.put("token", KrifationApplication.getToken());
            // deviceType 2 and clientType B are fixed on every request sent through this class,
            // along with the app's version name.
            params.put("deviceType", "2");
            params.put("appVersion", KrifationApplication.getVersionName());
            params.put("clientType", "B");
            // Every field, the caller's and the common ones, goes into the query string; see
            // getUrl for the format.
            String url_get = getUrl(url, params);
            // OkhttpCallback is given the target Type, and the RemoteReturnData it produces
            // arrives in onResponse; each override calls super first so the base callback still
            // runs.
            OkHttpUtils.get().url(url_get).build().execute(new OkhttpCallback(type) {
                @Override
                public void onAfter(int requestId) {
                    super.onAfter(requestId);
                    // onFinished is sent from the library's end-of-request hook, so callers can
                    // clear loading state there.
                    if (netWorkListener != null) {
                        netWorkListener.onFinished();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int requestId) {
                    super.onError(call, e, requestId);
                    if (netWorkListener != null) {
                        // Failures without a server reply use the local code 10001 and the
                        // exception message.
                        netWorkListener.onError("10001", e.getMessage());
                    }
                }

                @Override
                public void onResponse(RemoteReturnData response, int id) {
                    super.onResponse(response, id);
                    if (netWorkListener != null) {
                        if (response == null) {
                            // A null parsed reply counts as a failure with code 10001 and a
                            // no-data message.
                            netWorkListener.onError("10001", "没有收到数据");
                        } else {
                            // The success flag alone decides the branch, so a reply with success
                            // true goes to onSucess whatever its code.
                            if (response.success) {
                                netWorkListener.onSucess(response);
                            } else {
                                // A null or empty server code is normalised to the empty string,
                                // so onError never receives null as the code on this path.
                                String code = "";
                                if (StringUtils.getInstance().isNullOrEmpty(response.code)) {
                                    code = "";
                                } else {
                                    code = response.code;
                                }
                                netWorkListener.onError(code, response.msg);
                            }

                        }
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures before the callback exists, such as errors from getUrl or the
            // request builder.
            if (netWorkListener != null) {
                netWorkListener.onError("10001", e.getMessage());
            }
        }
    }

    /**
     * POST JSON 请求，附带公共参数
     */
    private void post(final String url, String params, final Type type, final WtNetWorkListener netWorkListener) {
        // params must be the text of a JSON object. Malformed text or a non-object value throws
        // here, before the try block, so that error reaches the caller as an exception rather than
        // through the listener.
        JsonObject object = new JsonParser().parse(params).getAsJsonObject();
        // The token is added even when null; addProperty then stores a JSON null under token.
        object.addProperty("token", KrifationApplication.getToken());
        object.addProperty("deviceType", "2");
        object.addProperty("appVersion", KrifationApplication.getVersionName());
        object.addProperty("clientType", "B");
        // The body is the JSON text, sent with the UTF-8 content type held in JSON.
        RequestBody body = RequestBody.create(JSON, object.toString());
        // A fresh OkHttpClient is built for each call, separate from the client OkHttpUtils uses.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(HttpConstant.serverUrl(url)).post(body).build();
        try {
            // enqueue returns immediately and runs the callback on an OkHttp worker thread, not
            // the Android main thread, so listener code reached from here runs off the UI thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    netWorkListener.onError("10001", e.getMessage());
                    if (netWorkListener != null) {
                        netWorkListener.onFinished();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // onFinished is signalled before the body is read, so on this path it comes
                    // before onSucess or onError.
                    if (netWorkListener != null) {
                        netWorkListener.onFinished();
                    }
                    // string() reads the whole body into memory and closes it, so the body can be
                    // read only once.
                    String json = response.body().string();
                    if (StringUtils.getInstance().isNullOrEmpty(json)) {
                        netWorkListener.onError("10001", "没有收到数据");
                    }
                    GsonBuilder builder = new GsonBuilder();
                    // Dates in the reply are parsed with the pattern yyyy-MM-dd HH:mm:ss.
                    Gson mGson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    // The Type supplied by the calling method lets Gson fill the data field of
                    // RemoteReturnData with the right model class.
                    RemoteReturnData returnData = mGson.fromJson(json, type);
                    if (returnData == null) {
                        netWorkListener.onError("10001", "没有收到数据");
                    } else {
                        // As in get, the success flag decides the branch, and a null or empty code
                        // is passed on as the empty string.
                        if (returnData.success) {
                            netWorkListener.onSucess(returnData);
                        } else {
                            String code = "";
                            if (StringUtils.getInstance().isNullOrEmpty(returnData.code)) {
                                code = "";
                            } else {
                                code = returnData.code;
                            }
                            netWorkListener.onError(code, returnData.msg);
                        }

                    }
                }
            });
        } catch (Exception e) {
            // Reached only if enqueue itself throws; here onFinished is signalled before onError.
            if (netWorkListener != null) {
                netWorkListener.onFinished();
            }
            if (netWorkListener != null) {
                netWorkListener.onError("10001", e.getMessage());
            }
        }
    }

    /**
     * POST 表单请求，附带公共参数
     */
    private void post(final String url, Map<String, String> params, final Type type, final WtNetWorkListener netWorkListener) {
        try {
            // The map is modified in place, and the token is put even when empty or null, unlike
            // get, which skips an empty token.
            params.put("token", KrifationApplication.getToken());
            params.put("deviceType", "2");
            params.put("appVersion", KrifationApplication.getVersionName());
            params.put("clientType", "B");
            // OkHttpUtils form-encodes the fields into the request body, so nothing is appended to
            // the URL apart from what HttpConstant.serverUrl returns.
            OkHttpUtils.post().url(HttpConstant.serverUrl(url)).params(params).build().execute(new OkhttpCallback(type) {
                @Override
                public void onAfter(int requestId) {
                    super.onAfter(requestId);
                    if (netWorkListener != null) {
                        netWorkListener.onFinished();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int requestId) {
                    super.onError(call, e, requestId);
                    if (netWorkListener != null) {
                        // Failures without a server reply use code 10001 and the exception
                        // message, the same rule as get.
                        netWorkListener.onError("10001", e.getMessage());
                    }
                }

                @Override
                public void onResponse(RemoteReturnData response, int id) {
                    super.onResponse(response, id);
                    if (netWorkListener != null) {
                        if (response == null) {
                            netWorkListener.onError("10001", "没有收到数据");
                        } else {
                            // The outcome rules match get: the success flag picks the branch, a
                            // null reply yields 10001, and a blank code becomes the empty string.
                            if (response.success) {
                                netWorkListener.onSucess(response);
                            } else {
                                String code = "";
                                if (StringUtils.getInstance().isNullOrEmpty(response.code)) {
                                    code = "";
                                } else {
                                    code = response.code;
                                }
                                netWorkListener.onError(code, response.msg);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Also prints the stack trace of failures that happen while the request is being
            // built, before reporting 10001.
            e.printStackTrace();
            if (netWorkListener != null) {
                netWorkListener.onError("10001", e.getMessage());
            }
        }
    }

    /**
     * 拼接 GET 请求地址，第一个参数前用 ? 连接
     */
    public String getUrl(String url, Map<String, String> params) {
        // The endpoint literal is passed through HttpConstant.serverUrl before the query is
        // appended.
        url = HttpConstant.serverUrl(url);
        // With a null or empty map, the URL is returned without a query string.
        if (params != null && params.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(url);
            // Pairs follow the map's iteration order; for a HashMap this is not insertion order,
            // so parameter order in the URL can differ from the order of the put calls.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Every pair is prefixed with &, the first one included; that first separator is
                // swapped for ? below.
                builder.append("&");
                // Keys and values are form-encoded one by one, and String.valueOf turns a null
                // value into the text null before encoding.
                builder.append(encodeQueryComponent(String.valueOf(entry.getKey())));
                builder.append("=");
                builder.append(encodeQueryComponent(String.valueOf(entry.getValue())));
            }
            url = builder.toString();
            // The regex \^|& matches a caret or an ampersand, and replaceFirst turns only the
            // first match into ?. For example, base U with method=query and page=1 builds
            // U&method=query&page=1 and becomes U?method=query&page=1.
            if (url.contains("&")) {
                url = url.replaceFirst("\\^|&", "?");
            }
        }
        return url;
    }

    /**
     * Applies URLEncoder form encoding to one key or value: spaces become + and reserved
     * characters become percent escapes, so a&b becomes a%26b and x=1 becomes x%3D1.
     */
    private static String encodeQueryComponent(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback, which returns
            // the raw text, is not expected to run.
            return value;
        }
    }
}
