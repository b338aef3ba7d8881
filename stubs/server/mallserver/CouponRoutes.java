// Stand-in for the mall's backend, used by tests and the start example: coupons, bills and collection lists.
package mallserver;

final class CouponRoutes {
    private CouponRoutes() {
    }

    static void addTo(MallServer server) {
    }
}
