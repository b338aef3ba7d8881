// Stand-in for the mall's backend, used by tests and the start example: the purchase list (cart), quick re-order, order confirmation and payment.
package mallserver;

final class CartRoutes {
    private CartRoutes() {
    }

    static void addTo(MallServer server) {
    }
}
