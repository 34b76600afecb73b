package backend;

/** Backend stand-in paths of issue 5: vacant houses, pricing, lease start, lock passwords. */
class RentRoutes {
    static void install(Backend b) {
    }
}
