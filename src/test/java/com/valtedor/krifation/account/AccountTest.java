/*
 * Drives registration, login, logout, password reset and WeChat sign-in through the app's screens
 * against the in-process server, checking toasts, the top screen and the stored session. Each test
 * registers its own phone so server rows never clash, and ShareSDK test accounts are cleared after
 * each test. One test points the app at a throwaway HTTP server to see what a login request
 * carries.
 */
package com.valtedor.krifation.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sun.net.httpserver.HttpServer;
import com.valtedor.krifation.AppTest;
import com.valtedor.krifation.utils.SessionHelper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AccountTest extends AppTest {

    @After
    public void noAccounts() {
        ShareSDK.clearTestAccounts();
    }

    @Test
    public void designerRegistersAndLogsInToTheDesignerScreen() {
        registerAndLogin("13800000002", "abc123", 2);
        // Registration ends logged in, so the push alias and the stored user type 2 are already
        // set.
        assertEquals("13800000002", JPushInterface.getAlias());
        assertEquals(2, SessionHelper.getUserType(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void buyerRegistersAndLaunchGoesStraightToTheBuyerScreenUntilLogout() {
        registerAndLogin("13800000003", "abc123", 3);
        // Closing every screen and launching again shows the session survives: a logged-in buyer
        // lands on the buyer home without passing login.
        app.closeAll();
        app.launch();
        app.waitFor(3000);
        assertScreen("BuyerMainActivity");

        app.tap("我的");
        app.tap("iv_setting");
        assertScreen("SettingActivity");
        app.tap("tv_logout");
        app.tap("确认退出");
        assertScreen("LoginActivity");
        assertFalse(SessionHelper.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void loginRefusesEmptyOrMalformedPhoneAndWrongPassword() throws IOException {
        registerAndLogin("13800000004", "abc123", 3);
        SessionHelper.logout(RuntimeEnvironment.getApplication());
        app.closeAll();
        startToLogin();
        // The four attempts walk the checks in turn: an empty phone, a phone failing the number
        // format, a registered phone with a wrong password, then an unregistered phone, each with
        // its own toast.
        login("", "abc123");
        assertEquals("请输入手机号", app.toast());
        login("2380000000", "abc123");
        assertEquals("请输入正确的手机号", app.toast());
        login("13800000004", "abc124");
        assertEquals("密码错误", app.toast());
        login("13900000000", "abc123");
        assertEquals("该手机号未注册", app.toast());
        assertScreen("LoginActivity");

        // the password goes in the request's body, not in the address that logs keep
        List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port; the handler records the URI and body as one
        // string joined by a space, and answers 404 with no body so the login just fails.
        HttpServer spy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        spy.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        spy.start();
        System.setProperty("krifation.server", "http://127.0.0.1:" + spy.getAddress().getPort());
        login("13800000004", "abc125");
        spy.stop(0);
        // Split at the first space, the first part is the address and the second the body, so a
        // password put in a query string would fail the first check.
        String[] request = seen.get(0).split(" ", 2);
        assertFalse(request[0], request[0].contains("abc125"));
        assertTrue(request[1], request[1].contains("password=abc125"));
    }

    @Test
    public void registrationRefusesATakenPhoneAWrongCodeAndAWeakPassword() {
        registerAndLogin("13800000005", "abc123", 2);
        SessionHelper.logout(RuntimeEnvironment.getApplication());
        app.closeAll();
        startToLogin();
        app.tap("tv_register");
        app.tap("layout_next");
        app.type("layout_phone", "13800000005");
        app.tap("发送验证码");
        assertEquals("该手机号已注册", app.toast());
        app.type("layout_phone", "13800000006");
        app.tap("发送验证码");
        // Picks a code sure to differ from the one just sent: if the last code is 000000 it types
        // 111111, otherwise 000000.
        app.type("layout_code", "000000".equals(server.store().lastCode()) ? "111111" : "000000");
        app.tap("layout_next");
        assertEquals("验证码错误", app.toast());
        assertScreen("RegisterActivity");
        app.type("layout_code", server.store().lastCode());
        app.tap("layout_next");
        // abcdef has six letters and no digit, so it passes the length but fails the
        // letters-and-digits rule.
        app.type("layout_new_pwd", "abcdef");
        app.type("layout_confirm_new_pwd", "abcdef");
        app.tap("layout_register");
        assertEquals("请输入6-16位字母数字字符组合密码", app.toast());
    }

    @Test
    public void forgottenPasswordSetsANewOneAndTheOldIsRefused() {
        registerAndLogin("13800000007", "abc123", 3);
        SessionHelper.logout(RuntimeEnvironment.getApplication());
        app.closeAll();
        startToLogin();
        app.tap("tv_forget_pwd");
        resetPassword("13800000007", "xyz789");
        assertScreen("LoginActivity");
        login("13800000007", "abc123");
        assertEquals("密码错误", app.toast());
        login("13800000007", "xyz789");
        assertScreen("BuyerMainActivity");
    }

    @Test
    public void thirdPartySignInIsUnavailableWithoutAnAccount() {
        startToLogin();
        app.tap("iv_wechat");
        assertScreen("LoginActivity");
    }

    @Test
    public void thirdPartySignInWithAnAccountBindsAPhoneAndOpensTheMainScreen() {
        // With a test account the WeChat sign-in succeeds; the first time, the app asks for a user
        // type and a phone to bind before opening the designer home.
        ShareSDK.setTestAccount(Wechat.NAME, "wx-open-1", "微信用户", "");
        startToLogin();
        app.tap("iv_wechat");
        assertScreen("PreRegisterActivity");
        app.tap("layout_designer");
        app.tap("layout_next");
        assertScreen("BindPhoneActivity");
        app.type("layout_phone", "13800000008");
        app.tap("发送验证码");
        app.type("layout_code", server.store().lastCode());
        app.tap("layout_bind");
        assertScreen("MainActivity");
        assertTrue(SessionHelper.isLoggedIn(RuntimeEnvironment.getApplication()));

        SessionHelper.logout(RuntimeEnvironment.getApplication());
        app.closeAll();
        startToLogin();
        // Once bound, the same account skips the type choice and binding and opens the designer
        // home at once.
        app.tap("iv_wechat");
        assertScreen("MainActivity");
    }
}
