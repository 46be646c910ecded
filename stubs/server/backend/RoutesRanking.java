package backend;

/** The stand-in's routes for rankings and the finance market. */
final class RoutesRanking {
    private RoutesRanking() {
    }

    static void register(Backend b) {
    }
}
