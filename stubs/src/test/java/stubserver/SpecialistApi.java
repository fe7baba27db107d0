package stubserver;

/**
 * The specialists tab: lists, rankings, follows and the schemes of followed specialists.
 */
final class SpecialistApi {

    private SpecialistApi() {
    }

    static void register(StubServer server, final Backend backend) {
    }
}
