package backend;

/** The stand-in's routes for home, news, reports, exposures. */
final class RoutesHome {
    private RoutesHome() {
    }

    static void register(Backend b) {
    }
}
