package backend;

/** Backend stand-in paths of issue 6: listings, house details, add a house, evaluations. */
class ListingRoutes {
    static void install(Backend b) {
    }
}
