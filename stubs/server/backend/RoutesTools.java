package backend;

/** The stand-in's routes for calculators and loans. */
final class RoutesTools {
    private RoutesTools() {
    }

    static void register(Backend b) {
    }
}
