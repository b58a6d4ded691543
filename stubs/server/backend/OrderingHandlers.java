package backend;

/**
 * Backend stand-in: the transactions of the ordering screens.
 */
class OrderingHandlers {
    static void register(BackendServer server) {
    }
}
