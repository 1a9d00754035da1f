package stubserver;

/**
 * The replacement server's a buyer's paths: home, hot-sell categories, goods search, meetings and their goods, goods detail, sizes, colours and prices, the cart.
 */
class BuyerRoutes {

    static void register(ApiServer server) {
        Store store = server.store;
    }
}
