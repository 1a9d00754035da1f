package stubserver;

/**
 * The replacement server's wallet paths: balance, particulars, earnings, withdrawals, recharge, pay password and pay accounts.
 */
class WalletRoutes {

    static void register(ApiServer server) {
        Store store = server.store;
    }
}
