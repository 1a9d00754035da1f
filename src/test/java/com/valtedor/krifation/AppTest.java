package com.valtedor.krifation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;
import stubserver.AppRunner;

/**
 * Base of the tests that run the app: the replacement server in-process, the app pointed at it
 * and driven from its launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;
    protected AppRunner app;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start(0);
        System.setProperty("krifation.server", "http://127.0.0.1:" + server.port());
        app = new AppRunner();
    }

    @After
    public void stopServer() {
        app.closeAll();
        server.stop();
        System.clearProperty("krifation.server");
    }

    /** Launches the app and passes the splash and, on a first start, the slides. */
    protected void startToLogin() {
        app.launch();
        app.waitFor(3000);
        if (app.top().getClass().getSimpleName().equals("SlideActivity")) {
            app.swipe("viewpager");
            app.swipe("viewpager");
            app.tap("sdv_icon");
        }
        assertEquals("LoginActivity", app.top().getClass().getSimpleName());
    }

    /** Registers through the app's screens (userType 2 designer, 3 buyer), then logs in. */
    protected void registerAndLogin(String phone, String password, int userType) {
        startToLogin();
        app.tap("tv_register");
        app.tap(userType == 2 ? "layout_designer" : "layout_buyer");
        app.tap("layout_next");
        app.type("layout_phone", phone);
        app.tap("发送验证码");
        app.type("layout_code", server.store().lastCode());
        app.tap("layout_next");
        app.type("layout_new_pwd", password);
        app.type("layout_confirm_new_pwd", password);
        app.tap("layout_register");
        assertScreen("RegisterSuccessActivity");
        app.tap("layout_login");
        login(phone, password);
        assertScreen(userType == 2 ? "MainActivity" : "BuyerMainActivity");
    }

    /** On the phone-check screen (forgotten or changed password): the SMS code, then the new password twice. */
    protected void resetPassword(String phone, String password) {
        app.type("layout_phone", phone);
        app.tap("发送验证码");
        app.type("layout_code", server.store().lastCode());
        app.tap("layout_next");
        assertScreen("FindPasswordActivity");
        app.type("layout_new_pwd", password);
        app.type("layout_confirm_new_pwd", password);
        app.tap("layout_finish");
    }

    protected void login(String phone, String password) {
        assertScreen("LoginActivity");
        app.type("et_name", phone);
        app.type("et_pwd", password);
        app.tap("layout_login");
    }

    protected void assertScreen(String name) {
        assertEquals(app.describe(), name, app.top() == null ? null : app.top().getClass().getSimpleName());
    }

    protected void assertShows(String... texts) {
        for (String text : texts) {
            assertTrue(text + " not on " + app.describe(), app.texts().contains(text));
        }
    }

    /** A page the server serves, as a browser gets it. */
    protected static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
