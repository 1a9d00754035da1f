/*
 * Checks that the feedback form refuses a submission field by field, in the order content,
 * contact, contact format, then name. The entry reaches the store's feedback list only once every
 * field passes. The app then thanks the user and returns to the main screen.
 */
package com.valtedor.krifation.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

public class FeedbackTest extends PersonalAppTest {

    @Test
    public void feedbackNeedsAPhoneOrEmailContactAndReachesTheServer() {
        registerAndLogin("13716000001", "abc123", 2);
        app.tap("我的");
        app.tap("意见反馈");
        app.tap("tv_commit");
        assertEquals("请填写您的意见和建议", app.toast());
        app.type("et_content", "希望增加夜间模式");
        app.tap("tv_commit");
        assertEquals("请填写您手机号或邮箱", app.toast());
        // A string that is neither a phone number nor an email address fails the format check,
        // while a plain email address passes.
        app.type("et_phone", "wang#example");
        app.tap("tv_commit");
        assertEquals("请填写正确的手机号或邮箱", app.toast());
        app.type("et_phone", "wang@example.com");
        app.tap("tv_commit");
        assertEquals("请填写您的姓名", app.toast());
        // Nothing is stored until every check passes.
        assertTrue(server.store().list("feedback").isEmpty());
        app.type("et_name", "王五");
        app.tap("tv_commit");
        assertEquals("感谢您对我们的支持，我们会做得更好", app.toast());
        assertScreen("MainActivity");
        JsonObject feedback = server.store().list("feedback").get(0).getAsJsonObject();
        assertEquals("wang@example.com", feedback.get("contactInformation").getAsString());
        assertEquals("希望增加夜间模式", feedback.get("content").getAsString());
        assertEquals("王五", feedback.get("name").getAsString());
    }
}
