package backend;

/** Backend stand-in paths of issue 4: home dashboards, profile, messages, push. */
class HomeRoutes {
    static void install(Backend b) {
    }
}
