/*
 * Drives a registered designer through meetings, sharing, applying with works, their own meetings,
 * works and sample garments, checking screens, toasts and the server's stored rows. Tests set up
 * cases by changing the server's data in place: verified marks a user as passed, and own finds a
 * garment or work by id under the designer's user id, so assertions read what the app's requests
 * left there. ShareSDK test accounts are cleared after each test.
 */
package com.valtedor.krifation.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valtedor.krifation.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class DesignerTest extends AppTest {

    @After
    public void noAccounts() {
        ShareSDK.clearTestAccounts();
    }

    private void designer(String phone) {
        registerAndLogin(phone, "abc123", 2);
    }

    /** The platform's reviewer passes the designer's verification. */
    private void verified(String phone) {
        // The row is the server's own, so the status set here is what the app's next requests see.
        server.store().userByPhone(phone).addProperty("realnameStatus", 2);
    }

    private void assertNotShown(String text) {
        assertFalse(text + " on " + app.describe(), app.texts().contains(text));
    }

    /** The designer's own garment (or work, with "designerWorks") on the server, by seeded id. */
    private JsonObject own(String key, String phone, String id) {
        String userId = server.store().userByPhone(phone).get("id").getAsString();
        // data maps the key to an object whose member for each user id is that user's array of
        // rows; the first row with a matching id is returned.
        for (JsonElement row : server.store().data.getAsJsonObject(key).getAsJsonArray(userId)) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        // A missing id fails the test with the id named, rather than handing a null to a later
        // assertion.
        throw new AssertionError("no " + id);
    }

    private void openGarments() {
        app.tap("我的");
        app.tap("layout_closing");
        assertScreen("MyClothListActivity");
    }

    @Test
    public void homeListsRecommendedMeetingsAndOpensTheDetailWithItsDeadline() {
        designer("13900000101");
        // The home card shows only the deadline's date; the detail shows it with the time, and the
        // start and end as dates.
        assertShows("推荐订货会", "2027春夏女装订货会", "2027秋冬男装订货会", "报名截止：2027-05-10", "已报名20");
        app.tap("2027秋冬男装订货会");
        assertScreen("MettingDetailActivity");
        assertShows("2027秋冬男装订货会", "报名截止：2027-05-10 18:00:00", "开始时间：2027年05月20日", "结束时间：2027年05月22日", "设计师征集");
    }

    @Test
    public void meetingListOpensADetailWhoseShareSheetShares() {
        designer("13900000102");
        app.tap("tv_more");
        assertScreen("MettingListActivity");
        assertShows("2027春夏女装订货会", "2026冬季童装订货会", "报名截止：2026-11-01");
        app.tap("2026冬季童装订货会");
        assertScreen("MettingDetailActivity");
        assertShows("2026冬季童装订货会", "我要报名");
        // iv_right opens the share sheet; with no WeChat test account the share ends in a failure
        // toast, and once one is set the same steps report success.
        app.tap("iv_right");
        assertShows("分享到", "微信");
        app.tap("tv_share_wechat");
        assertEquals("分享失败：Sharing to Wechat is not available", app.toast());
        ShareSDK.setTestAccount(Wechat.NAME, "wx-open-2", "微信用户", "");
        app.tap("iv_right");
        app.tap("tv_share_wechat");
        assertEquals("分享成功", app.toast());
    }

    @Test
    public void verifiedDesignerAppliesWithAWorkThatShowsUnderMyMeetingsAndSales() {
        designer("13900000103");
        verified("13900000103");
        app.tap("2027春夏女装订货会");
        app.tap("报名中，提交作品");
        assertScreen("SelectWorksListActivity");
        assertShows("山水印花连衣裙", "针织开衫套装");
        assertNotShown("真丝衬衫");
        app.tap("cb_choose");
        app.tap("立即提交");
        // showedToast finds the toast among all those shown, which still works after the app has
        // gone back to MainActivity.
        assertTrue(ShadowToast.showedToast("报名成功"));
        assertScreen("MainActivity");
        // The meeting's signup count in the server row rises by one to 31.
        assertEquals(31, server.store().find("meetings", "id", "m1").get("mettingNum").getAsInt());

        app.tap("我的");
        app.tap("layout_metting");
        app.tap("待开始");
        assertShows("2027春夏女装订货会");
        app.tap("查看销量");
        assertScreen("MySaleListActivity");
        assertShows("2027春夏女装订货会", "真丝衬衫", "山水印花连衣裙", "销量:0");
    }

    @Test
    public void myMeetingsTabsHoldTheMeetingsByStateWithMySales() {
        designer("13900000104");
        app.tap("我的");
        app.tap("layout_metting");
        assertScreen("MyMettingListActivity");
        assertShows("2026冬季童装订货会");
        assertNotShown("2027春夏女装订货会");
        app.tap("待开始");
        assertShows("2027春夏女装订货会");
        assertNotShown("2027秋冬男装订货会");
        app.tap("已结束");
        // The ended meeting's total of 60 is its two works' sales, 42 + 18, listed on the sales
        // screen.
        assertShows("2026夏季丝绸订货会", "总销量:60");
        app.tap("查看销量");
        assertScreen("MySaleListActivity");
        assertShows("丝绸长裙", "销量:42", "羊绒大衣", "销量:18");
    }

    @Test
    public void myWorksTabsFilterByStateAndAWorkOpensItsDetail() {
        designer("13900000105");
        app.tap("我的");
        app.tap("layout_works");
        assertScreen("MyWorksListActivity");
        assertShows("山水印花连衣裙", "待报名", "童装棉服", "已通过");
        app.tap("待审核");
        assertShows("真丝衬衫");
        assertNotShown("山水印花连衣裙");
        app.tap("已发布");
        assertShows("丝绸长裙");
        assertNotShown("真丝衬衫");
        app.tap("丝绸长裙");
        assertScreen("WorksDetailActivity");
        assertShows("丝绸长裙", "设计图", "重磅真丝斜裁长裙。", "2026夏季丝绸订货会", "15.00");
        app.tap("layout_change");
        assertShows("样衣图");
    }

    @Test
    public void designerWithoutWorksGetsTheUploadLink() {
        designer("13900000106");
        // Replacing designerWorks with an object holding an empty array for this user leaves them
        // no works, so the works entry stays on MainActivity and shows the upload address instead
        // of opening the list.
        JsonObject works = new JsonObject();
        works.add(server.store().userByPhone("13900000106").get("id").getAsString(), new JsonArray());
        server.store().data.add("designerWorks", works);
        app.tap("我的");
        app.tap("layout_works");
        assertScreen("MainActivity");
        assertShows("https://api.shop.example/website/designer/works/upload");
    }

    @Test
    public void garmentDetailShowsItsStateReasonAndReturnLogistics() {
        designer("13900000107");
        openGarments();
        app.tap("亚麻阔腿裤");
        assertScreen("ClothDetailActivity");
        assertShows("待确认", "样衣版型与设计图不符。", "2026冬季童装订货会", "中通快递", "ZT7300112233", "顺丰速运", "SF1009988776");
    }

    @Test
    public void sendingOutAGarmentMovesItFromToShipToAwaitingConfirmation() {
        designer("13900000108");
        openGarments();
        app.tap("待发货");
        assertShows("平台样衣收发部", "童装棉服");
        app.tap("发货");
        assertScreen("SendOutActivity");
        app.tap("layout_change_address");
        // The area picker takes province, city and district in turn, and the saved address joins
        // them with the street line.
        app.type("et_name", "张三");
        app.type("et_phone", "13900000108");
        app.tap("tv_area");
        app.tap("广东省");
        app.tap("广州市");
        app.tap("天河区");
        app.type("et_address", "天河路1号");
        app.tap("tv_save");
        assertShows("张三", "广东省广州市天河区天河路1号");
        app.tap("layout_logistics");
        app.tap("顺丰速运");
        app.type("et_logistics_num", "SF2000000001");
        // Finishing returns to the list, where the garment has left the to-ship tab for the
        // awaiting tab; the server row's state becomes 7 with the number and the joined address
        // stored.
        app.tap("utv_finish");
        assertEquals("发货完成", app.toast());
        assertScreen("MyClothListActivity");
        assertNotShown("童装棉服");
        app.tap("待确认");
        assertShows("童装棉服", "平台待收货");
        JsonObject cloth = own("designerClothes", "13900000108", "c1");
        assertEquals(7, cloth.get("state").getAsInt());
        assertEquals("SF2000000001", cloth.get("logisticsNumber").getAsString());
        assertEquals("广东省广州市天河区天河路1号", cloth.get("returnAddress").getAsString());
    }

    @Test
    public void sendOutRefusesWithoutAddressCompanyOrNumber() {
        designer("13900000109");
        openGarments();
        app.tap("发货");
        // Each tap of the finish button meets the first missing piece: the address, then the
        // company, then the number, each with its own toast, while the address form refuses to
        // save without the street; the row stays at state 2.
        app.tap("完成");
        assertEquals("信息获取失败，请重试", app.toast());
        app.tap("layout_change_address");
        app.type("et_name", "李四");
        app.type("et_phone", "13900000109");
        app.tap("tv_area");
        app.tap("广东省");
        app.tap("深圳市");
        app.tap("南山区");
        app.tap("tv_save");
        assertEquals("请输入详细地址", app.toast());
        app.type("et_address", "长安街1号");
        app.tap("tv_save");
        app.tap("完成");
        assertEquals("请选择物流公司", app.toast());
        app.tap("layout_logistics");
        app.tap("中通快递");
        app.tap("完成");
        assertEquals("请输入物流单号", app.toast());
        assertScreen("SendOutActivity");
        assertEquals(2, own("designerClothes", "13900000109", "c1").get("state").getAsInt());
    }

    @Test
    public void returnLogisticsThenConfirmedReceiptLeavesTheAwaitingTab() {
        designer("13900000110");
        openGarments();
        app.tap("待确认");
        // Confirming receipt first shows the return logistics; once confirmed the garment leaves
        // this tab, shows as rejected under all, and its retreatingState becomes 3.
        app.tap("确认收货");
        assertShows("顺丰速运", "SF1009988776");
        app.tap("tv_confirm");
        assertEquals("已经确认收货", app.toast());
        assertNotShown("亚麻阔腿裤");
        app.tap("全部");
        assertShows("亚麻阔腿裤", "已驳回");
        assertEquals(3, own("designerClothes", "13900000110", "c3").get("retreatingState").getAsInt());
    }

    @Test
    public void confirmedTransferPutsTheGarmentInReviewForTheNewMeeting() {
        designer("13900000111");
        openGarments();
        app.tap("待转移");
        app.tap("查看");
        // The transfer dialog names the old and new meetings and the confirm deadline; confirming
        // empties the to-transfer tab and puts the garment in review under the new meeting.
        assertShows("原订货会：2026夏季丝绸订货会", "转移至：2027春夏女装订货会", "确认转移（2027-01-10前）");
        app.tap("tv_confirm");
        assertEquals("转移成功", app.toast());
        assertShows("暂无样衣");
        app.tap("待确认");
        assertShows("丝绸长裙", "待审核");
        app.tap("丝绸长裙");
        assertShows("待审核", "2027春夏女装订货会");
    }

    @Test
    public void cancelledTransferSendsTheGarmentBack() {
        designer("13900000112");
        openGarments();
        app.tap("待转移");
        app.tap("查看");
        // Cancelling sets the row to state 6 and retreatingState 1; on reopening the list the
        // garment waits under the awaiting tab as to be returned.
        app.tap("取消转移");
        assertEquals("您已取消转移", app.toast());
        JsonObject cloth = own("designerClothes", "13900000112", "c2");
        assertEquals(6, cloth.get("state").getAsInt());
        assertEquals(1, cloth.get("retreatingState").getAsInt());
        app.back();
        openGarments();
        app.tap("待确认");
        assertShows("丝绸长裙", "待退货");
    }

    @Test
    public void applyingNeedsVerificationASelectionAndAMeetingStillSigningUp() {
        designer("13900000113");
        app.tap("tv_more");
        app.tap("2026冬季童装订货会");
        // An unverified designer gets the verify dialog; two backs return to the meeting list so
        // the detail is fetched again once the status is set.
        app.tap("我要报名");
        assertShows("您的账号还未认证,请认证您的账号？");
        app.tap("确定");
        assertScreen("VerifyActivity");
        app.back();
        app.back();
        verified("13900000113");
        JsonObject meeting = server.store().find("meetings", "id", "m3");
        // The meeting row is changed in place, so a minimum of 2 is what the app reads on
        // reopening; submitting with none, then one ticked, gives the two selection toasts.
        meeting.addProperty("miniMum", 2);
        app.tap("2026冬季童装订货会");
        app.tap("我要报名");
        assertScreen("SelectWorksListActivity");
        app.tap("立即提交");
        assertEquals("请选择要报名的作品", app.toast());
        app.tap("cb_choose");
        app.tap("立即提交");
        assertEquals("至少选择2个作品", app.toast());
        app.back();
        app.back();
        // With the minimum back to 1 the selection passes, and the refusal left is that the
        // meeting's signup has closed; the work's state stays 1.
        meeting.addProperty("miniMum", 1);
        app.tap("2026冬季童装订货会");
        app.tap("我要报名");
        app.tap("cb_choose");
        app.tap("立即提交");
        assertEquals("该订货会报名已截止", app.toast());
        assertScreen("SelectWorksListActivity");
        assertEquals(1, own("designerWorks", "13900000113", "w1").get("state").getAsInt());
    }

    /**
     * The tall screen qualifier leaves room for the whole first page and its footer to be laid
     * out, so their texts can be read.
     */
    @Test
    @Config(qualifiers = "h2400dp")
    public void meetingListLoadsTheNextPageFromItsFooter() {
        for (int i = 1; i <= 10; i++) {
            // deepCopy makes each added meeting its own object; adding the same reference ten
            // times would leave every entry with the last id and name.
            JsonObject meeting = server.store().find("meetings", "id", "m2").deepCopy();
            meeting.addProperty("id", "p" + i);
            meeting.addProperty("mettingName", "加场订货会" + i);
            server.store().list("meetings").add(meeting);
        }
        designer("13900000114");
        app.tap("tv_more");
        // The first page ends at the sixth added meeting with the load-more footer below; tapping
        // it loads the rest up to the tenth, and with nothing left the footer goes.
        assertShows("加场订货会6", "查看更多");
        assertNotShown("加场订货会7");
        app.tap("查看更多");
        assertShows("加场订货会6", "加场订货会10");
        assertNotShown("查看更多");
    }
}
