package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Recharge options, coupons, substitute recharge, orders, and the VIP and diamond packages bought with coins.
 * Seed: stubserver/recharge.json (amounts, packages, the VIP/diamond prices, the package and free schemes,
 * the phones allowed custom amounts and substitute recharge). Orders are kept in the run's copy of the seed;
 * real-money payment is the billing host's, which here never pays: only a test pays an order, by {@link #pay}.
 */
public final class RechargeApi {

    /** The selection ids the recharge screen sends for a custom amount and for a package. */
    static final String CUSTOM = "9999";
    static final String PACKAGE = "998";

    private RechargeApi() {
    }

    static void register(StubServer server, final Backend backend) {
        // 充值选项：余额、金额、套餐、是否白名单（自定义金额与代充）、是否充值过
        server.route("/api/recharge/options", request -> {
            JsonObject seed = backend.seed("recharge");
            Backend.Account account = backend.user(request);
            boolean first = account == null || !hasPaid(backend, account);
            JsonObject reply = Backend.reply(0, "成功");
            JsonArray amounts = new JsonArray();
            for (JsonElement amount : seed.getAsJsonArray("amounts")) {
                JsonObject item = amount.getAsJsonObject().deepCopy();
                if (!first) {
                    // 首充赠送只给第一次充值
                    item.remove("frechange_num");
                    item.remove("frechange_type");
                    item.addProperty("is_recommend", "0");
                }
                amounts.add(item);
            }
            reply.add("data", amounts);
            JsonObject balance = new JsonObject();
            balance.addProperty("coin", String.valueOf(account == null ? 0 : account.coins));
            reply.add("balance", balance);
            reply.addProperty("is_white", isWhite(backend, account) ? 1 : 0);
            reply.addProperty("is_charged", first ? 0 : 1);
            reply.add("viplevel", seed.getAsJsonArray("packages").deepCopy());
            return reply;
        });
        // 选中金额可用的优惠券：可用的按优惠多少排，第一张带上用券后的支付金额
        server.userRoute("/api/coupon/select", (request, account) -> {
            JsonObject amount = amount(backend, request.param("event_id"));
            int count = 0;
            List<JsonObject> usable = new ArrayList<>();
            for (JsonObject coupon : account.coupons) {
                if (isRmb(coupon)) {
                    count++;
                    if (amount != null && fits(coupon, amount.get("amount").getAsInt())) {
                        usable.add(coupon);
                    }
                }
            }
            usable.sort((a, b) -> b.get("price").getAsInt() - a.get("price").getAsInt());
            JsonArray coupons = new JsonArray();
            for (JsonObject coupon : usable) {
                JsonObject item = new JsonObject();
                item.addProperty("coupon_pool_id", coupon.get("coupon_pool_id").getAsString());
                item.addProperty("price", Math.max(0, amount.get("amount").getAsInt() - coupon.get("price").getAsInt()));
                JsonObject type = new JsonObject();
                type.addProperty("sub_name", coupon.get("sub_name").getAsString());
                type.addProperty("unit", coupon.get("unit").getAsString());
                item.add("type", type);
                coupons.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            data.addProperty("usable_count", usable.size());
            data.add("coupons", coupons);
            return Backend.ok(data);
        });
        // 代充：按用户ID查用户，只有白名单用户可查；字段都在顶层
        server.userRoute("/api/user/lookup", (request, account) -> {
            if (!isWhite(backend, account)) {
                return Backend.reply(403, "没有代充权限");
            }
            Backend.Account user = backend.byId(request.param("user_id").trim());
            if (user == null) {
                return Backend.reply(404, "用户不存在");
            }
            JsonObject reply = Backend.reply(0, "成功");
            reply.addProperty("id", String.valueOf(user.id));
            reply.addProperty("nickname", user.nickname);
            // 这里没有渠道和上级：渠道 0，上级为空
            reply.addProperty("channel_id", "0");
            reply.addProperty("channel_name", 0);
            reply.addProperty("pid", "");
            reply.addProperty("pid_nickname", "");
            reply.addProperty("ppid", "");
            reply.addProperty("ppid_nickname", "");
            reply.addProperty("wxheadimg", backend.absolute("/img/head" + user.id + ".png"));
            return reply;
        });
        // 下充值订单：金额、自定义金额或套餐，可用券，可代充；付款归计费方，这里的订单都未支付
        server.userRoute("/api/recharge/order", (request, account) -> {
            JsonObject seed = backend.seed("recharge");
            String mapId = request.param("coin_map_id");
            String value = request.param("coin_value").trim();
            JsonObject order = new JsonObject();
            int amount;
            if (CUSTOM.equals(mapId)) {
                if (!isWhite(backend, account)) {
                    return Backend.reply(403, "不能自定义金额");
                }
                int max = seed.get("custom_max").getAsInt();
                if (!value.matches("\\d{1,9}") || Integer.parseInt(value) < 1 || Integer.parseInt(value) > max) {
                    return Backend.reply(1, "请输入1到" + max + "元的金额");
                }
                amount = Integer.parseInt(value);
                order.addProperty("coin", amount * seed.get("coin_rate").getAsInt());
            } else if (PACKAGE.equals(mapId)) {
                JsonObject pack = find(seed.getAsJsonArray("packages"), value);
                if (pack == null) {
                    return Backend.reply(1, "套餐不存在");
                }
                amount = pack.get("price").getAsInt();
                order.addProperty("coin", 0);
                order.addProperty("scheme_type", pack.get("scheme_type").getAsString());
                order.addProperty("views", Integer.parseInt(pack.get("num").getAsString()));
            } else {
                JsonObject item = amount(backend, mapId);
                if (item == null) {
                    return Backend.reply(1, "充值金额不存在");
                }
                amount = item.get("amount").getAsInt();
                order.addProperty("coin", item.get("coin").getAsInt());
                if (!hasPaid(backend, account) && item.has("frechange_type")) {
                    order.addProperty("bonus", Integer.parseInt(item.get("frechange_num").getAsString()));
                    order.addProperty("bonus_type", item.get("frechange_type").getAsString());
                }
            }
            Backend.Account receiver = account;
            if ("1".equals(request.param("substitute"))) {
                receiver = isWhite(backend, account) ? backend.byId(request.param("user_id")) : null;
                if (receiver == null) {
                    return Backend.reply(404, "充值的用户不存在");
                }
            }
            String couponId = request.param("coupon_pool_id");
            if (!couponId.isEmpty()) {
                JsonObject coupon = coupon(account, couponId);
                if (coupon == null || PACKAGE.equals(mapId) || CUSTOM.equals(mapId) || !fits(coupon, amount)) {
                    return Backend.reply(1, "优惠券不可用");
                }
                amount = Math.max(0, amount - coupon.get("price").getAsInt());
                order.addProperty("coupon_pool_id", couponId);
            }
            JsonArray orders = orders(backend);
            String orderId = "R" + (20260000 + orders.size() + 1);
            order.addProperty("order_id", orderId);
            order.addProperty("payer", account.id);
            order.addProperty("receiver", receiver.id);
            order.addProperty("amount", amount);
            order.addProperty("paid", false);
            orders.add(order);
            JsonObject data = new JsonObject();
            data.addProperty("order_id", orderId);
            data.addProperty("amount", String.valueOf(amount));
            // 微信支付参数：由计费方签发，这里给出同样形状的值
            data.addProperty("appid", "wx0000000000000000");
            data.addProperty("partnerid", "1000000000");
            data.addProperty("prepayid", "prepay" + orderId);
            data.addProperty("noncestr", Long.toHexString(orderId.hashCode() & 0xffffffffL));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("sign", Integer.toHexString((orderId + amount).hashCode()));
            return Backend.ok(data);
        });
        // 套餐信息：价格、是否已买、剩余查看次数
        server.route("/api/vip/info", request -> {
            JsonObject price = vipPrice(backend, request.param("schemetype"));
            if (price == null) {
                return Backend.reply(1, "套餐不存在");
            }
            Backend.Account account = backend.user(request);
            JsonObject owned = account == null ? null : account.vips.get(request.param("schemetype"));
            int views = owned == null ? 0 : owned.get("vip_count").getAsInt();
            int present = owned == null ? 0 : owned.get("present_count").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("is_vip", views + present > 0 ? 1 : 0);
            data.addProperty("vip_count", views);
            data.addProperty("present_count", present);
            data.addProperty("total_count", owned == null ? 0 : owned.get("total_count").getAsInt());
            data.addProperty("vip_level_type", Integer.parseInt(request.param("schemetype")));
            JsonObject shown = price.deepCopy();
            shown.remove("present_num");
            data.add("price", shown);
            return Backend.ok(data);
        });
        // 用斑马币买套餐：余额够就扣币、加查看次数，不够就回斑马币不足
        server.userRoute("/api/vip/buy", (request, account) -> {
            String type = request.param("type");
            JsonObject price = vipPrice(backend, type);
            if (price == null) {
                return Backend.reply(1, "套餐不存在");
            }
            int cost = Integer.parseInt(price.get("vip_sale_price").getAsString());
            if (account.coins < cost) {
                return Backend.reply(2001, "斑马币不足");
            }
            backend.addCoins(account, -cost, "购买" + price.get("vip_name").getAsString());
            addViews(account, type, Integer.parseInt(price.get("vip_num").getAsString()), price.get("present_num").getAsInt());
            return Backend.ok(null);
        });
        // 已买的套餐方案：按 limit 分页，每页按比赛日分组
        server.userRoute("/api/vip/schemes", (request, account) -> {
            JsonArray bought = new JsonArray();
            for (JsonObject scheme : schemes(backend, account)) {
                if (scheme.get("package").getAsString().equals(request.param("type"))
                        && account.schemesBought.contains(scheme.get("id").getAsString())) {
                    bought.add(scheme);
                }
            }
            JsonArray page = Backend.page(bought, request.intParam("page", 1), Math.max(1, request.intParam("limit", 3)));
            if (page.size() == 0) {
                return Backend.reply(1, "暂无已购方案");
            }
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonElement scheme : page) {
                String day = scheme.getAsJsonObject().get("match_date").getAsString().substring(0, 10);
                days.computeIfAbsent(day, d -> new JsonArray()).add(scheme);
            }
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("date", day.getKey());
                group.add("list", day.getValue());
                groups.add(group);
            }
            return Backend.ok(groups);
        });
        // 方案列表：type 为套餐（1 VIP，6 钻石）的方案，extratype=1 为免费方案
        server.route("/api/scheme/list", request -> {
            String type = request.param("type");
            boolean free = "1".equals(request.param("extratype"));
            JsonArray list = new JsonArray();
            for (JsonObject scheme : schemes(backend, backend.user(request))) {
                if (free ? scheme.get("coin").getAsInt() == 0
                        : type.isEmpty() || scheme.get("package").getAsString().equals(type)) {
                    list.add(scheme);
                }
            }
            JsonArray page = Backend.page(list, request.intParam("page", 1), backend.seed("recharge").get("page_size").getAsInt());
            return page.size() == 0 ? Backend.reply(1, "暂无更多方案") : Backend.ok(page);
        });
    }

    /**
     * The billing host's confirmation of a payment, which only a test gives: the order is paid, its
     * receiver gets the coins (and a first recharge's bonus) or the package's views, and its coupon is used.
     */
    public static synchronized boolean pay(Backend backend, String orderId) {
        for (JsonElement element : orders(backend)) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("order_id").getAsString().equals(orderId) && !order.get("paid").getAsBoolean()) {
                order.addProperty("pay_time", Backend.now());
                Backend.Account receiver = backend.byId(order.get("receiver").getAsString());
                Backend.Account payer = backend.byId(order.get("payer").getAsString());
                if (order.has("scheme_type")) {
                    addViews(receiver, order.get("scheme_type").getAsString(), order.get("views").getAsInt(), 0);
                } else {
                    backend.addCoins(receiver, order.get("coin").getAsInt(), "充值");
                    if (order.has("bonus") && "coin".equals(order.get("bonus_type").getAsString())) {
                        backend.addCoins(receiver, order.get("bonus").getAsInt(), "首充赠送");
                    } else if (order.has("bonus")) {
                        backend.addPoints(receiver, order.get("bonus").getAsInt(), "首充赠送");
                    }
                }
                if (order.has("coupon_pool_id")) {
                    payer.coupons.remove(coupon(payer, order.get("coupon_pool_id").getAsString()));
                }
                order.addProperty("paid", true);
                return true;
            }
        }
        return false;
    }

    /** The recharge orders of this run, newest last: each {order_id, payer, receiver, amount, coin, paid, ...}. */
    public static JsonArray orders(Backend backend) {
        JsonObject seed = backend.seed("recharge");
        if (!seed.has("orders")) {
            seed.add("orders", new JsonArray());
        }
        return seed.getAsJsonArray("orders");
    }

    private static void addViews(Backend.Account account, String type, int views, int present) {
        JsonObject owned = account.vips.get(type);
        if (owned == null) {
            owned = new JsonObject();
            owned.addProperty("vip_count", 0);
            owned.addProperty("present_count", 0);
            owned.addProperty("total_count", 0);
            account.vips.put(type, owned);
        }
        owned.addProperty("vip_count", owned.get("vip_count").getAsInt() + views);
        owned.addProperty("present_count", owned.get("present_count").getAsInt() + present);
        owned.addProperty("total_count", owned.get("total_count").getAsInt() + views + present);
    }

    private static boolean hasPaid(Backend backend, Backend.Account account) {
        for (JsonElement order : orders(backend)) {
            if (order.getAsJsonObject().get("receiver").getAsInt() == account.id && order.getAsJsonObject().get("paid").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isWhite(Backend backend, Backend.Account account) {
        if (account == null) {
            return false;
        }
        for (JsonElement phone : backend.seed("recharge").getAsJsonArray("white_phones")) {
            if (phone.getAsString().equals(account.phone)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject amount(Backend backend, String id) {
        return find(backend.seed("recharge").getAsJsonArray("amounts"), id);
    }

    private static JsonObject vipPrice(Backend backend, String type) {
        JsonObject vip = backend.seed("recharge").getAsJsonObject("vip");
        return vip.has(type) ? vip.getAsJsonObject(type) : null;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A coupon for money (unit 元) takes its price off a recharge of at least its "min". */
    private static boolean isRmb(JsonObject coupon) {
        return "元".equals(coupon.get("unit").getAsString());
    }

    private static boolean fits(JsonObject coupon, int amount) {
        return isRmb(coupon) && amount >= (coupon.has("min") ? coupon.get("min").getAsInt() : 0);
    }

    private static JsonObject coupon(Backend.Account account, String id) {
        for (JsonObject coupon : account.coupons) {
            if (coupon.get("coupon_pool_id").getAsString().equals(id)) {
                return coupon;
            }
        }
        return null;
    }

    /** The seed's schemes, newest first, with their images absolute and whether this user bought each. */
    private static List<JsonObject> schemes(Backend backend, Backend.Account account) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : backend.seed("recharge").getAsJsonArray("schemes")) {
            JsonObject scheme = element.getAsJsonObject().deepCopy();
            scheme.addProperty("icon", backend.absolute(scheme.get("icon").getAsString()));
            scheme.addProperty("is_buy", account != null && account.schemesBought.contains(scheme.get("id").getAsString()) ? 1 : 0);
            out.add(scheme);
        }
        out.sort((a, b) -> b.get("add_time").getAsString().compareTo(a.get("add_time").getAsString()));
        return out;
    }
}
