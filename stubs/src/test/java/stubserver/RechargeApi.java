package stubserver;

/**
 * Recharge options, coupons, substitute recharge, orders, and the VIP and diamond packages bought with coins.
 */
final class RechargeApi {

    private RechargeApi() {
    }

    static void register(StubServer server, final Backend backend) {
    }
}
