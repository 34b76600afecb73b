package backend;

/** Backend stand-in paths of issue 14: handover, fees, repairs, cleaning, rent collection, update. */
class PropertyRoutes {
    static void install(Backend b) {
    }
}
