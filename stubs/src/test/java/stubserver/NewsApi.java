package stubserver;

/**
 * The news tab and the matches tab: message badge, categories, news list, ticker, VIP activity switch, matches and leagues.
 */
final class NewsApi {

    private NewsApi() {
    }

    static void register(StubServer server, final Backend backend) {
    }
}
