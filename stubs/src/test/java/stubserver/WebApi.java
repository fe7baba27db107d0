package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The in-app web pages' calls: share rewards, share logs and activities.
 */
final class WebApi {

    private WebApi() {
    }

    static void register(StubServer server, final Backend backend) {
        // 竞猜分享加次数：每个用户每场竞猜第一次分享加一次竞猜机会
        server.userRoute("/api/guess/share", (request, account) -> {
            JsonObject guess = find(backend.seed("web"), "guesses", request.param("id"));
            if (guess == null) {
                return Backend.reply(1, "竞猜不存在");
            }
            if (!firstShare(backend, "guess", account, guess)) {
                return Backend.reply(2, "已分享过");
            }
            guess.addProperty("times_" + account.id, guess.get("times").getAsInt() + 1);
            JsonObject data = new JsonObject();
            data.addProperty("id", guess.get("id").getAsString());
            data.addProperty("times", guess.get("times_" + account.id).getAsInt());
            return Backend.ok(data);
        });
        // 美洲杯分享记录：第一次分享领一张优惠券，回给领券页的活动id
        server.userRoute("/api/share/log", (request, account) -> {
            JsonObject cup = backend.seed("web").getAsJsonObject("america_cup");
            if (!firstShare(backend, "cup", account, cup)) {
                return Backend.reply(2, "优惠券已领取");
            }
            JsonObject coupon = cup.getAsJsonObject("coupon").deepCopy();
            coupon.addProperty("noticed", false);
            synchronized (backend) {
                account.coupons.add(coupon);
            }
            JsonObject result = new JsonObject();
            result.addProperty("activity_id", cup.get("activity_id").getAsString());
            JsonObject reply = Backend.reply(0, "成功");
            reply.add("result", result);
            return reply;
        });
        // 赛区活动分享记录：进行中的赛区才记分享
        server.userRoute("/api/activity/district/share", (request, account) -> {
            JsonObject district = find(backend.seed("web"), "districts", request.param("id"));
            if (district == null) {
                return Backend.reply(1, "活动不存在");
            }
            if (!district.get("open").getAsBoolean()) {
                return Backend.reply(2, "活动已结束");
            }
            firstShare(backend, "district", account, district);
            return Backend.reply(0, "成功");
        });
        // 赛区活动：不带id时答推荐页的赛区弹窗（游客也答），带id时分享过的用户拿到成功页地址
        final StubServer.Route districtShared = server.forUsers((request, account) -> {
            JsonObject district = find(backend.seed("web"), "districts", request.param("id"));
            if (district == null) {
                return Backend.reply(1, "活动不存在");
            }
            if (!shared(backend, "district", account, district)) {
                return Backend.reply(3, "请先分享");
            }
            JsonObject result = new JsonObject();
            result.addProperty("success_href", backend.absolute(district.get("success_href").getAsString()));
            JsonObject reply = Backend.reply(0, "成功");
            reply.add("result", result);
            return reply;
        });
        server.route("/api/activity/district", request ->
                request.param("id").isEmpty() ? districtAlert(backend) : districtShared.handle(request));
        // 分享方案：可分享解锁的方案第一次分享后解锁（回的是status/info）
        server.route("/api/scheme/share", request -> {
            Backend.Account account = backend.user(request);
            JsonObject scheme = find(backend.seed("web"), "schemes", request.param("scheme_id"));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 0);
            if (account == null) {
                reply.addProperty("info", "请先登录");
            } else if (scheme == null || !scheme.get("share_unlock").getAsBoolean()) {
                reply.addProperty("info", "该方案不能分享解锁");
            } else if (!firstShare(backend, "scheme", account, scheme)) {
                reply.addProperty("info", "方案已解锁");
            } else {
                reply.addProperty("status", 1);
                reply.addProperty("info", "分享成功，方案已解锁");
            }
            return reply;
        });
    }

    /** The recommend tab's district popup: the first open district with an alert image, if any. */
    private static JsonObject districtAlert(Backend backend) {
        JsonObject result = new JsonObject();
        result.addProperty("is_alert", 0);
        for (JsonElement item : backend.seed("web").getAsJsonArray("districts")) {
            JsonObject district = item.getAsJsonObject();
            if (district.get("open").getAsBoolean() && district.has("alert_img")) {
                result.addProperty("is_alert", 1);
                result.addProperty("alert_img", backend.absolute(district.get("alert_img").getAsString()));
                result.addProperty("alert_url", backend.absolute(district.get("alert_url").getAsString()));
                break;
            }
        }
        JsonObject reply = Backend.reply(0, "成功");
        reply.add("result", result);
        return reply;
    }

    /** The item of the seed list with the id, or null. */
    private static JsonObject find(JsonObject seed, String list, String id) {
        for (JsonElement item : seed.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("id") != null
                    && item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static String key(String kind, Backend.Account account, JsonObject item) {
        JsonElement id = item.has("id") ? item.get("id") : item.get("activity_id");
        return kind + ":" + account.id + ":" + id.getAsString();
    }

    private static boolean shared(Backend backend, String kind, Backend.Account account, JsonObject item) {
        synchronized (backend) {
            return backend.seed("web").getAsJsonObject("shared").has(key(kind, account, item));
        }
    }

    /** Logs the user's share of the item; true when it is the first. */
    private static boolean firstShare(Backend backend, String kind, Backend.Account account, JsonObject item) {
        synchronized (backend) {
            JsonObject log = backend.seed("web").getAsJsonObject("shared");
            String key = key(kind, account, item);
            if (log.has(key)) {
                return false;
            }
            log.addProperty(key, true);
            return true;
        }
    }
}
