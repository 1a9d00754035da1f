/*
 * Tests real-name verification. A designer sends a name, an ID number and ID pictures. A buyer
 * must also give shop details, a business licence and shop front pictures. Both forms check each
 * field in turn, upload the pictures, and lock once sent. A refusal in review is set up by editing
 * the verification and user rows in the store, which reopens the buyer's form holding what was
 * sent.
 */
package com.valtedor.krifation.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;

public class VerifyTest extends PersonalAppTest {

    /**
     * A number the form accepts; the same digits with X as the last character are refused.
     */
    private static final String ID_CARD = "110105199003071239";

    @Test
    public void designerSendsNameIdCardAndPicturesAndTheFormLocks() throws Exception {
        File picture = picture();
        registerAndLogin("13713000001", "abc123", 2);
        app.tap("我的");
        app.tap("ll_verify_status");
        assertShows("实名认证", "+ 添加证书", "提交");
        app.type("et_name", "张三");
        app.type("et_code", "11010519900307123X");
        app.tap("layout_finish");
        assertEquals("请输入您的真实身份证号", app.toast());
        app.type("et_code", ID_CARD);
        app.tap("layout_finish");
        assertEquals("请拍照上传身份证正面", app.toast());
        // Slots are addressed as parent/child ids, so each picture goes into the right card slot.
        pickInto("layout_card_front/layout_profile", picture);
        app.tap("layout_finish");
        assertEquals("请拍照上传身份证反面", app.toast());
        pickInto("layout_card_back/layout_profile", picture);
        pickInto("layout_more_certificate/layout_profile", picture);
        app.tap("layout_finish");
        assertEquals("上传成功，请等待认证结果", app.toast());
        assertScreen("MainActivity");
        // Sending returns to the main screen and shows the status as pending review.
        assertShows("待审核");

        JsonObject verification = server.store().find("verifications", "realName", "张三");
        assertEquals(ID_CARD, verification.get("idCard").getAsString());
        // A verification waiting for review has state 1.
        assertEquals(1, verification.get("state").getAsInt());
        for (String url : new String[] {verification.get("idCardFront").getAsString(),
                verification.get("idCardBack").getAsString(), verification.getAsJsonArray("certificate").get(0).getAsString()}) {
            // Every uploaded picture URL serves a non-empty body.
            assertFalse(fetch(url).isEmpty());
        }

        app.tap("ll_verify_status");
        assertShows("张三", ID_CARD);
        // Once the form is sent it is read-only: the submit and add-certificate controls are gone
        // and the name field is disabled.
        assertFalse(app.texts().contains("提交"));
        assertFalse(app.texts().contains("+ 添加证书"));
        assertFalse(app.find("et_name").isEnabled());
    }

    @Test
    public void buyerVerificationRefusedInReviewIsCorrectedAndSentAgain() throws Exception {
        File picture = picture();
        registerAndLogin("13713000002", "abc123", 3);
        app.tap("我的");
        app.tap("ll_verify_status");
        app.type("et_name", "李四");
        app.type("et_code", ID_CARD);
        app.tap("layout_finish");
        // The buyer form checks the shop fields after name and ID: shop name, then area, then the
        // licence picture.
        assertEquals("请输入店铺名称", app.toast());
        app.type("et_shop_name", "李四服饰");
        app.tap("layout_finish");
        assertEquals("请输入省/市/区", app.toast());
        app.tap("layout_area");
        app.tap("浙江省");
        app.tap("杭州市");
        app.tap("西湖区");
        app.type("et_shop_address", "文三路1号");
        app.type("et_shop_phone", "0571-88886666");
        app.tap("layout_finish");
        assertEquals("请拍照上传营业执照", app.toast());
        for (String slot : new String[] {"layout_business", "layout_card_front", "layout_card_back", "layout_shop_front_first"}) {
            pickInto(slot + "/layout_profile", picture);
        }
        app.tap("layout_finish");
        assertShows("待审核");
        JsonObject verification = server.store().find("verifications", "realName", "李四");
        assertEquals("西湖区", verification.get("area").getAsString());
        // frontlist holds the shop front pictures; one filled slot gives one entry.
        assertEquals(1, verification.getAsJsonArray("frontlist").size());
        String business = verification.get("business").getAsString();

        // the review refuses it: the form opens again with what was sent
        verification.addProperty("state", 3);
        // Both the verification state and the user's realnameStatus are set to 3, which the
        // profile shows as 审核不通过.
        server.store().userByPhone("13713000002").addProperty("realnameStatus", 3);
        app.tap("首页");
        app.tap("我的");
        assertShows("审核不通过");
        app.tap("ll_verify_status");
        assertShows("李四服饰", "浙江省杭州市西湖区", "提交");
        // Deleting the licence picture removes its files row and clears the business field at
        // once, so the form requires a licence again.
        app.tap("layout_business/iv_delete");
        assertNull(server.store().find("files", "url", business));
        assertEquals("", verification.get("business").getAsString());
        app.tap("layout_finish");
        assertEquals("请拍照上传营业执照", app.toast());
        pickInto("layout_business/layout_profile", picture);
        app.tap("layout_finish");
        assertShows("待审核");
        // Sending again puts the state back to 1, pending review.
        assertEquals(1, verification.get("state").getAsInt());
        assertTrue(fetch(verification.get("business").getAsString()).length() > 0);
    }
}
