// Stand-in for the mall's backend, used by tests and the start example: the IM account and the merchant contact lists.
package mallserver;

final class ImRoutes {
    private ImRoutes() {
    }

    static void addTo(MallServer server) {
    }
}
