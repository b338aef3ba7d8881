// Stand-in for the mall's backend, used by tests and the start example: categories, merchants, search, goods details and prices, shop details, sharing and collecting.
package mallserver;

final class CatalogRoutes {
    private CatalogRoutes() {
    }

    static void addTo(MallServer server) {
    }
}
