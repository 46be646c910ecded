package backend;

/** The stand-in's routes for relationships and persons. */
final class RoutesRelation {
    private RoutesRelation() {
    }

    static void register(Backend b) {
    }
}
