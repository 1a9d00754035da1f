package stubserver;

/**
 * The replacement server's personal paths: profile and uploads, addresses, verification, feedback, messages, version and protocols.
 */
class PersonalRoutes {

    static void register(ApiServer server) {
        Store store = server.store;
    }
}
