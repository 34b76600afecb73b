package backend;

/** Backend stand-in paths of issue 11: to-dos, audits, reviews, flyers, uploads. */
class TodoRoutes {
    static void install(Backend b) {
    }
}
