package backend;

/**
 * Backend stand-in: the transactions of the account screens.
 */
class AccountHandlers {
    static void register(BackendServer server) {
    }
}
