package backend;

/**
 * Backend stand-in: the transactions of the wallet screens.
 */
class WalletHandlers {
    static void register(BackendServer server) {
    }
}
