/*
 * Tests the settings screens. Version checks are compared with the server's version record, and
 * the update and rating links are opened outside the app. The service terms page is served by the
 * server, and a password change keeps the session logged in.
 */
package com.valtedor.krifation.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

public class SettingTest extends PersonalAppTest {

    @Test
    public void designerFindsAnUpdateThenIsUpToDateAndRatesTheApp() {
        registerAndLogin("13715000001", "abc123", 2);
        app.tap("我的");
        app.tap("iv_setting");
        assertShows("版本1.0");
        app.tap("utv_check_version");
        assertShows("有新版本啦");
        app.tap("更新");
        // The update button hands the download link to another app; app.outside() returns the
        // intent that left the app.
        assertEquals("https://api.shop.example/download/krifation-1.1.apk", app.outside().getDataString());

        // Setting the server's versionNumber to 1 makes the installed version current, so the next
        // check reports it as the newest.
        server.store().data.getAsJsonObject("version").addProperty("versionNumber", "1");
        app.tap("utv_check_version");
        assertEquals("已是最新版本", app.toast());
        app.tap("utv_comment");
        // Rating the app opens the market details link for the app's package.
        assertEquals("market://details?id=com.valtedor.krifation", app.outside().getDataString());
    }

    @Test
    public void buyerReadsTheServiceTermsPageTheServerServes() throws Exception {
        registerAndLogin("13715000002", "abc123", 3);
        app.tap("我的");
        app.tap("iv_setting");
        app.tap("layout_aboutus");
        assertShows("版本：1.0");
        app.tap("tv_protocol");
        assertScreen("ProtocolH5Activity");
        assertShows("服务条款（买手协议）");
        // The WebView only records the address it loaded, so the page itself is fetched from the
        // server.
        String page = fetch(shadowOf((WebView) app.find("webv")).getLastLoadedUrl());
        assertTrue(page, page.contains("<h3>服务条款（买手协议）</h3>"));
        assertTrue(page, page.contains("恶意下单"));
    }

    @Test
    public void buyerChangesThePasswordFromTheSettings() {
        registerAndLogin("13715000003", "abc123", 3);
        app.tap("我的");
        app.tap("iv_setting");
        app.tap("utv_change_pwd");
        resetPassword("13715000003", "xyz789");
        assertScreen("SettingActivity");
        // The store holds the new password exactly as typed.
        assertEquals("xyz789", server.store().userByPhone("13715000003").get("password").getAsString());
        // still logged in: the profile loads
        app.back();
        app.tap("iv_edit");
        assertShows("13715000003", "用户0003");
    }
}
