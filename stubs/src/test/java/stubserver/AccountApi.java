/*
 * Registers the account routes of a test HTTP server on a StubServer, each handler locking the
 * shared Backend so that changes to accounts, tokens and SMS codes happen one request at a time.
 * /api/sms/send issues codes, and the login, registration, password-reset, check, merge and
 * bind-login paths check them through Backend.useCode. /api/bind/phone only compares the code with
 * the outbox and calls useCode once the phone turns out free, so after a 1001 or 1002 reply the
 * same code still serves /api/bind/combine or /api/bind/login. A WeChat login with an unknown
 * openid files a new account under "wx:" plus the openid, and binding a phone moves it under that
 * phone. Merging moves the WeChat account's openid, coins, points, forage and coupons onto the
 * phone's account, drops the WeChat account and points its tokens at the phone's account. Replies
 * are JSON built by Backend.reply or Backend.ok with a numeric code and a message.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Login, registration, SMS codes and phone binding.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer server, final Backend backend) {
        // 发送短信验证码：登录（无type）、注册、找回密码、绑定手机
        server.route("/api/sms/send", request -> {
            synchronized (backend) {
                String phone = request.param("p_number");
                String type = request.param("type");
                if (!isPhone(phone)) {
                    return Backend.reply(1, "手机号码格式不正确");
                }
                if (type.equals("binding") && backend.user(request) == null) {
                    return Backend.notLoggedIn();
                }
                if (type.equals("register") && backend.byPhone(phone) != null) {
                    return Backend.reply(1, "该手机号已注册，请直接登录");
                }
                if (type.equals("forgetPwd") && backend.byPhone(phone) == null) {
                    return Backend.reply(1, "该手机号未注册");
                }
                backend.sendCode(phone);
                return Backend.reply(0, "验证码已发送");
            }
        });
        // 登录与注册：Method 指明动作，Data 是 JSON
        server.route("/api/login", request -> {
            synchronized (backend) {
                JsonObject data = request.param("Data").isEmpty() ? new JsonObject()
                        : new JsonParser().parse(request.param("Data")).getAsJsonObject();
                switch (request.param("Method")) {
                    case "PhoneLR":
                        return phoneLR(backend, text(data, "phone"), text(data, "verify"));
                    case "PhoneLogin":
                        return phoneLogin(backend, text(data, "phone"), text(data, "pwd"));
                    case "WeixinLogin":
                        return weixinLogin(backend, text(data, "openid"));
                    case "PhoneRegister":
                    case "ForgetPwd":
                        return setPassword(backend, request.param("Method").equals("PhoneRegister"),
                                text(data, "phone"), text(data, "verify"), text(data, "pwd"));
                    default:
                        return Backend.reply(1, "未知的操作");
                }
            }
        });
        // 换绑前验证当前手机
        server.userRoute("/api/sms/check", (request, user) -> {
            synchronized (backend) {
                if (!request.param("p_number").equals(user.phone)) {
                    return Backend.reply(1, "手机号与当前账号不符");
                }
                if (!backend.useCode(user.phone, request.param("verify"))) {
                    return Backend.reply(1, "验证码错误");
                }
                user.checkedCode = request.param("verify");
                return Backend.reply(0, "验证成功");
            }
        });
        // 绑定手机：0 绑定成功，1001 手机号属于可合并的账号，1002 手机号已绑定别的账号
        server.userRoute("/api/bind/phone", (request, user) -> {
            synchronized (backend) {
                String phone = request.param("p_number");
                if (!isPhone(phone)) {
                    return Backend.reply(1, "手机号码格式不正确");
                }
                // 换绑要先验证过当前手机
                if (!user.phone.isEmpty() && (user.checkedCode.isEmpty() || !user.checkedCode.equals(request.param("code")))) {
                    return Backend.reply(1, "请先验证当前手机");
                }
                if (phone.equals(user.phone)) {
                    return Backend.reply(1, "新手机号与当前手机号相同");
                }
                // 1001/1002 之后合并或登录时还要用这个验证码，这里只核对不作废
                if (!request.param("verify").equals(backend.outbox.get(phone))) {
                    return Backend.reply(1, "验证码错误");
                }
                Backend.Account other = backend.byPhone(phone);
                if (other == null) {
                    backend.useCode(phone, request.param("verify"));
                    rekey(backend, user, phone);
                    user.phone = phone;
                    user.checkedCode = "";
                    return Backend.reply(0, "绑定成功");
                }
                if (user.phone.isEmpty() && other.openid.isEmpty()) {
                    JsonObject reply = Backend.reply(1001, "该手机号已注册，是否将两个账号合并？");
                    reply.add("data", summary(backend, other));
                    return reply;
                }
                JsonObject owner = new JsonObject();
                owner.addProperty("nickname", other.nickname);
                owner.addProperty("phone", other.phone);
                owner.addProperty("wxheadimg", backend.absolute("/img/head" + other.id + ".png"));
                owner.addProperty("reg_time", other.regTime);
                owner.addProperty("from", other.from);
                JsonObject reply = Backend.reply(1002, "该手机号已绑定其他账号");
                reply.add("data", owner);
                return reply;
            }
        });
        // 合并账号：微信账号并入手机号的账号，微信账号的登录凭证从此登录合并后的账号
        server.userRoute("/api/bind/combine", (request, user) -> {
            synchronized (backend) {
                String phone = request.param("p_number");
                Backend.Account other = backend.byPhone(phone);
                if (other == null || other == user || !user.phone.isEmpty() || !other.openid.isEmpty()) {
                    return Backend.reply(1, "该账号不能合并");
                }
                if (!backend.useCode(phone, request.param("verify"))) {
                    return Backend.reply(1, "验证码错误");
                }
                other.openid = user.openid;
                if (user.coins != 0) {
                    backend.addCoins(other, user.coins, "合并账号");
                }
                if (user.points != 0) {
                    backend.addPoints(other, user.points, "合并账号");
                }
                other.forage += user.forage;
                other.coupons.addAll(user.coupons);
                backend.accounts.values().remove(user);
                for (Map.Entry<String, Backend.Account> token : backend.tokens.entrySet()) {
                    if (token.getValue() == user) {
                        token.setValue(other);
                    }
                }
                return Backend.reply(0, "合并成功");
            }
        });
        // 绑定失败时改为登录手机号的账号
        server.route("/api/bind/login", request -> {
            synchronized (backend) {
                String phone = request.param("p_number");
                Backend.Account account = backend.byPhone(phone);
                if (account == null) {
                    return Backend.reply(1, "该手机号未注册");
                }
                if (!backend.useCode(phone, request.param("verify"))) {
                    return Backend.reply(1, "验证码错误");
                }
                return token(backend.login(account));
            }
        });
    }

    /** Logs in by phone and SMS code; a phone not yet known registers. */
    private static JsonObject phoneLR(Backend backend, String phone, String verify) {
        if (!isPhone(phone)) {
            return Backend.reply(1, "手机号码格式不正确");
        }
        if (!backend.useCode(phone, verify)) {
            return Backend.reply(1, "验证码错误");
        }
        Backend.Account account = backend.byPhone(phone);
        return token(backend.login(account != null ? account : backend.newAccount(phone)));
    }

    private static JsonObject phoneLogin(Backend backend, String phone, String pwd) {
        Backend.Account account = backend.byPhone(phone);
        if (account == null) {
            return Backend.reply(1, "该手机号未注册");
        }
        if (account.pwd.isEmpty() || !account.pwd.equals(pwd)) {
            return Backend.reply(1, "密码错误");
        }
        return token(backend.login(account));
    }

    /** Logs in the WeChat user; an openid not yet known gets an account without a phone. */
    private static JsonObject weixinLogin(Backend backend, String openid) {
        if (openid.isEmpty()) {
            return Backend.reply(1, "授权信息无效");
        }
        for (Backend.Account account : backend.accounts.values()) {
            if (account.openid.equals(openid)) {
                return token(backend.login(account));
            }
        }
        Backend.Account account = backend.newAccount("");
        rekey(backend, account, "wx:" + openid);
        account.openid = openid;
        account.from = "wx";
        account.nickname = "微信用户" + account.id;
        return token(backend.login(account));
    }

    /** Registers a phone with a password, or sets a new password for a registered phone. */
    private static JsonObject setPassword(Backend backend, boolean register, String phone, String verify, String pwd) {
        if (!isPhone(phone)) {
            return Backend.reply(1, "手机号码格式不正确");
        }
        if (pwd.length() < 6) {
            return Backend.reply(1, "密码至少6位");
        }
        Backend.Account account = backend.byPhone(phone);
        if (register && account != null) {
            return Backend.reply(1, "该手机号已注册，请直接登录");
        }
        if (!register && account == null) {
            return Backend.reply(1, "该手机号未注册");
        }
        if (!backend.useCode(phone, verify)) {
            return Backend.reply(1, "验证码错误");
        }
        (register ? backend.newAccount(phone) : account).pwd = pwd;
        return Backend.reply(0, register ? "注册成功" : "密码已重置");
    }

    /** What the phone's account holds, as the merge screen shows it: every count as a string. */
    private static JsonObject summary(Backend backend, Backend.Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("count_coins", String.valueOf(account.coins));
        data.addProperty("count_points", String.valueOf(account.points));
        data.addProperty("count_forages", String.valueOf(account.forage));
        data.addProperty("vip_record_count", account.vips.containsKey("1") ? "1" : "0");
        data.addProperty("diamondvip_record_count", account.vips.containsKey("6") ? "1" : "0");
        data.addProperty("profit_record_count", String.valueOf(account.packages.size()));
        data.addProperty("coupon_count", String.valueOf(account.coupons.size()));
        data.addProperty("phone", account.phone);
        data.addProperty("reg_time", account.regTime);
        data.addProperty("avatar", backend.absolute("/img/head" + account.id + ".png"));
        JsonArray records = new JsonArray();
        for (Map.Entry<String, java.time.LocalDate> record : account.packages.entrySet()) {
            JsonObject vip = new JsonObject();
            vip.addProperty("name", "专家" + record.getKey() + "包月");
            JsonObject row = new JsonObject();
            row.addProperty("finish_at", record.getValue().toString());
            row.add("vip", vip);
            records.add(row);
        }
        data.add("member_records", records);
        return data;
    }

    private static JsonObject token(String token) {
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        JsonObject reply = Backend.ok(data);
        reply.addProperty("msg", "登录成功");
        return reply;
    }

    /** Files the account under a new key: its phone, or "wx:" + openid while it has none. */
    private static void rekey(Backend backend, Backend.Account account, String key) {
        backend.accounts.values().remove(account);
        backend.accounts.put(key, account);
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static String text(JsonObject data, String name) {
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : "";
    }
}
