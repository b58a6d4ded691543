package backend;

/**
 * Backend stand-in: the transactions of the shop screens.
 */
class ShopHandlers {
    static void register(BackendServer server) {
    }
}
