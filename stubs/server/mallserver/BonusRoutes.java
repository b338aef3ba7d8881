// Stand-in for the mall's backend, used by tests and the start example: the later version's bonus, invite, coin, redeem-code and shop-coupon paths.
package mallserver;

final class BonusRoutes {
    private BonusRoutes() {
    }

    static void addTo(MallServer server) {
    }
}
