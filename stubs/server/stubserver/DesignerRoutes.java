package stubserver;

/**
 * The replacement server's a designer's paths: home meetings, meetings and applying with a work, my meetings and sales, works, sample garments.
 */
class DesignerRoutes {

    static void register(ApiServer server) {
        Store store = server.store;
    }
}
