package backend;

/** Backend stand-in paths of issue 8: customers, appointments, viewings. */
class CustomerRoutes {
    static void install(Backend b) {
    }
}
