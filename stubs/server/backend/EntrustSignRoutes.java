package backend;

/** Backend stand-in paths of issue 7: entrust contract terms and owner details. */
class EntrustSignRoutes {
    static void install(Backend b) {
    }
}
