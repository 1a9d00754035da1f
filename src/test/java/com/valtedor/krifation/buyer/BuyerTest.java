/*
 * Drives a registered buyer through the home screen, best-seller categories, search, meetings and
 * the cart against the stub server, checking what each screen shows and, through the server's
 * store, the cart rows the app writes. On-screen order is checked by comparing indexes of texts in
 * app.texts(). ShopTest's buyer returns the server's user row, so a test can change it mid-run.
 */
package com.valtedor.krifation.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

public class BuyerTest extends ShopTest {

    @Test
    public void homeShowsCurrentMeetingsAndTheBestSellersFirst() {
        registerAndLogin("13810000001", "abc123", 3);
        List<String> texts = app.texts();
        assertShows("2027春夏女装订货会", "2027秋冬男装订货会", "2026冬季童装订货会", "水洗牛仔裤", "¥189.00");
        assertFalse(texts.contains("2026夏季丝绸订货会"));
        // The goods are expected in best-seller order, each index below the next.
        assertTrue(texts.indexOf("水洗牛仔裤") < texts.indexOf("纯棉圆领T恤"));
        assertTrue(texts.indexOf("纯棉圆领T恤") < texts.indexOf("法式碎花连衣裙"));
        assertFalse("the second page waits for the end of the page", texts.contains("桑蚕丝吊带裙"));

        app.tap("切换为列表");
        assertShows("切换为网格", "水洗牛仔裤");
        app.tap("水洗牛仔裤");
        assertScreen("BuyerGoodsDetailActivity");
        assertShows("水洗牛仔裤", "弹力修身 复古水洗", "价格：¥189.00-199.00");
    }

    @Test
    public void hotSellCategoriesLeadThroughThreeLevelsToTheGoods() {
        registerAndLogin("13810000002", "abc123", 3);
        app.tap("tv_hot_sell_more");
        assertScreen("HotSellFirstLevelListActivity");
        List<String> texts = app.texts();
        assertTrue("second levels of 女装 by sales: " + texts, texts.indexOf("上装") < texts.indexOf("裙装"));
        app.tap("男装");
        texts = app.texts();
        // The >= 0 check stops a missing entry, whose index is -1, from passing the ordering
        // check.
        assertTrue(texts.toString(), texts.indexOf("裤装") >= 0 && texts.indexOf("裤装") < texts.indexOf("外套"));
        assertFalse(texts.contains("上装"));

        app.tap("外套");
        assertScreen("HotSellSecondLevelActivity");
        assertShows("夹克", "风衣", "工装夹克");
        assertFalse(app.texts().contains("双排扣风衣"));
        // The goods sits under the pager's second tab, so it only shows after a swipe moves there.
        app.swipe("vp_content");
        app.tap("双排扣风衣");
        assertScreen("BuyerGoodsDetailActivity");
        assertShows("价格：¥599.00-629.00");
    }

    @Test
    public void searchPagesAndFiltersByCategoryAndKeyword() {
        registerAndLogin("13810000003", "abc123", 3);
        app.tap("rl_search_view");
        assertScreen("BuyerGoodsSearchActivity");
        // The first page holds 10 goods; scrolling far down loads the second, which adds 3 for 13.
        assertEquals(10, items("xrcv_goods"));
        ((RecyclerView) app.find("xrcv_goods")).scrollBy(0, 100000);
        app.waitFor(100);
        assertEquals("the second page follows the first", 13, items("xrcv_goods"));
        ((RecyclerView) app.find("xrcv_goods")).scrollBy(0, -300);
        ((RecyclerView) app.find("xrcv_goods")).scrollBy(0, 100000);
        app.waitFor(100);
        // Scrolling up and back to the bottom triggers loading again; the count staying at 13
        // shows the last page is neither fetched again nor appended twice.
        assertEquals("the last page is not loaded again", 13, items("xrcv_goods"));
        ((RecyclerView) app.find("xrcv_goods")).scrollBy(0, -100000);

        app.tap("layout_header_title");
        app.waitFor(1000);
        app.tap("童装");
        app.waitFor(1000);
        assertShows("童装", "儿童连帽卫衣", "儿童印花卫衣");
        assertFalse(app.texts().contains("纯棉圆领T恤"));
        app.type("acet_search", "连帽");
        app.tap("iv_search");
        assertShows("儿童连帽卫衣");
        assertFalse(app.texts().contains("儿童印花卫衣"));
        app.type("acet_search", " ");
        app.tap("iv_search");
        assertShows("儿童连帽卫衣", "儿童印花卫衣");
        app.type("acet_search", "风衣");
        app.tap("iv_search");
        // An empty result leaves one blank row in the adapter, not zero.
        assertEquals("no goods leaves one blank row", 1, items("xrcv_goods"));
        assertFalse(app.texts().contains("双排扣风衣"));

        app.tap("layout_header_title");
        app.waitFor(1000);
        app.tap("全部");
        app.waitFor(1000);
        app.tap("双排扣风衣");
        assertScreen("BuyerGoodsDetailActivity");
    }

    @Test
    public void meetingsByStateShowTheirGoodsToAVerifiedBuyer() {
        // The returned row is the server's own, so setting realnameStatus on it later changes what
        // the app is told on its next request.
        JsonObject user = buyer("13810000004");
        app.tap("tv_metting_more");
        assertScreen("BuyerMettingListActivity");
        assertShows("待开始", "2026冬季童装订货会");
        assertFalse(app.texts().contains("2027春夏女装订货会"));
        // The list opens on the pending tab; the swipe moves to the next state's tab, where the
        // other two meetings are.
        app.swipe("vp_content");
        assertShows("2027春夏女装订货会", "2027秋冬男装订货会");

        app.tap("2027春夏女装订货会");
        assertScreen("BuyerMettingDetailActivity");
        assertShows("订货会时间:2027年03月01日-03月03日", "主办商户");
        app.tap("rl_select_goods");
        assertShows("您的账号还未认证,请认证您的账号？");
        app.tap("确定");
        assertScreen("BuyerVerifyActivity");
        // Going back to the list and reopening the detail makes it ask the server again, now
        // seeing the verified status.
        app.back();

        user.addProperty("realnameStatus", 2);
        app.back();
        app.tap("2027春夏女装订货会");
        app.tap("rl_select_goods");
        assertScreen("BuyerGoodsListActivity");
        assertShows("纯棉圆领T恤", "条纹宽松T恤", "法式碎花连衣裙", "百褶半身裙");
        assertFalse(app.texts().contains("工装夹克"));
        app.tap("百褶半身裙");
        assertScreen("BuyerGoodsDetailActivity");
        assertShows("百褶半身裙", "价格：¥129.00-139.00");
    }

    @Test
    public void thePriceFollowsSizeAndColourAndTheRowLandsInTheCart() {
        JsonObject user = buyer("13810000005");
        openGoods("纯棉圆领T恤");
        app.tap("rl_add_to_cart");
        assertShows("起订量:5    库存:500", "价格： ¥0");
        app.tap("L");
        // Black does not join the selection with L, so the price stays 0; white does, giving 69
        // for L, then 65 once the size is M.
        app.tap("黑色");
        assertShows("已选择：L", "价格： ¥0");
        app.tap("白色");
        assertShows("已选择：L  白色", "价格： ¥69.0");
        app.tap("M");
        assertShows("已选择：M  白色", "价格： ¥65.0");
        // One tap on btn_add lifts the number from the minimum 5 to 6, as the server row shows
        // below.
        app.tap("btn_add");
        app.tap("layout_confirm");
        assertEquals("添加购物车成功", app.toast());

        List<JsonObject> carts = rows("carts", user);
        assertEquals(1, carts.size());
        assertEquals("s2", carts.get(0).get("sizeId").getAsString());
        assertEquals("k1", carts.get(0).get("colorId").getAsString());
        assertEquals(6, carts.get(0).get("num").getAsInt());

        // Adding the same size and colour again adds the minimum 5 to the existing row, 6 + 5 =
        // 11, instead of making a second row.
        addToCart("M", "白色");
        assertEquals("the same pair adds to its row", 1, rows("carts", user).size());
        assertEquals(11, rows("carts", user).get(0).get("num").getAsInt());

        app.tap("rb_buyer_cart");
        assertScreen("BuyerMainActivity");
        assertShows("购物车", "纯棉圆领T恤", "¥65.0", "11", "起订量:5");
    }

    @Test
    public void theCartTotalFollowsSelectionNumbersAndEdits() {
        JsonObject user = buyer("13810000006");
        buy("纯棉圆领T恤", "S", "黑色");
        buy("双排扣风衣", "XL", "驼色");
        app.tap("rb_buyer_cart");
        // Nothing is selected at first, so the total is 0. Selecting all gives 924, the coat's 629
        // plus the T-shirt's 295; unticking the first row drops the coat, leaving 295.
        assertShows("金额： ¥0");
        app.tap("全选");
        assertShows("金额： ¥924");
        app.tap("cb_choose");
        assertShows("金额： ¥295");

        // btn_add raises the coat to 2 in the server row, but as the coat is unselected the total
        // stays 295.
        app.tap("btn_add");
        assertShows("2", "金额： ¥295");
        assertEquals(2, server.store().find("carts", "commodityId", "g08").get("num").getAsInt());

        app.tap("utv_operation");
        // The edit dialog opens from the row's current choice; picking L shows 599, and the saved
        // row keeps its number 2.
        app.tap("已选择：XL  驼色");
        app.tap("L");
        assertShows("价格： ¥599.0");
        app.tap("layout_confirm");
        assertEquals("修改成功", app.toast());
        JsonObject edited = server.store().find("carts", "commodityId", "g08");
        assertEquals("s1", edited.get("sizeId").getAsString());
        assertEquals("the dialog keeps the cart's number", 2, edited.get("num").getAsInt());
        app.tap("utv_operation");
        app.tap("全选");
        // Selecting all again gives 295 + 2 × 599 = 1493.
        assertShows("¥599.0", "金额： ¥1493");

        // In edit mode the first row, the coat, is ticked and deleted after confirming, leaving
        // g01 as the user's only cart row.
        app.tap("utv_operation");
        app.tap("cb_choose");
        app.tap("utv_delete");
        app.tap("确认");
        assertEquals("删除成功", app.toast());
        assertEquals(1, rows("carts", user).size());
        assertEquals("g01", rows("carts", user).get(0).get("commodityId").getAsString());
    }
}
