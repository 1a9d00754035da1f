/*
 * Tests profile editing. A designer changes nickname, sex, birthday and region, and each change is
 * saved to the user row in the store and shown on the profile. A buyer picks an avatar from the
 * gallery; its uploaded copy must then be served by the test server as an image.
 */
package com.valtedor.krifation.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ProfileTest extends PersonalAppTest {

    @Test
    public void designerChangesNicknameSexBirthdayAndArea() {
        registerAndLogin("13711000001", "abc123", 2);
        app.tap("我的");
        assertShows("用户0001", "未认证");
        app.tap("iv_edit");
        assertShows("13711000001", "用户0001");
        app.tap("layout_change_nickname");
        // A nickname of spaces only counts as empty and is refused.
        app.type("et_nickname", "  ");
        app.tap("layout_finish");
        assertEquals("请输入新昵称", app.toast());
        app.type("et_nickname", "云裳设计");
        app.tap("layout_finish");
        app.tap("layout_choose_sex");
        app.tap("tv_male");
        app.tap("layout_choose_birthday");
        // Accepting the date picker as it opens keeps its preset date, so the test checks only the
        // year/month/day format, not a fixed date.
        app.tap("OK");
        app.tap("layout_choose_region");
        app.tap("广东省");
        app.tap("深圳市");

        JsonObject user = server.store().userByPhone("13711000001");
        assertEquals("云裳设计", user.get("nickName").getAsString());
        // Choosing male stores sex as 1.
        assertEquals(1, user.get("sex").getAsInt());
        // The region is saved as province and city joined with no separator.
        assertEquals("广东省深圳市", user.get("address").getAsString());
        String birthday = user.get("birthday").getAsString();
        assertTrue(birthday, birthday.matches("\\d{4}/\\d{1,2}/\\d{1,2}"));
        assertShows("云裳设计", "男", birthday, "广东省深圳市");
        app.tap("layout_back");
        assertScreen("MainActivity");
        assertShows("云裳设计");
    }

    @Test
    public void buyerPicksAnAvatarFromTheGalleryAndTheServerServesIt() throws Exception {
        registerAndLogin("13711000002", "abc123", 3);
        app.tap("我的");
        app.tap("iv_edit");
        pickInto("sdv_avatar", picture());
        assertEquals("修改成功", app.toast());

        String url = server.store().userByPhone("13711000002").get("headImg").getAsString();
        // The stored avatar URL points at the local test server's port.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/"));
        BufferedImage served = ImageIO.read(new URL(url));
        // The 640×480 picture comes back as 350×350, so the upload path turns it into a 350-pixel
        // square.
        assertEquals(350, served.getWidth());
        assertEquals(350, served.getHeight());
    }
}
