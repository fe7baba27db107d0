package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

/**
 * The mine tab: profile, sign-in, tasks, coupons notice, ledgers, recharge records and settings.
 */
final class MineApi {

    private MineApi() {
    }

    static void register(StubServer server, final Backend backend) {
        // 我的页面用户信息：余额、会员标记、任务红点
        server.userRoute("/api/user/me", (request, account) -> {
            synchronized (backend) {
                JsonObject info = new JsonObject();
                info.addProperty("uid", String.valueOf(account.id));
                info.addProperty("nickname", account.nickname);
                info.addProperty("headimgurl", backend.absolute("/img/head" + account.id + ".png"));
                info.addProperty("invitationNum", String.valueOf(account.invites));
                info.addProperty("coin", String.valueOf(account.coins));
                info.addProperty("points", account.points);
                info.addProperty("forage", String.valueOf(account.forage));
                JsonObject vip = new JsonObject();
                vip.addProperty("is_vip", views(account, "1") > 0 ? 1 : 0);
                vip.addProperty("vip_count", views(account, "1"));
                info.add("is_vip", vip);
                JsonObject counts = new JsonObject();
                int pending = pendingTasks(backend, account);
                counts.addProperty("code_count", pending > 0 && !account.done.contains("taskdot:" + LocalDate.now()) ? 2 : 1);
                counts.addProperty("task_count", pending);
                int months = 0;
                for (LocalDate last : account.packages.values()) {
                    months += last.isBefore(LocalDate.now()) ? 0 : 1;
                }
                counts.addProperty("month_count", months);
                counts.addProperty("diamonds_count", views(account, "6"));
                info.add("count_statistics", counts);
                JsonObject reply = Backend.reply(0, "成功");
                reply.add("datainfo", info);
                return reply;
            }
        });
        // 今天是否已签到：1 已签到
        server.userRoute("/api/sign/check", (request, account) -> {
            return account.done.contains("sign:" + LocalDate.now()) ? Backend.reply(1, "今日已签到") : Backend.reply(0, "今日未签到");
        });
        // 签到：每天一次，加积分
        server.userRoute("/api/sign/in", (request, account) -> {
            synchronized (backend) {
                if (!account.done.add("sign:" + LocalDate.now())) {
                    return Backend.reply(1, "今日已签到");
                }
                int points = backend.seed("mine").get("sign_points").getAsInt();
                backend.addPoints(account, points, "每日签到");
                JsonObject data = new JsonObject();
                data.addProperty("points", String.valueOf(points));
                return Backend.ok(data);
            }
        });
        // 任务红点：set=1 表示今天已看过任务中心
        server.userRoute("/api/task/red-dot", (request, account) -> {
            synchronized (backend) {
                if ("1".equals(request.param("set"))) {
                    account.done.add("taskdot:" + LocalDate.now());
                }
                JsonObject data = new JsonObject();
                data.addProperty("task_count", pendingTasks(backend, account));
                return Backend.ok(data);
            }
        });
        // 完成任务：第一次完成（每日任务每天第一次，分享方案每个方案每天一次）加积分，否则回非0
        server.userRoute("/api/task/finish", (request, account) -> {
            String code = request.param("code").isEmpty() ? request.param("field") : request.param("code");
            JsonObject task = task(backend, code);
            if (task == null) {
                return Backend.reply(2, "没有这个任务");
            }
            String id = request.param("id");
            if ("share_scheme".equals(code) && id.isEmpty()) {
                return Backend.reply(2, "没有这个方案");
            }
            synchronized (backend) {
                if (!account.done.add(doneKey(task, id))) {
                    return Backend.reply(1, "任务已完成");
                }
                account.done.add(doneKey(task, ""));
                int points = task.get("points").getAsInt();
                backend.addPoints(account, points, task.get("title").getAsString());
                JsonObject data = new JsonObject();
                data.addProperty("change", String.valueOf(points));
                data.addProperty("title", task.get("title").getAsString());
                data.addProperty("type_name", "积分");
                data.addProperty("type", "points");
                return Backend.ok(data);
            }
        });
        // 优惠券到账提醒：没提醒过的券提醒一次；券在 "result" 下
        server.userRoute("/api/coupon/notice", (request, account) -> {
            synchronized (backend) {
                JsonArray coupons = new JsonArray();
                for (JsonObject coupon : account.coupons) {
                    if (coupon.has("noticed") && coupon.get("noticed").getAsBoolean()) {
                        continue;
                    }
                    coupon.addProperty("noticed", true);
                    JsonObject item = new JsonObject();
                    item.addProperty("name", str(coupon, "name", str(coupon, "sub_name", "优惠券")));
                    JsonObject type = new JsonObject();
                    type.addProperty("title", str(coupon, "price", "") + str(coupon, "unit", "") + "券");
                    item.add("type", type);
                    item.addProperty("c_time_valid_day", str(coupon, "valid_day", backend.seed("mine").get("coupon_valid_days").getAsString()));
                    coupons.add(item);
                }
                if (coupons.size() == 0) {
                    return Backend.reply(1, "没有新到的优惠券");
                }
                JsonObject result = new JsonObject();
                result.add("coupons", coupons);
                JsonObject reply = Backend.reply(0, "成功");
                reply.add("result", result);
                return reply;
            }
        });
        // 积分明细、斑马币明细：新的在前
        server.route("/api/points/detail", request -> ledger(backend, request, true));
        server.route("/api/coins/detail", request -> ledger(backend, request, false));
        // 充值记录：已支付的充值订单，新的在前
        server.userRoute("/api/recharge/detail", (request, account) -> {
            JsonArray list = new JsonArray();
            synchronized (backend) {
                for (JsonElement element : RechargeApi.orders(backend)) {
                    JsonObject order = element.getAsJsonObject();
                    boolean mine = order.get("payer").getAsInt() == account.id || order.get("receiver").getAsInt() == account.id;
                    if (mine && order.get("paid").getAsBoolean() && !order.has("scheme_type")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("order_id", order.get("order_id").getAsString());
                        item.addProperty("coin", order.get("coin").getAsString());
                        item.addProperty("pay_time", str(order, "pay_time", ""));
                        list.add(item);
                    }
                }
            }
            JsonArray newest = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newest.add(list.get(i));
            }
            return Backend.ok(newest);
        });
        // 个人资料
        server.userRoute("/api/user/profile", (request, account) -> {
            synchronized (backend) {
                JsonObject data = new JsonObject();
                for (String field : PROFILE) {
                    data.addProperty(field, str(account.profile, field, ""));
                }
                data.addProperty("phone", account.phone);
                return Backend.ok(data);
            }
        });
        // 保存个人资料：邮箱须是邮箱
        server.userRoute("/api/user/profile/save", (request, account) -> {
            String email = request.param("email").trim();
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Backend.reply(1, "邮箱格式不正确");
            }
            synchronized (backend) {
                for (String field : PROFILE) {
                    account.profile.addProperty(field, request.param(field).trim());
                }
            }
            return Backend.reply(0, "保存成功");
        });
    }

    private static final String[] PROFILE = {"sex", "brithday", "email", "province", "address"};

    private static JsonObject ledger(Backend backend, StubServer.Request request, boolean points) {
        Backend.Account account = backend.user(request);
        if (account == null) {
            return Backend.notLoggedIn();
        }
        JsonArray data = new JsonArray();
        synchronized (backend) {
            List<JsonObject> log = points ? account.pointLog : account.coinLog;
            for (int i = log.size() - 1; i >= 0; i--) {
                data.add(log.get(i).deepCopy());
            }
        }
        return Backend.ok(data);
    }

    /** The seed's task of that code, or null. */
    private static JsonObject task(Backend backend, String code) {
        for (JsonElement task : backend.seed("mine").getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("code").getAsString().equals(code)) {
                return task.getAsJsonObject();
            }
        }
        return null;
    }

    /** What marks a task done: once for good, or once a day (and per scheme, given an id). */
    private static String doneKey(JsonObject task, String id) {
        return "task:" + task.get("code").getAsString() + (id.isEmpty() ? "" : ":" + id)
                + (task.get("daily").getAsBoolean() ? ":" + LocalDate.now() : "");
    }

    private static int pendingTasks(Backend backend, Backend.Account account) {
        int pending = 0;
        for (JsonElement task : backend.seed("mine").getAsJsonArray("tasks")) {
            pending += account.done.contains(doneKey(task.getAsJsonObject(), "")) ? 0 : 1;
        }
        return pending;
    }

    /** Views left of a package type ("1" VIP, "6" diamond), gifts included. */
    private static int views(Backend.Account account, String type) {
        JsonObject owned = account.vips.get(type);
        return owned == null ? 0 : owned.get("vip_count").getAsInt() + owned.get("present_count").getAsInt();
    }

    private static String str(JsonObject object, String key, String fallback) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : fallback;
    }
}
