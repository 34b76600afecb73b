package backend;

/** Backend stand-in paths of issue 10: lease contracts, expiry, approvals, problem reports. */
class LeaseContractRoutes {
    static void install(Backend b) {
    }
}
