package com.valtedor.krifation.buyer;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valtedor.krifation.AppTest;

import java.util.List;

/**
 * Steps a buyer takes through the app's screens, for the buyer and order tests.
 */
public abstract class ShopTest extends AppTest {

    /** Registers a buyer through the app (ending on the home screen); the server's row for them. */
    protected JsonObject buyer(String phone) {
        registerAndLogin(phone, "abc123", 3);
        return server.store().userByPhone(phone);
    }

    /** From the home screen: searches the goods by name and opens its detail. */
    protected void openGoods(String name) {
        app.tap("rl_search_view");
        app.type("acet_search", name);
        app.tap("iv_search");
        app.tap(name);
        assertScreen("BuyerGoodsDetailActivity");
    }

    /** On a goods detail: picks a size and a colour and adds the minimum number to the cart. */
    protected void addToCart(String size, String colour) {
        app.tap("rl_add_to_cart");
        app.tap(size);
        app.tap(colour);
        app.tap("layout_confirm");
    }

    /** From the home screen: adds a goods to the cart and comes back home. */
    protected void buy(String name, String size, String colour) {
        openGoods(name);
        addToCart(size, colour);
        app.tap("rb_buyer_home");
        assertScreen("BuyerMainActivity");
    }

    /** The server's rows of a list that belong to the user. */
    protected List<JsonObject> rows(String list, JsonObject user) {
        return server.store().where(list, "userId", user.get("id").getAsString());
    }

    protected int items(String recyclerId) {
        return ((RecyclerView) app.find(recyclerId)).getAdapter().getItemCount();
    }
}
