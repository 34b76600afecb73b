package backend;

/** Backend stand-in paths of issue 9: entrust contracts, tracking, agreements. */
class EntrustContractRoutes {
    static void install(Backend b) {
    }
}
