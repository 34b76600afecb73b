package backend;

/** Backend stand-in paths of issue 13: house resources, histories, colleagues, locks, news. */
class ResourceRoutes {
    static void install(Backend b) {
    }
}
