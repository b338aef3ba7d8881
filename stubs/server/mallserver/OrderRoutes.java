// Stand-in for the mall's backend, used by tests and the start example: orders by status, order details and the actions on an order.
package mallserver;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void addTo(MallServer server) {
    }
}
