/*
 * Drives the app's wallet screens end to end against the test server and reads or seeds that
 * server's store directly. The tests cover designer and buyer balances, earnings and transaction
 * lists, setting the pay password through an SMS code, adding and unbinding pay accounts,
 * withdrawing, and recharging through Alipay. Each test registers its own phone number, so the
 * accounts it creates do not overlap with those of other tests. The pay password is set either
 * through the screens (setPayPassword) or written straight onto the stored user
 * (givePayPasswordAndAccount).
 */
package com.valtedor.krifation.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.valtedor.krifation.AppTest;

import org.junit.After;
import org.junit.Test;

import stubserver.Store;

public class WalletTest extends AppTest {

    @Test
    public void designerWalletShowsSeededEarningsInBalanceEarningsAndParticulars() {
        // Role 2 lands on MainActivity with rb_wallet, while role 3 lands on BuyerMainActivity
        // with rb_buyer_wallet.
        registerAndLogin("13800000801", "abc123", 2);
        app.tap("rb_wallet");
        // The seeded earnings of 1200 and 960 add up to this 2160.00 balance.
        assertShows("¥2160.00");

        app.tap("layout_earn_particular");
        assertScreen("EarnParticularsActivity");
        // The first page lists all three orders; each swipe of vp_content moves to a page holding
        // only some of them, first the silk shirt alone, then the other two.
        assertShows("春日碎花连衣裙", "复古格纹西装外套", "真丝印花衬衫", "待结算", "已结算");
        app.swipe("vp_content");
        assertShows("真丝印花衬衫");
        assertFalse(app.texts().contains("春日碎花连衣裙"));
        app.swipe("vp_content");
        assertShows("春日碎花连衣裙", "复古格纹西装外套");
        assertFalse(app.texts().contains("真丝印花衬衫"));
        app.back();

        app.tap("layout_wallet_particular");
        // Here the credits show one decimal place, while the wallet card shows two.
        assertShows("+¥1200.0", "+¥960.0", "2027-01-05 10:00:00", "2027-01-12 15:30:00");
        app.back();
        app.tap("layout_withdraw_particular");
        assertScreen("WithdrawParticularsActivity");
        assertShows("暂无交易记录");
        app.back();
        // the earnings are taken into the wallet once, however often the wallet is asked
        assertShows("¥2160.00");
    }

    @Test
    public void payPasswordIsSetAfterTheSmsCodeWithTwoMatchingSixDigitEntries() {
        registerAndLogin("13800000802", "abc123", 3);
        app.tap("rb_buyer_wallet");
        app.tap("iv_wallet_center");
        app.tap("layout_set_pay_pwd");
        app.tap("layout_next");
        assertEquals("请先获取验证码", app.toast());
        app.tap("tv_send_code");
        String code = server.store().lastCode();
        // Picks a code that is sure to differ from the one sent, so the wrong-code toast is
        // reached even if the server issued 000000.
        app.type("et_code", "000000".equals(code) ? "111111" : "000000");
        app.tap("layout_next");
        assertEquals("验证码不正确", app.toast());
        app.type("et_code", code);
        app.tap("layout_next");
        assertScreen("SetPayPwdSecondStepActivity");

        app.type("et_pwd", "123456");
        app.type("et_confirm_pwd", "654321");
        app.tap("layout_finish");
        assertEquals("两次输入的密码不一致", app.toast());
        // Two matching entries still fail when they are five digits long; the password must be
        // exactly six.
        app.type("et_pwd", "12345");
        app.type("et_confirm_pwd", "12345");
        app.tap("layout_finish");
        assertEquals("支付密码须为6位数字", app.toast());
        app.type("et_pwd", "123456");
        app.type("et_confirm_pwd", "123456");
        app.tap("layout_finish");
        assertEquals("支付密码设置成功", app.toast());
        assertScreen("WalletCenterActivity");
        JsonObject user = server.store().userByPhone("13800000802");
        // The store keeps the password as typed, and pwdState 1 marks it as set.
        assertEquals("123456", user.get("paymentPwd").getAsString());
        assertEquals(1, user.get("pwdState").getAsInt());
    }

    @Test
    public void payAccountsAreAddedBehindThePayPasswordAndUnbound() {
        registerAndLogin("13800000803", "abc123", 3);
        app.tap("rb_buyer_wallet");
        app.tap("iv_wallet_center");
        app.tap("layout_account");
        assertShows("暂无账户");
        app.tap("ll_empty_add_account");
        // With no pay password, adding an account opens a dialog whose 确定 leads to the password's
        // first step, which is where setPayPassword expects to start.
        app.tap("确定");
        setPayPassword("123456");
        assertScreen("AccountManagerActivity");

        app.tap("ll_empty_add_account");
        // A wrong password only raises a toast, and the screen stays on the account list.
        app.type("passwordInputView", "111111");
        assertEquals("支付密码错误", app.toast());
        assertScreen("AccountManagerActivity");
        app.tap("ll_empty_add_account");
        app.type("passwordInputView", "123456");
        assertScreen("AddAccountActivity");
        app.tap("layout_thirdparty_name");
        app.tap("支付宝");
        app.type("layout_thirdparty_account", "pay13800000803");
        app.tap("tv_finish_thirdparty");
        assertScreen("AccountManagerActivity");
        // The display masks the first four characters of the account, so pay13800000803 shows as
        // ****3800000803.
        assertShows("支付宝", "账号：****3800000803");

        app.tap("rb_bank");
        app.tap("layout_add_account");
        app.type("passwordInputView", "123456");
        app.tap("layout_bank_name");
        app.tap("招商银行");
        app.type("et_bank_info_account_name", "李四");
        app.type("et_bank_info_id_card_no", "11010519491231002X");
        app.tap("utv_bank_info_account_city");
        app.tap("广东省");
        app.tap("广州市");
        app.type("et_bank_info_open_account_bank", "天河支行");
        app.type("et_bank_info_account_no", "6222020200112233441");
        app.tap("tv_finish_bank");
        // The two card numbers differ only in their last digit: ...441 is refused and ...446 is
        // accepted.
        assertEquals("a card number must pass the Luhn check", "请输入正确的银行卡号", app.toast());
        app.type("et_bank_info_account_no", "6222020200112233446");
        app.tap("tv_finish_bank");
        assertShows("招商银行", "姓名：李四", "天河支行", "账号：****020200112233446");
        // The city is stored as the province and city joined with no separator.
        assertEquals("广东省广州市", server.store().find("payAccounts", "typeName", "招商银行").get("city").getAsString());

        app.tap("rb_thirdparty");
        app.tap("支付宝");
        assertShows("确定要解绑此账户吗？");
        app.tap("是");
        assertScreen("UnBindAccountFirstStepActivity");
        app.tap("layout_next");
        // Next is refused until the password has been entered on this step.
        assertEquals("请先输入支付密码，以验证身份", app.toast());
        app.type("passwordInputView", "123456");
        assertEquals("身份验证成功", app.toast());
        app.tap("layout_next");
        assertScreen("UnBindAccountSecondStepActivity");
        assertShows("您已成功解绑了账号", "支付宝");
        app.tap("layout_finish");
        assertScreen("AccountManagerActivity");
        assertFalse(app.texts().contains("支付宝"));
        // Only the bank card is left.
        assertEquals(1, server.store().list("payAccounts").size());
    }

    @Test
    public void designerWithdrawTakesTheAmountFromTheBalanceAndIsRefusedOverIt() {
        registerAndLogin("13800000804", "abc123", 2);
        JsonObject user = server.store().userByPhone("13800000804");
        givePayPasswordAndAccount(user, 1, "支付宝", "pay13800000804");
        app.tap("rb_wallet");
        app.tap("layout_withdraw");
        assertShows("当前钱包余额：¥2160.00");
        app.type("layout_et_withdraw_thirdparty_amount", "500");
        app.tap("tv_withdarw");
        assertEquals("请选择提现账户", app.toast());
        app.tap("input_withdraw_thirdparty_account");
        app.tap("支付宝");
        app.type("layout_et_withdraw_thirdparty_amount", "2160.01");
        app.tap("tv_withdarw");
        assertEquals("提现金额不能大于钱包余额", app.toast());
        app.type("layout_et_withdraw_thirdparty_amount", "500");
        app.tap("tv_withdarw");
        app.type("passwordInputView", "123456");
        assertScreen("WalletWithdrawResultActivity");
        assertShows("提现申请已提交，正在处理中", "¥500", "支付宝 ****3800000804");
        // The server deducts at submission: 2160 − 500 = 1660.
        assertEquals(1660, server.store().balance(user), 1e-9);
        app.tap("tv_finish");
        assertScreen("MainActivity");
        assertShows("¥1660.00");
        app.tap("layout_withdraw_particular");
        // The 500 withdrawal shows on the first two pages of vp_content but not on the third.
        assertShows("提现", "待审核", "500.0元");
        app.swipe("vp_content");
        assertShows("500.0元");
        app.swipe("vp_content");
        assertShows("暂无交易记录");
        app.back();
        app.tap("layout_wallet_particular");
        assertShows("-¥500.0");
        app.back();

        // the server holds the balance: what was paid meanwhile leaves less than the screen shows
        app.tap("layout_withdraw");
        // Store.ORDER takes 1000 from the server balance, so 1660 becomes 660 while the open
        // screen still shows 1660; the 1000 request then passes the screen's check and is refused
        // by the server.
        server.store().walletChange(user, Store.ORDER, 1000);
        app.tap("input_withdraw_thirdparty_account");
        app.tap("支付宝");
        app.type("layout_et_withdraw_thirdparty_amount", "1000");
        app.tap("tv_withdarw");
        app.type("passwordInputView", "123456");
        assertEquals("钱包余额不足", app.toast());
        assertScreen("WalletWithdrawActivity");
        assertEquals(660, server.store().balance(user), 1e-9);
        // The refused request leaves no second withdrawal record.
        assertEquals(1, server.store().list("withdrawals").size());
    }

    @Test
    public void buyerWithdrawsToABankCard() {
        registerAndLogin("13800000805", "abc123", 3);
        JsonObject user = server.store().userByPhone("13800000805");
        givePayPasswordAndAccount(user, 2, "微信", "wx13800000805");
        // The second call writes the same password again and adds a second account; only the type
        // 3 account is offered in the bank picker.
        givePayPasswordAndAccount(user, 3, "中国建设银行", "6222020200112233446");
        app.tap("rb_buyer_wallet");
        // Buyers start with 3000, as the recharge test confirms on the server.
        assertShows("¥3000.00");
        app.tap("layout_withdraw");
        app.tap("rb_bank");
        app.tap("input_withdraw_bank_account");
        assertShows("中国建设银行");
        assertFalse(app.texts().contains("微信"));
        app.tap("中国建设银行");
        app.type("layout_et_withdraw_bank_amount", "300.5");
        app.tap("tv_withdarw");
        app.type("passwordInputView", "123456");
        assertShows("¥300.5", "中国建设银行 ****020200112233446");
        app.tap("tv_finish");
        // 3000 − 300.5 = 2699.50.
        assertShows("¥2699.50");
    }

    @After
    public void unpaid() {
        // PayTask keeps its paid flag in a static field, so it is reset after every test to stop a
        // paid answer carrying into later tests.
        PayTask.setTestPaid(false);
    }

    @Test
    public void buyerRechargeNeedsTheAgreementAndThePayPasswordAndCreditsWhatAlipayPaid() {
        registerAndLogin("13800000806", "abc123", 3);
        app.tap("rb_buyer_wallet");
        app.tap("layout_at_once_to_recharge");
        assertScreen("BuyerWalletRechargeActivity");
        app.tap("1000");
        assertShows("1000");
        // The agreement box starts checked, so this tap unchecks it and the later tap checks it
        // again.
        app.tap("cb_agreement");
        app.tap("layout_to_recharge");
        assertEquals("请阅读并同意充值协议", app.toast());
        app.tap("cb_agreement");
        // Clearing the amount brings up the empty-amount toast; tapping 1000 afterwards fills it
        // back in.
        app.type("et_amount", "");
        app.tap("layout_to_recharge");
        assertEquals("请输入充值金额", app.toast());
        app.tap("1000");
        app.tap("layout_recharge_agreement");
        assertScreen("ProtocolH5Activity");
        assertShows("充值协议");
        app.back();
        app.tap("layout_to_recharge");
        app.tap("确定");
        setPayPassword("123456");
        assertScreen("BuyerWalletRechargeActivity");
        app.tap("layout_alipay");
        app.tap("layout_to_recharge");
        assertShows("请输入支付密码，以验证身份");
        app.type("passwordInputView", "123456");
        assertScreen("BuyerWalletRechargeActivity");
        JsonObject user = server.store().userByPhone("13800000806");
        // By default PayTask answers unpaid (6001), so the screen stays put and the balance stays
        // at 3000.
        assertEquals(3000, server.store().balance(user), 1e-9);

        // From here payV2 answers 9000 and posts the paid trade to the order's notify_url, which
        // credits the 1000 and brings the balance to 4000.
        PayTask.setTestPaid(true);
        app.tap("layout_to_recharge");
        app.type("passwordInputView", "123456");
        assertScreen("BuyerWalletRechargeResultActivity");
        assertShows("充值成功", "支付宝", "¥1000.0");
        app.tap("tv_finish");
        assertScreen("BuyerMainActivity");
        assertShows("¥4000.00");
        app.tap("layout_wallet_particular");
        assertShows("充值", "+¥1000.0");
    }

    /** The pay password's two steps, from the screen that opened them. */
    private void setPayPassword(String password) {
        assertScreen("SetPayPwdFIrstStepActivity");
        app.tap("tv_send_code");
        // lastCode reads the code the store issued most recently, so this must come after the tap
        // that sends it.
        app.type("et_code", server.store().lastCode());
        app.tap("layout_next");
        app.type("et_pwd", password);
        app.type("et_confirm_pwd", password);
        app.tap("layout_finish");
    }

    /** What the wallet centre's jobs leave on the server: pay password 123456 and one account. */
    private void givePayPasswordAndAccount(JsonObject user, int type, String typeName, String number) {
        // Writes onto the store's own user object, so the server sees the password without going
        // through any screen.
        user.addProperty("paymentPwd", "123456");
        user.addProperty("pwdState", 1);
        JsonObject account = new JsonObject();
        // nextId gives each seeded account its own id, so two accounts for one user stay distinct.
        account.addProperty("id", server.store().nextId());
        account.addProperty("userId", user.get("id").getAsString());
        account.addProperty("type", type);
        account.addProperty("typeName", typeName);
        account.addProperty("account", number);
        account.addProperty("imageUrl", "");
        server.store().list("payAccounts").add(account);
    }
}
