package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's paths for a buyer: home, hot-sell categories, goods search, meetings'
 * goods, goods detail, sizes, colours and prices, the cart.
 * Categories ("categories") have three levels (pid "0" for the first). Each of the "goods" belongs
 * to a third-level category and a meeting, offers sizes and colours ({id: name}) and has a price
 * for each size/colour pair it is made in ("prices", "sizeId/colorId": yuan); "sales" orders the
 * hot lists. A cart row ("carts") keeps the user, the goods, the pair chosen and the number.
 */
class BuyerRoutes {

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("ygAjax/params/api", "queryOneGrade", call -> all(children(store, "0")));
        server.route("ygAjax/commodity/api", "queryOneHot", call -> {
            List<JsonObject> second = children(store, call.require("id"));
            second.sort(Comparator.comparingInt((JsonObject c) -> sales(store, c.get("id").getAsString())).reversed());
            return Store.pageObject(second, call.intParam("page", 1), call.intParam("rows", 10));
        });
        server.route("ygAjax/params/api", "queryThreeGrade", call -> all(children(store, call.require("id"))));
        server.route("ygAjax/commodity/api", "queryThreeHot", call ->
                goodsPage(store, call, hot(store.where("goods", "categoryId", call.require("id")))));
        server.route("ygAjax/commodity/api", "queryFirstHot", call -> goodsPage(store, call, hot(rows(store, "goods"))));

        server.route("ygAjax/commodity/api", "search", call -> {
            String first = call.param("id");
            String word = call.param("condition") == null ? "" : call.param("condition").trim().toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : rows(store, "goods")) {
                boolean inCategory = first == null || first.isEmpty() || first.equals(firstLevel(store, goods.get("categoryId").getAsString()));
                String text = (goods.get("shopName").getAsString() + " " + goods.get("shopSubtitleTitle").getAsString()).toLowerCase();
                if (inCategory && text.contains(word)) {
                    found.add(goods);
                }
            }
            return goodsPage(store, call, found);
        });

        server.route("ygAjax/commodity/api", "queryByMeeting", call -> {
            DesignerRoutes.meeting(store, call.require("id"));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject goods : store.where("goods", "mettingId", call.require("id"))) {
                JsonObject item = listItem(goods);
                item.add("coverUlr", goods.get("images"));
                item.addProperty("detail", goods.get("detail").getAsString());
                page.add(item);
            }
            return Store.pageObject(page, call.intParam("page", 1), call.intParam("rows", 10));
        });

        server.route("ygAjax/commodity/api", "querySimpleTail", call -> {
            JsonObject goods = goods(store, call.require("id"));
            JsonObject detail = new JsonObject();
            detail.addProperty("id", goods.get("id").getAsString());
            detail.addProperty("shopName", goods.get("shopName").getAsString());
            detail.addProperty("shopSubtitleTitle", goods.get("shopSubtitleTitle").getAsString());
            detail.addProperty("detail", goods.get("detail").getAsString());
            detail.add("coverUrl", goods.get("images"));
            detail.add("coverUlr", goods.get("images"));
            double low = lowest(goods), high = highest(goods);
            detail.addProperty("money", low == high ? money(low) : money(low) + "-" + money(high));
            return detail;
        });

        server.route("ygAjax/commodity/api", "queryByShopId", call -> {
            JsonObject goods = goods(store, call.require("id"));
            JsonObject params = new JsonObject();
            params.addProperty("id", goods.get("id").getAsString());
            params.addProperty("shopName", goods.get("shopName").getAsString());
            params.addProperty("coverUrl", goods.get("coverUrl").getAsString());
            params.addProperty("minCount", goods.get("minCount").getAsInt());
            params.addProperty("productCount", goods.get("productCount").getAsInt());
            params.add("sizeList", options(goods.getAsJsonObject("sizes"), null));
            params.add("colorList", options(goods.getAsJsonObject("colors"), null));
            return params;
        });

        // The sizes made in a colour, or the colours made in a size, as the app narrows its choice.
        server.route("ygAjax/commodityspec/api", "getListByIdAndSOrC", call -> {
            JsonObject goods = goods(store, call.require("id"));
            String size = call.param("size");
            if (size != null && !size.isEmpty()) {
                return options(goods.getAsJsonObject("colors"), colour -> price(goods, size, colour) != null);
            }
            String colour = call.require("color");
            return options(goods.getAsJsonObject("sizes"), s -> price(goods, s, colour) != null);
        });

        server.route("ygAjax/commodityspec/api", "getMoneyByShopIdAndSizeColor", call -> {
            JsonObject goods = goods(store, call.require("id"));
            Double price = price(goods, call.require("size"), call.require("color"));
            if (price == null) {
                throw new ApiServer.Refused("该尺码和颜色暂无货");
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", goods.get("id").getAsString());
            result.addProperty("size", call.require("size"));
            result.addProperty("color", call.require("color"));
            result.addProperty("money", money(price));
            return result;
        });

        server.route("ygAjax/shopcart/api", "query", call -> {
            List<JsonObject> carts = new ArrayList<>();
            for (JsonObject cart : store.where("carts", "userId", call.user().get("id").getAsString())) {
                carts.add(0, cartView(store, cart));
            }
            return Store.pageObject(carts, call.intParam("page", 1), call.intParam("rows", 10));
        });

        // Adds a goods in a size and colour (a row of the same pair grows), or edits a row's number
        // and, when given, its pair. The price is the server's for the pair, whatever the app sends.
        server.route("ygAjax/shopcart/api", "update", call -> {
            String userId = call.user().get("id").getAsString();
            int num = call.intParam("num", 0);
            if (num < 1) {
                throw new ApiServer.Refused("数量不能小于1");
            }
            String size = call.param("size");
            String colour = call.param("color");
            String id = call.param("id");
            JsonObject cart;
            if (id != null && !id.isEmpty()) {
                cart = cart(store, userId, id);
                if (size != null && !size.isEmpty() && colour != null && !colour.isEmpty()) {
                    choose(goods(store, cart.get("commodityId").getAsString()), cart, size, colour);
                }
                cart.addProperty("num", num);
            } else {
                JsonObject goods = goods(store, call.require("commodityId"));
                cart = new JsonObject();
                choose(goods, cart, call.require("size"), call.require("color"));
                for (JsonObject row : store.where("carts", "userId", userId)) {
                    if (row.get("commodityId").getAsString().equals(goods.get("id").getAsString())
                            && row.get("sizeId").equals(cart.get("sizeId")) && row.get("colorId").equals(cart.get("colorId"))) {
                        row.addProperty("num", row.get("num").getAsInt() + num);
                        return cartView(store, row);
                    }
                }
                cart.addProperty("id", store.nextId());
                cart.addProperty("userId", userId);
                cart.addProperty("commodityId", goods.get("id").getAsString());
                cart.addProperty("num", num);
                store.list("carts").add(cart);
            }
            return cartView(store, cart);
        });

        server.route("ygAjax/shopcart/api", "delete", call -> {
            String userId = call.user().get("id").getAsString();
            List<JsonObject> gone = new ArrayList<>();
            for (String id : call.require("ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    gone.add(cart(store, userId, id.trim()));
                }
            }
            for (JsonObject cart : gone) {
                store.list("carts").remove(cart);
            }
            return new JsonObject();
        });
    }

    static List<JsonObject> rows(Store store, String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.list(name)) {
            rows.add(element.getAsJsonObject());
        }
        return rows;
    }

    /** Every row at once, as one page. */
    private static JsonObject all(List<JsonObject> rows) {
        return Store.pageObject(rows, 1, Math.max(1, rows.size()));
    }

    private static List<JsonObject> children(Store store, String pid) {
        return store.where("categories", "pid", pid);
    }

    private static String firstLevel(Store store, String categoryId) {
        JsonObject category = store.find("categories", "id", categoryId);
        while (category != null && !"0".equals(category.get("pid").getAsString())) {
            category = store.find("categories", "id", category.get("pid").getAsString());
        }
        return category == null ? null : category.get("id").getAsString();
    }

    /** The sales of the goods in a category and those below it. */
    private static int sales(Store store, String categoryId) {
        int sales = 0;
        for (JsonObject goods : rows(store, "goods")) {
            String category = goods.get("categoryId").getAsString();
            while (category != null && !category.equals(categoryId)) {
                JsonObject row = store.find("categories", "id", category);
                category = row == null || "0".equals(row.get("pid").getAsString()) ? null : row.get("pid").getAsString();
            }
            if (category != null) {
                sales += goods.get("sales").getAsInt();
            }
        }
        return sales;
    }

    private static List<JsonObject> hot(List<JsonObject> goods) {
        goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        return goods;
    }

    private static JsonObject goodsPage(Store store, ApiServer.Call call, List<JsonObject> goods) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : goods) {
            items.add(listItem(row));
        }
        return Store.pageObject(items, call.intParam("page", 1), call.intParam("rows", 10));
    }

    /** A goods as the lists show it: name, cover and its lowest price. */
    private static JsonObject listItem(JsonObject goods) {
        JsonObject item = new JsonObject();
        item.addProperty("id", goods.get("id").getAsString());
        item.addProperty("shopName", goods.get("shopName").getAsString());
        item.addProperty("shopSubtitleTitle", goods.get("shopSubtitleTitle").getAsString());
        item.addProperty("coverUrl", goods.get("coverUrl").getAsString());
        item.addProperty("money", money(lowest(goods)));
        return item;
    }

    static JsonObject goods(Store store, String id) {
        JsonObject goods = store.find("goods", "id", id);
        if (goods == null) {
            throw new ApiServer.Refused("商品不存在");
        }
        return goods;
    }

    /** The price of a size/colour pair, or null when the goods is not made in it. */
    static Double price(JsonObject goods, String sizeId, String colorId) {
        JsonElement price = goods.getAsJsonObject("prices").get(sizeId + "/" + colorId);
        return price == null ? null : price.getAsDouble();
    }

    private static double lowest(JsonObject goods) {
        return Collections.min(prices(goods));
    }

    private static double highest(JsonObject goods) {
        return Collections.max(prices(goods));
    }

    private static List<Double> prices(JsonObject goods) {
        List<Double> prices = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : goods.getAsJsonObject("prices").entrySet()) {
            prices.add(entry.getValue().getAsDouble());
        }
        return prices;
    }

    static String money(double yuan) {
        return String.format("%.2f", yuan);
    }

    /** Sizes or colours as GoodParams ({id, name}), those the filter keeps (all without one). */
    private static JsonArray options(JsonObject named, java.util.function.Predicate<String> keep) {
        JsonArray options = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : named.entrySet()) {
            if (keep == null || keep.test(entry.getKey())) {
                JsonObject option = new JsonObject();
                option.addProperty("id", entry.getKey());
                option.addProperty("name", entry.getValue().getAsString());
                options.add(option);
            }
        }
        return options;
    }

    private static void choose(JsonObject goods, JsonObject cart, String size, String colour) {
        if (price(goods, size, colour) == null) {
            throw new ApiServer.Refused("该尺码和颜色暂无货");
        }
        cart.addProperty("sizeId", size);
        cart.addProperty("colorId", colour);
    }

    private static JsonObject cart(Store store, String userId, String id) {
        JsonObject cart = store.find("carts", "id", id);
        if (cart == null || !cart.get("userId").getAsString().equals(userId)) {
            throw new ApiServer.Refused("购物车中没有该商品");
        }
        return cart;
    }

    /** A cart row as the app reads it (model Cart): the goods' name, cover, pair names and price. */
    static JsonObject cartView(Store store, JsonObject cart) {
        JsonObject goods = goods(store, cart.get("commodityId").getAsString());
        JsonObject view = new JsonObject();
        view.addProperty("id", cart.get("id").getAsString());
        view.addProperty("commodityId", goods.get("id").getAsString());
        view.addProperty("shopName", goods.get("shopName").getAsString());
        view.addProperty("shopUrl", goods.get("coverUrl").getAsString());
        view.addProperty("coverUrl", goods.get("coverUrl").getAsString());
        view.addProperty("coverUlr", goods.get("coverUrl").getAsString());
        view.addProperty("sizeId", cart.get("sizeId").getAsString());
        view.addProperty("colorId", cart.get("colorId").getAsString());
        view.addProperty("size", goods.getAsJsonObject("sizes").get(cart.get("sizeId").getAsString()).getAsString());
        view.addProperty("color", goods.getAsJsonObject("colors").get(cart.get("colorId").getAsString()).getAsString());
        view.addProperty("money", price(goods, cart.get("sizeId").getAsString(), cart.get("colorId").getAsString()));
        view.addProperty("num", cart.get("num").getAsInt());
        view.addProperty("minCount", goods.get("minCount").getAsString());
        view.addProperty("productCount", goods.get("productCount").getAsString());
        return view;
    }
}
