package stubserver;

/**
 * Login, registration, SMS codes and phone binding.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer server, final Backend backend) {
    }
}
