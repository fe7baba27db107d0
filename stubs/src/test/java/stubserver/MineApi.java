package stubserver;

/**
 * The mine tab: profile, sign-in, tasks, coupons notice, ledgers, recharge records and settings.
 */
final class MineApi {

    private MineApi() {
    }

    static void register(StubServer server, final Backend backend) {
    }
}
