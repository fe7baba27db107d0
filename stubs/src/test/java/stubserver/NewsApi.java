package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The news tab and the matches tab: message badge, categories, news list, ticker, VIP activity switch, matches and leagues.
 */
final class NewsApi {

    static final int NEWS_PAGE = 6;
    static final int MATCH_PAGE = 6;

    private NewsApi() {
    }

    static void register(StubServer server, final Backend backend) {
        // 新消息数：系统通知送达每个用户的收件箱，未读的条数
        server.userRoute("/api/message/check", (request, account) -> {
            int unread = 0;
            for (JsonObject message : inbox(backend, account)) {
                if (!message.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("has_new_message", unread);
            return Backend.ok(data);
        });
        // 点击消息中心：全部标为已读
        server.userRoute("/api/message/click", (request, account) -> {
            for (JsonObject message : inbox(backend, account)) {
                message.addProperty("read", true);
            }
            return Backend.ok(null);
        });
        // 资讯分类
        server.route("/api/position", request ->
                Backend.ok(backend.seed("news").getAsJsonArray("positions")));
        // 资讯列表：热门(is_hot)、早报(is_morning)或分类(pid)，按日期分组，分页
        server.route("/api/information/list", request -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : backend.seed("news").getAsJsonArray("news")) {
                JsonObject item = element.getAsJsonObject();
                boolean in = request.params.containsKey("pid") ? item.get("pid").getAsString().equals(request.param("pid"))
                        : request.params.containsKey("is_morning") ? item.get("morning").getAsInt() == 1
                        : item.get("hot").getAsInt() == 1;
                if (in) {
                    items.add(item);
                }
            }
            items.sort(Comparator.comparing((JsonObject item) -> item.get("rel_time").getAsString()).reversed());
            List<JsonObject> page = slice(items, request.intParam("page", 1), NEWS_PAGE);
            // 第一页没有资讯时给出空列表，之后的页没有资讯表示没有更多
            if (page.isEmpty() && request.intParam("page", 1) > 1) {
                return Backend.reply(1, "没有更多了");
            }
            JsonArray datas = new JsonArray();
            for (JsonObject item : page) {
                JsonObject row = item.deepCopy();
                for (String image : new String[]{"cover", "icon"}) {
                    if (row.has(image)) {
                        row.addProperty(image, backend.absolute(row.get(image).getAsString()));
                    }
                }
                group(datas, "date", row.get("date").getAsString()).getAsJsonArray("data").add(row);
            }
            JsonObject reply = Backend.reply(0, "成功");
            reply.add("datas", datas);
            return reply;
        });
        // 广播
        server.route("/api/broadcast", request -> {
            JsonArray data = new JsonArray();
            for (JsonElement element : backend.seed("news").getAsJsonArray("broadcasts")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                item.addProperty("url", backend.absolute(item.get("url").getAsString()));
                data.add(item);
            }
            return data.size() == 0 ? Backend.reply(1, "暂无广播") : Backend.ok(data);
        });
        // 是否显示会员活动：活动未过期时显示
        server.route("/api/vip/activity-show", request -> {
            JsonObject activity = backend.seed("news").getAsJsonObject("vip_activity");
            boolean on = !LocalDate.now().isAfter(LocalDate.parse(activity.get("end").getAsString()));
            return on ? Backend.ok(activity) : Backend.reply(1, "暂无活动");
        });
        // 赛事列表：状态、球类、联赛、只看有方案，按日期（重要赛事按分组标题）分组，分页
        server.route("/api/competition/list", request -> {
            String status = request.param("match_status_type");
            Set<String> leagues = leagues(request.param("league"));
            List<JsonObject> matches = new ArrayList<>();
            for (JsonObject match : matches(backend, status, request.param("sport_type"))) {
                if ((leagues.isEmpty() || leagues.contains(match.get("league").getAsString()))
                        && (!request.param("search_type").equals("1") || match.get("scheme_count").getAsInt() > 0)) {
                    matches.add(match);
                }
            }
            List<JsonObject> page = slice(matches, request.intParam("page", 1), MATCH_PAGE);
            if (page.isEmpty()) {
                return Backend.reply(1, "暂无赛事");
            }
            JsonArray datas = new JsonArray();
            for (JsonObject match : page) {
                JsonObject row = match.deepCopy();
                boolean football = row.get("sport_type").getAsString().equals("1");
                String state = row.get("status").getAsString();
                row.addProperty("sport", football ? "足球" : "篮球");
                row.addProperty("market_status", state.equals("3") ? "0" : state.equals("1") ? "1" : "-1");
                row.addProperty("market_status_str", state.equals("3") ? "未开始" : state.equals("1") ? "进行中" : "完场");
                row.addProperty("home_icon", backend.absolute("/img/team" + row.get("id").getAsString() + "h.png"));
                row.addProperty("away_icon", backend.absolute("/img/team" + row.get("id").getAsString() + "a.png"));
                row.addProperty("url", "/match/detail.html?id=" + row.get("id").getAsString()
                        + "&sport_type=" + row.get("sport_type").getAsString());
                JsonObject group;
                if (status.equals("4")) {
                    boolean schemes = row.get("scheme_count").getAsInt() > 0;
                    group = group(datas, "title", schemes ? "有方案赛事" : "焦点赛事");
                    group.addProperty("data_type", schemes ? 1 : 2);
                } else {
                    group = group(datas, "date", row.get("match_date").getAsString());
                }
                group.getAsJsonArray("data").add(row);
            }
            JsonObject reply = Backend.reply(0, "成功");
            reply.add("datas", datas);
            return reply;
        });
        // 联赛筛选：该状态、该球类的比赛所属联赛，热门联赛在前
        server.route("/api/competition/leagues", request -> {
            Set<String> all = new LinkedHashSet<>();
            for (JsonObject match : matches(backend, request.param("match_status_type"), request.param("sport_type"))) {
                all.add(match.get("league").getAsString());
            }
            JsonArray hotLeagues = backend.seed("news").getAsJsonArray("hot_leagues");
            JsonArray hot = new JsonArray();
            JsonArray other = new JsonArray();
            for (JsonElement league : hotLeagues) {
                if (all.contains(league.getAsString())) {
                    hot.add(league(league.getAsString()));
                }
            }
            for (String league : all) {
                if (!hotLeagues.contains(new JsonPrimitive(league))) {
                    other.add(league(league));
                }
            }
            JsonArray data = new JsonArray();
            addGroup(data, "热门联赛", hot);
            addGroup(data, "其他联赛", other);
            return Backend.ok(data);
        });
    }

    /** The user's messages, with the notices of the service delivered to them. */
    private static List<JsonObject> inbox(Backend backend, Backend.Account account) {
        synchronized (backend) {
            for (JsonElement element : backend.seed("news").getAsJsonArray("notices")) {
                String id = element.getAsJsonObject().get("id").getAsString();
                boolean has = false;
                for (JsonObject message : account.messages) {
                    has |= message.has("id") && message.get("id").getAsString().equals(id);
                }
                if (!has) {
                    JsonObject message = element.getAsJsonObject().deepCopy();
                    message.addProperty("read", false);
                    account.messages.add(message);
                }
            }
            return account.messages;
        }
    }

    /**
     * The matches of a status ("1" live, "2" results, "3" fixtures, "4" important: unfinished
     * matches with schemes, then hot ones) and a sport, in the order the list shows them.
     */
    private static List<JsonObject> matches(Backend backend, String status, String sportType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : backend.seed("news").getAsJsonArray("matches")) {
            JsonObject match = element.getAsJsonObject();
            String state = match.get("status").getAsString();
            boolean in = status.equals("4")
                    ? !state.equals("2") && (match.get("scheme_count").getAsInt() > 0 || match.get("hot").getAsInt() == 1)
                    : state.equals(status);
            if (in && match.get("sport_type").getAsString().equals(sportType.isEmpty() ? "1" : sportType)) {
                out.add(match);
            }
        }
        Comparator<JsonObject> time = Comparator.comparing((JsonObject match) ->
                match.get("match_date").getAsString() + " " + match.get("match_time").getAsString());
        if (status.equals("2")) {
            time = time.reversed();
        } else if (status.equals("4")) {
            time = Comparator.comparing((JsonObject match) -> match.get("scheme_count").getAsInt() == 0).thenComparing(time);
        }
        out.sort(time);
        return out;
    }

    /** The league names the app sends as a list's text, e.g. "[英超, 西甲]"; empty for all. */
    private static Set<String> leagues(String text) {
        Set<String> out = new LinkedHashSet<>();
        for (String league : Arrays.asList(text.replace("[", "").replace("]", "").split(","))) {
            if (!league.trim().isEmpty()) {
                out.add(league.trim());
            }
        }
        return out;
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject league(String name) {
        JsonObject league = new JsonObject();
        league.addProperty("league", name);
        return league;
    }

    private static void addGroup(JsonArray groups, String title, JsonArray list) {
        if (list.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("title", title);
            group.add("list", list);
            groups.add(group);
        }
    }

    /** The last group of the list if it has the key's value, else a new one appended. */
    private static JsonObject group(JsonArray groups, String key, String value) {
        if (groups.size() > 0) {
            JsonObject last = groups.get(groups.size() - 1).getAsJsonObject();
            if (last.get(key).getAsString().equals(value)) {
                return last;
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty(key, value);
        group.add("data", new JsonArray());
        groups.add(group);
        return group;
    }
}
