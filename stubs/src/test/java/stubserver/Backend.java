package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in server's state: accounts by phone, their tokens, coins, points and coupons, the
 * SMS codes it "sent" (kept in an outbox a run can read), and the seed data of the lists.
 * Each area of the app has its routes in a class of its own; {@link #register()} joins them.
 */
public class Backend {

    /** One user of the service. */
    public static class Account {
        public final int id;
        public String phone = "";
        public String pwd = "";
        public String nickname;
        public String openid = "";
        public String token;
        public int coins;
        public int points;
        public int forage;
        public String regTime = "2026-01-01 10:00:00";
        /** How the account was registered: "phone" or "wx". */
        public String from = "phone";
        /** The current phone's code confirmed by /api/sms/check, which a change of phone presents. */
        public String checkedCode = "";
        /** Coin changes, newest last: each {explain, coin_log, addtime}; see {@link Backend#addCoins}. */
        public final List<JsonObject> coinLog = new ArrayList<>();
        /** Point changes, newest last: each {title, change, addtime}; see {@link Backend#addPoints}. */
        public final List<JsonObject> pointLog = new ArrayList<>();
        /** The settings profile: sex, brithday, email, province, address. */
        public final JsonObject profile = new JsonObject();
        /** Friends who signed up through the user's invite page. */
        public int invites;
        /** Coupons the user holds: each {coupon_pool_id, price, sub_name, unit, noticed}. */
        public final List<JsonObject> coupons = new ArrayList<>();
        /** The user's messages: each {id, title, content, time, read}. */
        public final List<JsonObject> messages = new ArrayList<>();
        /** One-off things the user has had: popups seen, rewards taken ("newcomer", "points:register"...). */
        public final java.util.Set<String> done = new java.util.HashSet<>();
        /** Ids of the schemes the user has bought. */
        public final java.util.Set<String> schemesBought = new java.util.HashSet<>();
        /** Ids of the specialists the user follows, in the order followed. */
        public final java.util.Set<String> follows = new java.util.LinkedHashSet<>();
        /** Specialists' monthly packages the user holds: specialist id to the last day it runs. */
        public final Map<String, java.time.LocalDate> packages = new LinkedHashMap<>();
        /** VIP (type "1") and diamond (type "6") packages bought: views left {vip_count, present_count, total_count}. */
        public final Map<String, JsonObject> vips = new LinkedHashMap<>();

        Account(int id) {
            this.id = id;
            this.nickname = "用户" + id;
        }
    }

    private final StubServer server;
    private final Random random = new Random();
    private final AtomicInteger ids = new AtomicInteger(10000);
    /** Accounts by phone; WeChat-only accounts by "wx:" + openid. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Account> tokens = new LinkedHashMap<>();
    /** The last SMS code "sent" to each phone. */
    public final Map<String, String> outbox = new LinkedHashMap<>();
    /** The seed data of one area, by the seed file's name. */
    private final Map<String, JsonObject> seeds = new LinkedHashMap<>();

    Backend(StubServer server) {
        this.server = server;
    }

    void register() {
        StartApi.register(server, this);
        NewsApi.register(server, this);
        RecommendApi.register(server, this);
        SpecialistApi.register(server, this);
        MineApi.register(server, this);
        AccountApi.register(server, this);
        RechargeApi.register(server, this);
        WebApi.register(server, this);
    }

    /** Back to the seed state: no accounts, no codes sent, the seed files as shipped. */
    public synchronized void reset() {
        server.requests.clear();
        accounts.clear();
        tokens.clear();
        outbox.clear();
        seeds.clear();
    }

    /** The seed file stubserver/NAME.json, as changed by the run since the last reset. */
    public synchronized JsonObject seed(String name) {
        JsonObject seed = seeds.get(name);
        if (seed == null) {
            seed = StubServer.resource(name + ".json");
            seeds.put(name, seed);
        }
        return seed;
    }

    // ---------- accounts ----------

    public synchronized Account newAccount(String phone) {
        Account account = new Account(ids.incrementAndGet());
        account.phone = phone;
        accounts.put(phone.isEmpty() ? "id:" + account.id : phone, account);
        return account;
    }

    public synchronized Account byPhone(String phone) {
        return accounts.get(phone);
    }

    public synchronized Account byId(String id) {
        for (Account account : accounts.values()) {
            if (String.valueOf(account.id).equals(id)) {
                return account;
            }
        }
        return null;
    }

    /** The user a request's Authorization header names, or null for a guest. */
    public synchronized Account user(StubServer.Request request) {
        return tokens.get(request.header("Authorization"));
    }

    /** Issues a new token for the account; earlier tokens stay valid until logout. */
    public synchronized String login(Account account) {
        account.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(account.token, account);
        return account.token;
    }

    /** Changes the user's coins and writes the change in the coins ledger. */
    public synchronized void addCoins(Account account, int change, String explain) {
        account.coins += change;
        JsonObject entry = new JsonObject();
        entry.addProperty("explain", explain);
        entry.addProperty("coin_log", (change > 0 ? "+" : "") + change);
        entry.addProperty("addtime", now());
        account.coinLog.add(entry);
    }

    /** Changes the user's points and writes the change in the points ledger. */
    public synchronized void addPoints(Account account, int change, String title) {
        account.points += change;
        JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        entry.addProperty("change", (change > 0 ? "+" : "") + change);
        entry.addProperty("addtime", now());
        account.pointLog.add(entry);
    }

    /** The server's clock as the app shows times: 2026-01-01 10:00:00. */
    public static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Sends a six-digit code to the phone: it lands in the outbox. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.put(phone, code);
        return code;
    }

    /** Whether the code is the last one sent to the phone; a used code is gone. */
    public synchronized boolean useCode(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(outbox.get(phone))) {
            return false;
        }
        outbox.remove(phone);
        return true;
    }

    // ---------- replies ----------

    public static JsonObject reply(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject reply = reply(0, "成功");
        reply.add("data", data == null ? new JsonObject() : data);
        return reply;
    }

    /** The reply to a call that needs a login and has none. */
    public static JsonObject notLoggedIn() {
        return reply(401, "请先登录");
    }

    /** One page of a list: page counts from 1. */
    public static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** A path of this server as an absolute URL, as the app loads images and files. */
    public String absolute(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.url() + path;
    }

    static byte[] bytes(String resource) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + resource)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
