package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The specialists tab: lists, rankings, follows and the schemes of followed specialists.
 */
final class SpecialistApi {

    /** Schemes on one page of the followed specialists' schemes. */
    private static final int PAGE_SIZE = 10;
    /** Rows of each ranking. */
    private static final int RANKING_SIZE = 10;

    private SpecialistApi() {
    }

    static void register(StubServer server, final Backend backend) {
        // 专家列表：运动（0为全部）、级别（0为全部）、按名字搜索、条数（limit）
        server.route("/api/specialist/all", request -> {
            synchronized (backend) {
                Backend.Account user = backend.user(request);
                String level = request.param("level");
                String q = request.param("q").trim();
                int limit = request.intParam("limit", Integer.MAX_VALUE);
                JsonArray data = new JsonArray();
                for (JsonObject s : specialists(backend, request.param("sport_type"))) {
                    if (data.size() < limit && (level.isEmpty() || level.equals("0") || level.equals(str(s, "level")))
                            && str(s, "name").contains(q)) {
                        data.add(row(backend, user, s));
                    }
                }
                // 搜索不到是空列表；这一类本就没有专家时另有代码
                return data.size() == 0 && q.isEmpty() ? Backend.reply(10002, "暂无专家") : Backend.ok(data);
            }
        });
        // 专家排行榜：命中率、人气（方案浏览量）、方案数，各自从高到低
        server.route("/api/specialist/ranking", request -> {
            synchronized (backend) {
                Backend.Account user = backend.user(request);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject s : specialists(backend, request.param("sport_type"))) {
                    JsonObject row = row(backend, user, s);
                    int clicks = 0;
                    int wins = 0;
                    List<JsonObject> own = schemesOf(backend, str(s, "id"));
                    for (JsonObject scheme : own) {
                        clicks += scheme.get("click_num").getAsInt();
                        wins += "1".equals(str(scheme, "guess_status")) ? 1 : 0;
                    }
                    row.addProperty("specialist_scheme_all_count", own.size());
                    row.addProperty("specialist_win_scheme_all_count", wins);
                    row.addProperty("specialist_scheme_click_num", String.valueOf(clicks));
                    row.add("guess_lists", new JsonArray());
                    rows.add(row);
                }
                JsonObject reply = Backend.reply(0, "成功");
                reply.add("specialist_data", top(rows, "c7_chance"));
                reply.add("specialist_popularity", top(rows, "specialist_scheme_click_num"));
                reply.add("specialist_scheme_count", top(rows, "specialist_scheme_all_count"));
                return reply;
            }
        });
        // 关注（type 1）或取消关注（type 0）一个或多个专家，id以逗号分隔
        server.userRoute("/api/specialist/follow", (request, user) -> {
            synchronized (backend) {
                List<String> ids = new ArrayList<>();
                for (String id : request.param("specialist_id").split(",")) {
                    if (specialist(backend, id.trim()) == null) {
                        return Backend.reply(10003, "专家不存在");
                    }
                    ids.add(id.trim());
                }
                boolean follow = request.param("type").equals("1");
                for (String id : ids) {
                    if (follow) {
                        user.follows.add(id);
                    } else {
                        user.follows.remove(id);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("is_follow", follow ? 1 : 0);
                JsonObject reply = Backend.ok(data);
                reply.addProperty("msg", follow ? "关注成功" : "已取消关注");
                return reply;
            }
        });
        // 我的关注：最近关注的在前，带新方案数和包月剩余天数
        server.userRoute("/api/follow/specialists", (request, user) -> {
            synchronized (backend) {
                JsonArray data = new JsonArray();
                for (JsonObject s : followed(backend, user, request.param("sport_type"))) {
                    JsonObject row = row(backend, user, s);
                    row.add("scheme_newcount", row.get("is_new"));
                    LocalDate last = user.packages.get(str(s, "id"));
                    long days = last == null ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), last) + 1;
                    row.addProperty("is_package", days > 0 ? 1 : 0);
                    row.addProperty("vip_remaining_time", days > 0 ? String.valueOf(days) : "");
                    data.add(row);
                }
                return data.size() == 0 ? Backend.reply(10001, "暂无关注") : Backend.ok(data);
            }
        });
        // 关注的专家的方案：最新的在前，分页；没有关注为10001，这一页没有方案为10002
        server.userRoute("/api/follow/schemes", (request, user) -> {
            synchronized (backend) {
                List<JsonObject> followed = followed(backend, user, request.param("sport_type"));
                if (followed.isEmpty()) {
                    return Backend.reply(10001, "暂无关注");
                }
                List<JsonObject> schemes = new ArrayList<>();
                for (JsonObject s : followed) {
                    for (JsonObject scheme : schemesOf(backend, str(s, "id"))) {
                        schemes.add(schemeRow(backend, scheme, s));
                    }
                }
                schemes.sort((a, b) -> str(b, "add_time").compareTo(str(a, "add_time")));
                JsonArray all = new JsonArray();
                schemes.forEach(all::add);
                JsonArray page = Backend.page(all, request.intParam("page", 1), PAGE_SIZE);
                return page.size() == 0 ? Backend.reply(10002, "暂无方案") : Backend.ok(page);
            }
        });
    }

    /** The seed's specialists of a sport; "0" or none gives all. */
    private static List<JsonObject> specialists(Backend backend, String sportType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.seed("specialist").getAsJsonArray("specialists")) {
            JsonObject s = e.getAsJsonObject();
            if (sportType.isEmpty() || sportType.equals("0") || sportType.equals(str(s, "sport_type"))) {
                out.add(s);
            }
        }
        return out;
    }

    private static JsonObject specialist(Backend backend, String id) {
        for (JsonObject s : specialists(backend, "")) {
            if (str(s, "id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** The specialists the user follows, the last followed first. */
    private static List<JsonObject> followed(Backend backend, Backend.Account user, String sportType) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : user.follows) {
            JsonObject s = specialist(backend, id);
            if (s != null && (sportType.isEmpty() || sportType.equals("0") || sportType.equals(str(s, "sport_type")))) {
                out.add(0, s);
            }
        }
        return out;
    }

    private static List<JsonObject> schemesOf(Backend backend, String specialistId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.seed("specialist").getAsJsonArray("schemes")) {
            if (str(e.getAsJsonObject(), "s_id").equals(specialistId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A specialist as the lists show it: whether the user follows them, their schemes on sale. */
    private static JsonObject row(Backend backend, Backend.Account user, JsonObject s) {
        JsonObject row = s.deepCopy();
        row.addProperty("icon", backend.absolute(str(s, "icon")));
        row.addProperty("is_follow", user != null && user.follows.contains(str(s, "id")) ? 1 : 0);
        int onSale = 0;
        for (JsonObject scheme : schemesOf(backend, str(s, "id"))) {
            onSale += scheme.get("market_status").getAsInt() == 0 ? 1 : 0;
        }
        row.addProperty("is_new", onSale);
        return row;
    }

    /** A scheme with its specialist's name, avatar, labels and record. */
    private static JsonObject schemeRow(Backend backend, JsonObject scheme, JsonObject s) {
        JsonObject row = scheme.deepCopy();
        row.addProperty("name", str(s, "name"));
        row.addProperty("icon", backend.absolute(str(s, "icon")));
        row.addProperty("level", str(s, "level"));
        JsonArray labels = new JsonArray();
        labels.add(str(s, "label0"));
        row.add("label2", labels);
        for (String key : new String[]{"c_chance_isshow", "max_c_chance", "best_continuous_hit"}) {
            row.add(key, s.get(key));
        }
        int settled = 0;
        int wins = 0;
        for (JsonObject other : schemesOf(backend, str(s, "id"))) {
            settled += other.get("market_status").getAsInt() < 0 ? 1 : 0;
            wins += "1".equals(str(other, "guess_status")) ? 1 : 0;
        }
        row.addProperty("max_c_num", String.valueOf(settled));
        row.addProperty("max_all_hit", wins);
        return row;
    }

    /** The first rows by the measure, highest first. */
    private static JsonArray top(List<JsonObject> rows, String measure) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Collections.reverseOrder((a, b) -> Integer.compare(a.get(measure).getAsInt(), b.get(measure).getAsInt())));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(RANKING_SIZE, sorted.size()); i++) {
            out.add(sorted.get(i));
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
