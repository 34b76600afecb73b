package backend;

/** Backend stand-in paths of issue 12: tasks, owner entrustments, deals, approval print. */
class TaskRoutes {
    static void install(Backend b) {
    }
}
