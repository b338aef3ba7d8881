// Stand-in for the mall's backend, used by tests and the start example: the me tab: user home, profile and avatar upload, settings, feedback, delivery addresses.
package mallserver;

final class UserRoutes {
    private UserRoutes() {
    }

    static void addTo(MallServer server) {
    }
}
