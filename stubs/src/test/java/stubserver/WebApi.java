package stubserver;

/**
 * The in-app web pages' calls: share rewards, share logs and activities.
 */
final class WebApi {

    private WebApi() {
    }

    static void register(StubServer server, final Backend backend) {
    }
}
