package backend;

/**
 * Backend stand-in: the transactions of the card screens.
 */
class CardHandlers {
    static void register(BackendServer server) {
    }
}
