package backend;

/** The stand-in's routes for platform search and detail. */
final class RoutesPlatform {
    private RoutesPlatform() {
    }

    static void register(Backend b) {
    }
}
