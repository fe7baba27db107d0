/*
 * Holds one record that combines a published scheme, the specialist behind it, the match it
 * concerns, and several sets of streak and earnings statistics, as a mutable serializable value
 * object. Callers create an instance through the implicit no-argument constructor, fill it through
 * the setters, and read it back through the matching getters. No method derives, validates or
 * converts a value, so any rule about format, range or consistency between fields is enforced by
 * the code that fills or reads the bean. Numeric-looking data is split between int and String
 * fields, so check each field's declared type before comparing or computing with it.
 */
package com.rentenex.zebra.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The class implements Serializable but declares no serialVersionUID, so the JVM computes one from
 * the class shape. Adding, removing or retyping any field changes that value, and instances
 * serialized before the change then fail to deserialize with InvalidClassException. Serialization
 * walks every non-null field, so user_arr and label2 must hold serializable objects when written,
 * or writeObject throws NotSerializableException. equals and hashCode are inherited from Object,
 * so two beans with the same id are still separate entries in a HashSet or a HashMap key.
 */
public class RecommendBean implements Serializable {
    /**
     * Identifiers here are Strings, while cid further down is an int, so matching this bean
     * against another id needs an explicit conversion rather than a direct comparison.
     */
    private String id;
    private String title;
    private String add_time; // 未来赛事是 时间而已
    /**
     * add_time, add_time1 and add_time_num are three independent Strings. Nothing in the class
     * keeps them in step, so setting one leaves the other two unchanged. add_time_num is a String
     * despite its name, so any arithmetic on it requires parsing, and the caller must handle null
     * or non-numeric text.
     */
    private String add_time1;
    private String add_time_num;
    private String specialist_id;
    private String competition_id;
    private String market_type;     // 传统型亚指
    private String market_type_new; // 新型(是否让球)
    private String play_type;
    private String type;
    private String type_str;
    /**
     * coin and the other int fields start at 0 when never set, so getCoin on a fresh bean returns
     * 0 and a missing value cannot be told apart from a real zero. String, List and Object fields
     * start as null instead.
     */
    private int coin;
    /**
     * list_type is an int, while the similar-sounding type and play_type are Strings, so code
     * choosing a layout or branch must compare each with the matching kind of value.
     */
    private int list_type;
    private int c_market_type; // 连赢榜单使用 当前方案市场类型
    private int click_num;
    /**
     * hitgo_scheme is the unprefixed counterpart of the windowed hitgo fields declared further
     * down. Setting it does not affect c3_hitgo_scheme or any other windowed value.
     */
    private String hitgo_scheme;
    /**
     * is_top and is_concede_points are Strings, while is_return, is_buy, can_buy and is_package
     * are ints. A flag check must use the matching type: String flags need equals rather than ==,
     * and null must be handled when the flag was never set.
     */
    private String is_top;
    private String is_concede_points;
    private String handicap;
    private String guess_status;
    private String see_type;
    private String buy_str;
    private String buy_match_str;
    /**
     * buy_str_color is a String, whereas market_status_str_color is an int, so the two colour
     * values cannot be passed through the same handling without converting one of them.
     */
    private String buy_str_color;
    private String sport_type;
    private int is_return;
    /**
     * child_count, child_hit, child_lose and child_go are Strings, so summing or comparing them
     * needs parsing first. The class does not check that the hit, lose and go values add up to
     * child_count.
     */
    private String child_count;
    /**
     * user_arr is typed Object, so it accepts any structure. Readers must test the runtime type
     * with instanceof before casting, or a wrong guess throws ClassCastException.
     */
    private Object user_arr;
    private String pid;
    private String child_hit;
    private String child_lose;
    private String child_go;
    /**
     * state is an int with no named constants in this class, so its meaning depends on whatever
     * values the filling code stores.
     */
    private int state;
    private String is_define;
    private String s_id;

    /**
     * Specialist profile fields. name, level and identity are Strings, while hit_rate and the two
     * continuous-hit counts are ints, so a fractional rate cannot be stored in hit_rate.
     */
    private String name;
    private String level;
    private String identity;
    private int hit_rate; // 命中率
    private int best_continuous_hit; // 连赢场数
    private int continuous_hit; // 专家头像下面的 已经命中场次
    /**
     * icon, sikey and scheme_type_icon are plain Strings stored and returned exactly as set, with
     * no formatting or lookup applied.
     */
    private String icon;
    private String sikey;
    private String scheme_type_icon;
    // 以上专家信息
    private String home;      // 未来赛事精准预测亚指用到
    private String away;      // 未来赛事精准预测亚指用到
    private String league;    // 未来赛事精准预测亚指用到
    /**
     * match_date and match_date_old are separate Strings. Updating one does not touch the other,
     * so code that reformats a date must set whichever of the two it intends to show.
     */
    private String match_date; // 未来赛事精准预测亚指用到
    private String match_date_old; // 未来赛事精准预测亚指用到
    private String home_full; // 未来赛事精准预测亚指用到
    private String away_full; // 未来赛事精准预测亚指用到
    /**
     * market_status (int), market_status_str (String) and market_status_str_color (int) are
     * written by three separate setters, and the class does not keep the text and colour
     * consistent with the status code.
     */
    private int market_status; // 未来赛事精准预测亚指用到
    private String market_status_str; // 未来赛事精准预测亚指用到
    private int market_status_str_color; // 未来赛事精准预测亚指用到
    private String jc_turn; // 未来赛事精准预测亚指用到
    private String bd_turn; // 未来赛事精准预测亚指用到
    /**
     * is_buy and can_buy are independent ints. The bean does not prevent a state where both are
     * set, so callers decide which one takes priority.
     */
    private int is_buy; // 未来赛事精准预测亚指用到
    private int can_buy; // 未来赛事精准预测亚指用到
    private int is_package; // 未来赛事精准预测亚指用到
    /**
     * cid is an int, while competition_id above is a String, so comparing them needs a conversion.
     * An unset cid reads as 0.
     */
    private int cid; // 连赢榜单使用 当前比赛的id
    private String max_c_str; // 连赢榜单使用
    private String max_c_num; // 连赢榜单使用
    /**
     * max_c_chance is an int, but max_c_str and max_c_num are Strings. Ranking beans by streak
     * length therefore needs max_c_chance, or a parse of max_c_num with null handling.
     */
    private int max_c_chance; // 连赢榜单使用
    private String earnings_rate; // 连赢榜单使用
    private String earnings_rate_normal; // 连赢榜单使用
    private String continue_win_count; // 连赢榜单使用
    /**
     * label2 stores the exact List passed to setLabel2 and getLabel2 returns that same reference.
     * Adding or removing items through either reference changes what the bean holds.
     */
    private List<String> label2; // 连赢榜单使用
    /**
     * allhit_scheme and all_scheme are Strings, so any ratio built from them needs both values
     * parsed, with all_scheme checked for zero before dividing.
     */
    private String allhit_scheme;
    private String all_scheme;
    /**
     * real_chance and nreal_chance are independent ints with no enforced relation between them.
     */
    private int real_chance;
    private int nreal_chance;
    /**
     * The unprefixed windowed set covers windows 3, 5, 7 and 10. Each window has one int chance
     * field and two String fields, hit_scheme and hitgo_scheme. For example, window 7 is read
     * through getC7_chance, getC7_hit_scheme and getC7_hitgo_scheme.
     */
    private int c3_chance;
    private String c3_hit_scheme;
    private String c3_hitgo_scheme;
    private int c5_chance;
    private String c5_hit_scheme;
    private String c5_hitgo_scheme;
    private int c7_chance;
    private String c7_hit_scheme;
    private String c7_hitgo_scheme;
    private int c10_chance;
    private String c10_hit_scheme;
    private String c10_hitgo_scheme;
    /**
     * The ya set repeats the windowed pattern with the prefix yac. For example, window 5 is
     * getYac5_chance, getYac5_hit_scheme and getYac5_hitgo_scheme. Its summary fields instead use
     * the prefix ya, as in yamax_c_chance and yaearnings_rate.
     */
    private int yac3_chance;
    private String yac3_hit_scheme;
    private String yac3_hitgo_scheme;
    private int yac5_chance;
    private String yac5_hit_scheme;
    private String yac5_hitgo_scheme;
    private int yac7_chance;
    private String yac7_hit_scheme;
    private String yac7_hitgo_scheme;
    private int yac10_chance;
    private String yac10_hit_scheme;
    private String yac10_hitgo_scheme;
    private int yamax_c_chance; // 最大连中次数
    private String yamax_c_str; // 最大连赢率
    private String yamax_c_num; // 连红场次
    /**
     * The earnings-rate pair for each set is two Strings with no derivation between them. Setting
     * yaearnings_rate leaves yaearnings_rate_normal unchanged.
     */
    private String yaearnings_rate;
    private String yaearnings_rate_normal;
    private String yacontinue_win_count; // 连赢场数

    /**
     * The jc set names its windows with jcc, as in getJcc5_chance, but its summary fields with jc,
     * as in getJcmax_c_chance. Adding a window means following both spellings.
     */
    private int jcc3_chance;
    private String jcc3_hit_scheme;
    private String jcc3_hitgo_scheme;
    private int jcc5_chance;
    private String jcc5_hit_scheme;
    private String jcc5_hitgo_scheme;
    private int jcc7_chance;
    private String jcc7_hit_scheme;
    private String jcc7_hitgo_scheme;
    private int jcc10_chance;
    private String jcc10_hit_scheme;
    private String jcc10_hitgo_scheme;
    private int jcmax_c_chance; // 最大命中
    private String jcmax_c_str; // 最大连赢率
    private String jcmax_c_num; // 连红场次
    private String jcearnings_rate;
    private String jcearnings_rate_normal;
    private String jccontinue_win_count; // 连赢场数

    /**
     * The profit set follows the same layout with prefix profitc for windows and profit for
     * summaries. The four sets together hold 48 windowed fields: four sets, four windows, and
     * three fields per window.
     */
    private int profitc3_chance;
    private String profitc3_hit_scheme;
    private String profitc3_hitgo_scheme;
    private int profitc5_chance;
    private String profitc5_hit_scheme;
    private String profitc5_hitgo_scheme;
    private int profitc7_chance;
    private String profitc7_hit_scheme;
    private String profitc7_hitgo_scheme;
    private int profitc10_chance;
    private String profitc10_hit_scheme;
    private String profitc10_hitgo_scheme;
    private int profitmax_c_chance; // 最大命中
    private String profitmax_c_str; // 最大连赢率
    private String profitmax_c_num; // 连红场次
    private String profitearnings_rate;
    private String profitearnings_rate_normal;
    private String profitcontinue_win_count; // 连赢场数

    private int max_all_hit; // 连赢场次
    private int profitmax_all_hit; // 赚钱榜单 连赢场次
    /**
     * hit_rate_isshow, c_chance_isshow and profitc_chance_isshow are ints. The class attaches no
     * meaning to particular values, so display code must agree with whatever the filling code
     * stores.
     */
    private int hit_rate_isshow; // 玩中就是赚 命中率百分比
    private int c_chance_isshow; // 玩中就是赚 连赢字段展示
    private int profitc_chance_isshow; // 赚钱榜 连赢字段展示

    /**
     * Through the JavaBeans naming rule, getEndTime and setEndTime expose a property named
     * endTime, while the field itself is named EndTime. Tools that bind by field name see a
     * different name than tools that bind through accessors.
     */
    private int EndTime;
    /**
     * getFREE_SEE_SCHEME_TIME yields a bean property named FREE_SEE_SCHEME_TIME, because
     * java.beans.Introspector keeps a name unchanged when its first two letters are uppercase.
     */
    private int FREE_SEE_SCHEME_TIME;

    /**
     * All accessors below store and return field values directly, without copying, validation or
     * null checks. A getter on a never-set field returns null or 0 as described at the field
     * declarations.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getAdd_time returns only add_time. Code that needs add_time1 or add_time_num must call their
     * own getters, since none of the three is derived from another.
     */
    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSpecialist_id() {
        return specialist_id;
    }

    public void setSpecialist_id(String specialist_id) {
        this.specialist_id = specialist_id;
    }

    public String getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(String competition_id) {
        this.competition_id = competition_id;
    }

    public String getMarket_type() {
        return market_type;
    }

    public void setMarket_type(String market_type) {
        this.market_type = market_type;
    }

    public String getMarket_type_new() {
        return market_type_new;
    }

    public void setMarket_type_new(String market_type_new) {
        this.market_type_new = market_type_new;
    }

    public String getPlay_type() {
        return play_type;
    }

    public void setPlay_type(String play_type) {
        this.play_type = play_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns coin as stored. A bean never given a coin value returns 0, which looks the same as
     * an explicit zero.
     */
    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_concede_points() {
        return is_concede_points;
    }

    public void setIs_concede_points(String is_concede_points) {
        this.is_concede_points = is_concede_points;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getGuess_status() {
        return guess_status;
    }

    public void setGuess_status(String guess_status) {
        this.guess_status = guess_status;
    }

    public String getSee_type() {
        return see_type;
    }

    public void setSee_type(String see_type) {
        this.see_type = see_type;
    }

    public String getSport_type() {
        return sport_type;
    }

    public void setSport_type(String sport_type) {
        this.sport_type = sport_type;
    }

    public int getIs_return() {
        return is_return;
    }

    public void setIs_return(int is_return) {
        this.is_return = is_return;
    }

    public String getChild_count() {
        return child_count;
    }

    public void setChild_count(String child_count) {
        this.child_count = child_count;
    }

    /**
     * Returns the stored Object reference itself, so a caller that mutates the returned structure
     * changes this bean's state as well.
     */
    public Object getUser_arr() {
        return user_arr;
    }

    /**
     * Stores whatever reference is passed, including null. Whether serialization later succeeds
     * depends on the runtime type of this object.
     */
    public void setUser_arr(Object user_arr) {
        this.user_arr = user_arr;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getChild_hit() {
        return child_hit;
    }

    public void setChild_hit(String child_hit) {
        this.child_hit = child_hit;
    }

    public String getChild_lose() {
        return child_lose;
    }

    public void setChild_lose(String child_lose) {
        this.child_lose = child_lose;
    }

    public String getChild_go() {
        return child_go;
    }

    public void setChild_go(String child_go) {
        this.child_go = child_go;
    }

    public String getIs_define() {
        return is_define;
    }

    public void setIs_define(String is_define) {
        this.is_define = is_define;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns the raw int exactly as stored. No scaling or bound is applied, so a caller that
     * formats it as a percentage must know the scale the filling code used.
     */
    public int getHit_rate() {
        return hit_rate;
    }

    public void setHit_rate(int hit_rate) {
        this.hit_rate = hit_rate;
    }

    public int getBest_continuous_hit() {
        return best_continuous_hit;
    }

    public void setBest_continuous_hit(int best_continuous_hit) {
        this.best_continuous_hit = best_continuous_hit;
    }

    public int getContinuous_hit() {
        return continuous_hit;
    }

    public void setContinuous_hit(int continuous_hit) {
        this.continuous_hit = continuous_hit;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSikey() {
        return sikey;
    }

    public void setSikey(String sikey) {
        this.sikey = sikey;
    }

    /**
     * max_c_chance belongs to the unprefixed summary fields; its ya, jc and profit counterparts
     * are separate fields with their own getters.
     */
    public int getMax_c_chance() {
        return max_c_chance;
    }

    public void setMax_c_chance(int max_c_chance) {
        this.max_c_chance = max_c_chance;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    /**
     * c_market_type is an int, while market_type and market_type_new are Strings, so the three
     * cannot be compared directly.
     */
    public int getC_market_type() {
        return c_market_type;
    }

    public void setC_market_type(int c_market_type) {
        this.c_market_type = c_market_type;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public String getHome_full() {
        return home_full;
    }

    public void setHome_full(String home_full) {
        this.home_full = home_full;
    }

    public String getAway_full() {
        return away_full;
    }

    public void setAway_full(String away_full) {
        this.away_full = away_full;
    }

    /**
     * Returns the status code only. The text and colour come from getMarket_status_str and
     * getMarket_status_str_color, which may disagree with it if the setters were called
     * inconsistently.
     */
    public int getMarket_status() {
        return market_status;
    }

    public void setMarket_status(int market_status) {
        this.market_status = market_status;
    }

    public String getJc_turn() {
        return jc_turn;
    }

    public void setJc_turn(String jc_turn) {
        this.jc_turn = jc_turn;
    }

    public String getBd_turn() {
        return bd_turn;
    }

    public void setBd_turn(String bd_turn) {
        this.bd_turn = bd_turn;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getCan_buy() {
        return can_buy;
    }

    public void setCan_buy(int can_buy) {
        this.can_buy = can_buy;
    }

    public int getIs_package() {
        return is_package;
    }

    public void setIs_package(int is_package) {
        this.is_package = is_package;
    }

    public String getScheme_type_icon() {
        return scheme_type_icon;
    }

    public void setScheme_type_icon(String scheme_type_icon) {
        this.scheme_type_icon = scheme_type_icon;
    }

    /**
     * Returns the colour as an int, unlike getBuy_str_color, which returns a String.
     */
    public int getMarket_status_str_color() {
        return market_status_str_color;
    }

    public void setMarket_status_str_color(int market_status_str_color) {
        this.market_status_str_color = market_status_str_color;
    }

    public String getMarket_status_str() {
        return market_status_str;
    }

    public void setMarket_status_str(String market_status_str) {
        this.market_status_str = market_status_str;
    }

    /**
     * Returns add_time_num as a String. Callers that treat it as a number must parse it and handle
     * null or malformed text themselves.
     */
    public String getAdd_time_num() {
        return add_time_num;
    }

    public void setAdd_time_num(String add_time_num) {
        this.add_time_num = add_time_num;
    }

    public String getAdd_time1() {
        return add_time1;
    }

    public void setAdd_time1(String add_time1) {
        this.add_time1 = add_time1;
    }

    public String getMatch_date_old() {
        return match_date_old;
    }

    public void setMatch_date_old(String match_date_old) {
        this.match_date_old = match_date_old;
    }

    public String getType_str() {
        return type_str;
    }

    public void setType_str(String type_str) {
        this.type_str = type_str;
    }

    /**
     * The windowed accessors from here to the profit set are identical in shape. Each window's
     * chance getter returns an int, and its hit and hitgo getters return Strings.
     */
    public String getC3_hit_scheme() {
        return c3_hit_scheme;
    }

    public void setC3_hit_scheme(String c3_hit_scheme) {
        this.c3_hit_scheme = c3_hit_scheme;
    }

    public String getC3_hitgo_scheme() {
        return c3_hitgo_scheme;
    }

    public void setC3_hitgo_scheme(String c3_hitgo_scheme) {
        this.c3_hitgo_scheme = c3_hitgo_scheme;
    }

    public int getC3_chance() {
        return c3_chance;
    }

    public void setC3_chance(int c3_chance) {
        this.c3_chance = c3_chance;
    }

    public String getC5_hit_scheme() {
        return c5_hit_scheme;
    }

    public void setC5_hit_scheme(String c5_hit_scheme) {
        this.c5_hit_scheme = c5_hit_scheme;
    }

    public String getC5_hitgo_scheme() {
        return c5_hitgo_scheme;
    }

    public void setC5_hitgo_scheme(String c5_hitgo_scheme) {
        this.c5_hitgo_scheme = c5_hitgo_scheme;
    }

    public int getC5_chance() {
        return c5_chance;
    }

    public void setC5_chance(int c5_chance) {
        this.c5_chance = c5_chance;
    }

    public String getC7_hit_scheme() {
        return c7_hit_scheme;
    }

    public void setC7_hit_scheme(String c7_hit_scheme) {
        this.c7_hit_scheme = c7_hit_scheme;
    }

    public String getC7_hitgo_scheme() {
        return c7_hitgo_scheme;
    }

    public void setC7_hitgo_scheme(String c7_hitgo_scheme) {
        this.c7_hitgo_scheme = c7_hitgo_scheme;
    }

    public int getC7_chance() {
        return c7_chance;
    }

    public void setC7_chance(int c7_chance) {
        this.c7_chance = c7_chance;
    }

    public String getC10_hit_scheme() {
        return c10_hit_scheme;
    }

    public void setC10_hit_scheme(String c10_hit_scheme) {
        this.c10_hit_scheme = c10_hit_scheme;
    }

    public String getC10_hitgo_scheme() {
        return c10_hitgo_scheme;
    }

    public void setC10_hitgo_scheme(String c10_hitgo_scheme) {
        this.c10_hitgo_scheme = c10_hitgo_scheme;
    }

    public int getC10_chance() {
        return c10_chance;
    }

    public void setC10_chance(int c10_chance) {
        this.c10_chance = c10_chance;
    }

    /**
     * Returns max_c_str unchanged. It is unrelated in storage to max_c_chance, so a displayed text
     * and a sorted count can differ if set inconsistently.
     */
    public String getMax_c_str() {
        return max_c_str;
    }

    public void setMax_c_str(String max_c_str) {
        this.max_c_str = max_c_str;
    }

    public String getMax_c_num() {
        return max_c_num;
    }

    public void setMax_c_num(String max_c_num) {
        this.max_c_num = max_c_num;
    }

    public String getEarnings_rate() {
        return earnings_rate;
    }

    public void setEarnings_rate(String earnings_rate) {
        this.earnings_rate = earnings_rate;
    }

    public String getEarnings_rate_normal() {
        return earnings_rate_normal;
    }

    public void setEarnings_rate_normal(String earnings_rate_normal) {
        this.earnings_rate_normal = earnings_rate_normal;
    }

    public String getContinue_win_count() {
        return continue_win_count;
    }

    public void setContinue_win_count(String continue_win_count) {
        this.continue_win_count = continue_win_count;
    }

    public String getAllhit_scheme() {
        return allhit_scheme;
    }

    public void setAllhit_scheme(String allhit_scheme) {
        this.allhit_scheme = allhit_scheme;
    }

    public String getAll_scheme() {
        return all_scheme;
    }

    public void setAll_scheme(String all_scheme) {
        this.all_scheme = all_scheme;
    }

    public String getHitgo_scheme() {
        return hitgo_scheme;
    }

    public void setHitgo_scheme(String hitgo_scheme) {
        this.hitgo_scheme = hitgo_scheme;
    }

    /**
     * real_chance and nreal_chance accessors are independent. Setting one does not adjust the
     * other.
     */
    public int getReal_chance() {
        return real_chance;
    }

    public void setReal_chance(int real_chance) {
        this.real_chance = real_chance;
    }

    public int getNreal_chance() {
        return nreal_chance;
    }

    public void setNreal_chance(int nreal_chance) {
        this.nreal_chance = nreal_chance;
    }

    /**
     * Accessors for the ya windows follow. Window 10 in this set maps to getYac10_chance,
     * getYac10_hit_scheme and getYac10_hitgo_scheme.
     */
    public String getYac3_hit_scheme() {
        return yac3_hit_scheme;
    }

    public void setYac3_hit_scheme(String yac3_hit_scheme) {
        this.yac3_hit_scheme = yac3_hit_scheme;
    }

    public String getYac3_hitgo_scheme() {
        return yac3_hitgo_scheme;
    }

    public void setYac3_hitgo_scheme(String yac3_hitgo_scheme) {
        this.yac3_hitgo_scheme = yac3_hitgo_scheme;
    }

    public int getYac3_chance() {
        return yac3_chance;
    }

    public void setYac3_chance(int yac3_chance) {
        this.yac3_chance = yac3_chance;
    }

    public String getYac5_hit_scheme() {
        return yac5_hit_scheme;
    }

    public void setYac5_hit_scheme(String yac5_hit_scheme) {
        this.yac5_hit_scheme = yac5_hit_scheme;
    }

    public String getYac5_hitgo_scheme() {
        return yac5_hitgo_scheme;
    }

    public void setYac5_hitgo_scheme(String yac5_hitgo_scheme) {
        this.yac5_hitgo_scheme = yac5_hitgo_scheme;
    }

    public int getYac5_chance() {
        return yac5_chance;
    }

    public void setYac5_chance(int yac5_chance) {
        this.yac5_chance = yac5_chance;
    }

    public String getYac7_hit_scheme() {
        return yac7_hit_scheme;
    }

    public void setYac7_hit_scheme(String yac7_hit_scheme) {
        this.yac7_hit_scheme = yac7_hit_scheme;
    }

    public String getYac7_hitgo_scheme() {
        return yac7_hitgo_scheme;
    }

    public void setYac7_hitgo_scheme(String yac7_hitgo_scheme) {
        this.yac7_hitgo_scheme = yac7_hitgo_scheme;
    }

    public int getYac7_chance() {
        return yac7_chance;
    }

    public void setYac7_chance(int yac7_chance) {
        this.yac7_chance = yac7_chance;
    }

    public String getYac10_hit_scheme() {
        return yac10_hit_scheme;
    }

    public void setYac10_hit_scheme(String yac10_hit_scheme) {
        this.yac10_hit_scheme = yac10_hit_scheme;
    }

    public String getYac10_hitgo_scheme() {
        return yac10_hitgo_scheme;
    }

    public void setYac10_hitgo_scheme(String yac10_hitgo_scheme) {
        this.yac10_hitgo_scheme = yac10_hitgo_scheme;
    }

    public int getYac10_chance() {
        return yac10_chance;
    }

    public void setYac10_chance(int yac10_chance) {
        this.yac10_chance = yac10_chance;
    }

    /**
     * The ya summary accessors drop the c from the prefix: getYamax_c_chance, not
     * getYacmax_c_chance.
     */
    public int getYamax_c_chance() {
        return yamax_c_chance;
    }

    public void setYamax_c_chance(int yamax_c_chance) {
        this.yamax_c_chance = yamax_c_chance;
    }

    public String getYamax_c_str() {
        return yamax_c_str;
    }

    public void setYamax_c_str(String yamax_c_str) {
        this.yamax_c_str = yamax_c_str;
    }

    public String getYamax_c_num() {
        return yamax_c_num;
    }

    public void setYamax_c_num(String yamax_c_num) {
        this.yamax_c_num = yamax_c_num;
    }

    public String getYaearnings_rate() {
        return yaearnings_rate;
    }

    public void setYaearnings_rate(String yaearnings_rate) {
        this.yaearnings_rate = yaearnings_rate;
    }

    public String getYaearnings_rate_normal() {
        return yaearnings_rate_normal;
    }

    public void setYaearnings_rate_normal(String yaearnings_rate_normal) {
        this.yaearnings_rate_normal = yaearnings_rate_normal;
    }

    public String getYacontinue_win_count() {
        return yacontinue_win_count;
    }

    public void setYacontinue_win_count(String yacontinue_win_count) {
        this.yacontinue_win_count = yacontinue_win_count;
    }

    /**
     * Accessors for the jc windows use jcc, for example getJcc3_hit_scheme, while the summary
     * accessors further down use jc.
     */
    public String getJcc3_hit_scheme() {
        return jcc3_hit_scheme;
    }

    public void setJcc3_hit_scheme(String jcc3_hit_scheme) {
        this.jcc3_hit_scheme = jcc3_hit_scheme;
    }

    public String getJcc3_hitgo_scheme() {
        return jcc3_hitgo_scheme;
    }

    public void setJcc3_hitgo_scheme(String jcc3_hitgo_scheme) {
        this.jcc3_hitgo_scheme = jcc3_hitgo_scheme;
    }

    public int getJcc3_chance() {
        return jcc3_chance;
    }

    public void setJcc3_chance(int jcc3_chance) {
        this.jcc3_chance = jcc3_chance;
    }

    public String getJcc5_hit_scheme() {
        return jcc5_hit_scheme;
    }

    public void setJcc5_hit_scheme(String jcc5_hit_scheme) {
        this.jcc5_hit_scheme = jcc5_hit_scheme;
    }

    public String getJcc5_hitgo_scheme() {
        return jcc5_hitgo_scheme;
    }

    public void setJcc5_hitgo_scheme(String jcc5_hitgo_scheme) {
        this.jcc5_hitgo_scheme = jcc5_hitgo_scheme;
    }

    public int getJcc5_chance() {
        return jcc5_chance;
    }

    public void setJcc5_chance(int jcc5_chance) {
        this.jcc5_chance = jcc5_chance;
    }

    public String getJcc7_hit_scheme() {
        return jcc7_hit_scheme;
    }

    public void setJcc7_hit_scheme(String jcc7_hit_scheme) {
        this.jcc7_hit_scheme = jcc7_hit_scheme;
    }

    public String getJcc7_hitgo_scheme() {
        return jcc7_hitgo_scheme;
    }

    public void setJcc7_hitgo_scheme(String jcc7_hitgo_scheme) {
        this.jcc7_hitgo_scheme = jcc7_hitgo_scheme;
    }

    public int getJcc7_chance() {
        return jcc7_chance;
    }

    public void setJcc7_chance(int jcc7_chance) {
        this.jcc7_chance = jcc7_chance;
    }

    public String getJcc10_hit_scheme() {
        return jcc10_hit_scheme;
    }

    public void setJcc10_hit_scheme(String jcc10_hit_scheme) {
        this.jcc10_hit_scheme = jcc10_hit_scheme;
    }

    public String getJcc10_hitgo_scheme() {
        return jcc10_hitgo_scheme;
    }

    public void setJcc10_hitgo_scheme(String jcc10_hitgo_scheme) {
        this.jcc10_hitgo_scheme = jcc10_hitgo_scheme;
    }

    public int getJcc10_chance() {
        return jcc10_chance;
    }

    public void setJcc10_chance(int jcc10_chance) {
        this.jcc10_chance = jcc10_chance;
    }

    /**
     * Returns the jc set's max streak count as an int. Its text form is a separate String from
     * getJcmax_c_str.
     */
    public int getJcmax_c_chance() {
        return jcmax_c_chance;
    }

    public void setJcmax_c_chance(int jcmax_c_chance) {
        this.jcmax_c_chance = jcmax_c_chance;
    }

    public String getJcmax_c_str() {
        return jcmax_c_str;
    }

    public void setJcmax_c_str(String jcmax_c_str) {
        this.jcmax_c_str = jcmax_c_str;
    }

    public String getJcmax_c_num() {
        return jcmax_c_num;
    }

    public void setJcmax_c_num(String jcmax_c_num) {
        this.jcmax_c_num = jcmax_c_num;
    }

    public String getJcearnings_rate() {
        return jcearnings_rate;
    }

    public void setJcearnings_rate(String jcearnings_rate) {
        this.jcearnings_rate = jcearnings_rate;
    }

    public String getJcearnings_rate_normal() {
        return jcearnings_rate_normal;
    }

    public void setJcearnings_rate_normal(String jcearnings_rate_normal) {
        this.jcearnings_rate_normal = jcearnings_rate_normal;
    }

    public String getJccontinue_win_count() {
        return jccontinue_win_count;
    }

    public void setJccontinue_win_count(String jccontinue_win_count) {
        this.jccontinue_win_count = jccontinue_win_count;
    }

    /**
     * Accessors for the profit windows use profitc, for example getProfitc7_chance, while the
     * summaries use profit.
     */
    public String getProfitc3_hit_scheme() {
        return profitc3_hit_scheme;
    }

    public void setProfitc3_hit_scheme(String profitc3_hit_scheme) {
        this.profitc3_hit_scheme = profitc3_hit_scheme;
    }

    public String getProfitc3_hitgo_scheme() {
        return profitc3_hitgo_scheme;
    }

    public void setProfitc3_hitgo_scheme(String profitc3_hitgo_scheme) {
        this.profitc3_hitgo_scheme = profitc3_hitgo_scheme;
    }

    public int getProfitc3_chance() {
        return profitc3_chance;
    }

    public void setProfitc3_chance(int profitc3_chance) {
        this.profitc3_chance = profitc3_chance;
    }

    public String getProfitc5_hit_scheme() {
        return profitc5_hit_scheme;
    }

    public void setProfitc5_hit_scheme(String profitc5_hit_scheme) {
        this.profitc5_hit_scheme = profitc5_hit_scheme;
    }

    public String getProfitc5_hitgo_scheme() {
        return profitc5_hitgo_scheme;
    }

    public void setProfitc5_hitgo_scheme(String profitc5_hitgo_scheme) {
        this.profitc5_hitgo_scheme = profitc5_hitgo_scheme;
    }

    public int getProfitc5_chance() {
        return profitc5_chance;
    }

    public void setProfitc5_chance(int profitc5_chance) {
        this.profitc5_chance = profitc5_chance;
    }

    public String getProfitc7_hit_scheme() {
        return profitc7_hit_scheme;
    }

    public void setProfitc7_hit_scheme(String profitc7_hit_scheme) {
        this.profitc7_hit_scheme = profitc7_hit_scheme;
    }

    public String getProfitc7_hitgo_scheme() {
        return profitc7_hitgo_scheme;
    }

    public void setProfitc7_hitgo_scheme(String profitc7_hitgo_scheme) {
        this.profitc7_hitgo_scheme = profitc7_hitgo_scheme;
    }

    public int getProfitc7_chance() {
        return profitc7_chance;
    }

    public void setProfitc7_chance(int profitc7_chance) {
        this.profitc7_chance = profitc7_chance;
    }

    public String getProfitc10_hit_scheme() {
        return profitc10_hit_scheme;
    }

    public void setProfitc10_hit_scheme(String profitc10_hit_scheme) {
        this.profitc10_hit_scheme = profitc10_hit_scheme;
    }

    public String getProfitc10_hitgo_scheme() {
        return profitc10_hitgo_scheme;
    }

    public void setProfitc10_hitgo_scheme(String profitc10_hitgo_scheme) {
        this.profitc10_hitgo_scheme = profitc10_hitgo_scheme;
    }

    public int getProfitc10_chance() {
        return profitc10_chance;
    }

    public void setProfitc10_chance(int profitc10_chance) {
        this.profitc10_chance = profitc10_chance;
    }

    /**
     * Returns the profit set's max streak as an int, independent of the unprefixed max_c_chance.
     */
    public int getProfitmax_c_chance() {
        return profitmax_c_chance;
    }

    public void setProfitmax_c_chance(int profitmax_c_chance) {
        this.profitmax_c_chance = profitmax_c_chance;
    }

    public String getProfitmax_c_str() {
        return profitmax_c_str;
    }

    public void setProfitmax_c_str(String profitmax_c_str) {
        this.profitmax_c_str = profitmax_c_str;
    }

    public String getProfitmax_c_num() {
        return profitmax_c_num;
    }

    public void setProfitmax_c_num(String profitmax_c_num) {
        this.profitmax_c_num = profitmax_c_num;
    }

    public String getProfitearnings_rate() {
        return profitearnings_rate;
    }

    public void setProfitearnings_rate(String profitearnings_rate) {
        this.profitearnings_rate = profitearnings_rate;
    }

    public String getProfitearnings_rate_normal() {
        return profitearnings_rate_normal;
    }

    public void setProfitearnings_rate_normal(String profitearnings_rate_normal) {
        this.profitearnings_rate_normal = profitearnings_rate_normal;
    }

    public String getProfitcontinue_win_count() {
        return profitcontinue_win_count;
    }

    public void setProfitcontinue_win_count(String profitcontinue_win_count) {
        this.profitcontinue_win_count = profitcontinue_win_count;
    }

    /**
     * max_all_hit and profitmax_all_hit are separate ints. Reading one never reflects a change
     * made to the other.
     */
    public int getMax_all_hit() {
        return max_all_hit;
    }

    public void setMax_all_hit(int max_all_hit) {
        this.max_all_hit = max_all_hit;
    }

    public int getProfitmax_all_hit() {
        return profitmax_all_hit;
    }

    public void setProfitmax_all_hit(int profitmax_all_hit) {
        this.profitmax_all_hit = profitmax_all_hit;
    }

    /**
     * Returns the stored int flag as is. Unset, it reads 0.
     */
    public int getHit_rate_isshow() {
        return hit_rate_isshow;
    }

    public void setHit_rate_isshow(int hit_rate_isshow) {
        this.hit_rate_isshow = hit_rate_isshow;
    }

    public int getC_chance_isshow() {
        return c_chance_isshow;
    }

    public void setC_chance_isshow(int c_chance_isshow) {
        this.c_chance_isshow = c_chance_isshow;
    }

    public int getProfitc_chance_isshow() {
        return profitc_chance_isshow;
    }

    public void setProfitc_chance_isshow(int profitc_chance_isshow) {
        this.profitc_chance_isshow = profitc_chance_isshow;
    }

    /**
     * buy_str, buy_match_str and buy_str_color are set independently, so the colour shown with a
     * buy label is whatever was last stored, not something derived from the label.
     */
    public String getBuy_str() {
        return buy_str;
    }

    public void setBuy_str(String buy_str) {
        this.buy_str = buy_str;
    }

    public String getBuy_str_color() {
        return buy_str_color;
    }

    public void setBuy_str_color(String buy_str_color) {
        this.buy_str_color = buy_str_color;
    }

    /**
     * Returns the int state as stored, 0 when never set.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Reads the field named EndTime through the accessor pair whose JavaBeans property name is
     * endTime.
     */
    public int getEndTime() {
        return EndTime;
    }

    /**
     * The parameter endTime differs from the field EndTime only by case, which is why the
     * assignment needs no this prefix. Renaming the parameter to EndTime would shadow the field,
     * turning the line into a self-assignment that leaves the field at 0.
     */
    public void setEndTime(int endTime) {
        EndTime = endTime;
    }

    /**
     * Returns the stored int, which is 0 if the setter was never called.
     */
    public int getFREE_SEE_SCHEME_TIME() {
        return FREE_SEE_SCHEME_TIME;
    }

    /**
     * The parameter has the same name as the field, so the this prefix is required. Without it the
     * assignment would target the parameter and the field would stay 0.
     */
    public void setFREE_SEE_SCHEME_TIME(int FREE_SEE_SCHEME_TIME) {
        this.FREE_SEE_SCHEME_TIME = FREE_SEE_SCHEME_TIME;
    }

    /**
     * Returns buy_match_str independently of buy_str. The bean does not combine or prefer either
     * label.
     */
    public String getBuy_match_str() {
        return buy_match_str;
    }

    public void setBuy_match_str(String buy_match_str) {
        this.buy_match_str = buy_match_str;
    }

    /**
     * Returns list_type as an int, 0 when never set, which callers cannot distinguish from an
     * explicit 0.
     */
    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }

    /**
     * Returns the same List instance the bean holds, or null if none was set. Callers iterating it
     * must handle null, and changes made through the result change this bean.
     */
    public List<String> getLabel2() {
        return label2;
    }

    /**
     * Stores the caller's List reference without copying, so later changes the caller makes to
     * that list show up through getLabel2.
     */
    public void setLabel2(List<String> label2) {
        this.label2 = label2;
    }
}
