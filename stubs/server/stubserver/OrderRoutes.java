package stubserver;

/**
 * The replacement server's order and payment paths: creating an order from cart rows, paying, the order list, detail, refund, receipt and logistics.
 */
class OrderRoutes {

    static void register(ApiServer server) {
        Store store = server.store;
    }
}
