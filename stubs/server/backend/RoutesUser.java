package backend;

/** The stand-in's routes for accounts and the Mine tab. */
final class RoutesUser {
    private RoutesUser() {
    }

    static void register(Backend b) {
    }
}
