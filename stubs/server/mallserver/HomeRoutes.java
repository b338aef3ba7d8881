// Stand-in for the mall's backend, used by tests and the start example: the home tab: index, city, platform coupons, version and session checks, message box.
package mallserver;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void addTo(MallServer server) {
    }
}
