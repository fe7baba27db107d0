/*
 * Plain data holders for a recommended plan. The outer object carries an int code, one InfoBean
 * and a list of SchemeListBean entries, and each nested type is private fields with one getter and
 * one setter apiece. No method computes, validates or converts anything: every getter returns what
 * the last setter stored, or the Java default (0 for int, null for references) if that setter
 * never ran. The outer object and its nested types share nothing beyond the references the outer
 * setters receive, and no call order is required. Numeric-looking values are mostly declared
 * String and only some are int, so each field's declared type decides how callers must read it.
 */
package com.rentenex.zebra.home.bean;

import java.util.List;

/**
 * Top-level holder. With no declared constructor it gets Java's implicit public no-arg
 * constructor, so a new instance has code 0, info null and scheme_list null until the setters run.
 * It defines no equals or hashCode, so two instances with identical content are unequal under
 * equals.
 */
public class RecommendPlanBean {

    /**
     * Declared int rather than Integer, so a value never set reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int code;
    /**
     * The single nested InfoBean. It stays null until setInfo runs, so callers reading its fields
     * must check it for null first.
     */
    private InfoBean info;
    /**
     * The entry list is never initialised here, so it can be null as well as empty. Callers that
     * iterate it have to handle both cases.
     */
    private List<SchemeListBean> scheme_list;

    /**
     * Returns the primitive directly; for a fresh instance this is 0.
     */
    public int getCode() {
        return code;
    }

    /**
     * Accepts any int, including negatives; no range is enforced.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the same InfoBean reference that was stored, so field changes made through it alter
     * this object's info.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * Stores the reference as given; passing null makes getInfo return null again.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Returns the stored List reference, not a copy, so additions or removals through it change
     * this object's contents for every holder of it.
     */
    public List<SchemeListBean> getScheme_list() {
        return scheme_list;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list show up here,
     * and passing null clears the field.
     */
    public void setScheme_list(List<SchemeListBean> scheme_list) {
        this.scheme_list = scheme_list;
    }

    /**
     * Static nested class, so it can be created without a RecommendPlanBean instance. It holds
     * text, counters and display switches as flat fields with no derived values. For example,
     * max_c_chance is stored as given and is never computed from c3_chance through c10_chance.
     */
    public static class InfoBean {

        private String id;
        private String name;
        /**
         * price, num and real_price are Strings. Any arithmetic on them needs an explicit parse by
         * the caller, and a null or non-numeric value makes Integer.parseInt or Double.parseDouble
         * throw.
         */
        private String price;
        private String num;
        /**
         * created_at and updated_at are raw Strings. Nothing parses them or checks their order, so
         * updated_at is not guaranteed to come after created_at.
         */
        private String created_at;
        private String updated_at;
        /**
         * status, isuse and the other flag-like fields declared String hold text, so comparing
         * them needs String.equals; == would compare references.
         */
        private String status;
        private String isuse;
        private String type;
        private String sort;
        /**
         * pnum is a String independent of num; setting one never changes the other.
         */
        private String pnum;
        private String real_price;
        private String specialid;
        private String vip_category;
        private String desc;
        private String ismonth;
        /**
         * cycletime and cycletype are separate Strings with no link between them, so a caller can
         * set one and leave the other null.
         */
        private String cycletime;
        private String cycletype;
        /**
         * Declared as Object, unlike the String icon in SchemeListBean. Whatever was set comes
         * back untyped, and callers must check its runtime type before casting.
         */
        private Object icon;
        private String scheme_type;
        private String sport_type;
        private String continuous_hit;
        private String lately_match;
        private String hit_match;
        private String best_continuous_hit;
        /**
         * String here, whereas SchemeListBean.hit_rate is int. Code that copies values between the
         * two types needs a conversion in one direction or the other.
         */
        private String hit_rate;
        private String allhit_scheme;
        private String all_scheme;
        private String hitgo_scheme;
        private String real_chance;
        private String nreal_chance;
        private String is_top;
        private String short_word;
        private String banner_show_recommend;
        private String banner_show_viparea;
        private String earnings_rate;
        /**
         * Declared int, while earnings_rate just above is String. The two are independent fields,
         * and neither is kept in step with the other.
         */
        private int earnings_rate_normal;
        private String banner_url;
        /**
         * c3, c5, c7 and c10 each get the same trio: a hit_scheme String, a hitgo_scheme String
         * and an int chance. The four trios are separate, and setting one never touches another or
         * max_c_chance.
         */
        private String c3_hit_scheme;
        private String c3_hitgo_scheme;
        private int c3_chance;
        private String c5_hit_scheme;
        private String c5_hitgo_scheme;
        private int c5_chance;
        private String c7_hit_scheme;
        private String c7_hitgo_scheme;
        private int c7_chance;
        private String c10_hit_scheme;
        private String c10_hitgo_scheme;
        private int c10_chance;
        /**
         * max_c_chance is int, while max_c_str and max_c_num are String. Nothing ties the three
         * together, so a caller can set values that disagree.
         */
        private int max_c_chance;
        private String max_c_str;
        private String max_c_num;
        private int max_all_hit;
        /**
         * These int switches default to 0 when never set. A reader therefore sees 0 both for an
         * explicit 0 and for a value that was never supplied.
         */
        private int earnings_rate_isshow;
        private int c_chance_isshow;
        private int profit_show_banner;
        /**
         * The field name starts with an upper-case letter, but its accessors getSchemeTrend and
         * setSchemeTrend give java.beans.Introspector the property name schemeTrend. Tools that
         * work from field names see SchemeTrend instead, so renaming either side can break one of
         * the two kinds of mapping.
         */
        private List<String> SchemeTrend;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsuse() {
            return isuse;
        }

        public void setIsuse(String isuse) {
            this.isuse = isuse;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getPnum() {
            return pnum;
        }

        public void setPnum(String pnum) {
            this.pnum = pnum;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        public String getSpecialid() {
            return specialid;
        }

        public void setSpecialid(String specialid) {
            this.specialid = specialid;
        }

        public String getVip_category() {
            return vip_category;
        }

        public void setVip_category(String vip_category) {
            this.vip_category = vip_category;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIsmonth() {
            return ismonth;
        }

        public void setIsmonth(String ismonth) {
            this.ismonth = ismonth;
        }

        public String getCycletime() {
            return cycletime;
        }

        public void setCycletime(String cycletime) {
            this.cycletime = cycletime;
        }

        public String getCycletype() {
            return cycletype;
        }

        public void setCycletype(String cycletype) {
            this.cycletype = cycletype;
        }

        /**
         * Returns the stored Object as is. For example, if a String was set, the caller gets it
         * back typed only as Object and must cast it.
         */
        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public String getScheme_type() {
            return scheme_type;
        }

        public void setScheme_type(String scheme_type) {
            this.scheme_type = scheme_type;
        }

        public String getSport_type() {
            return sport_type;
        }

        public void setSport_type(String sport_type) {
            this.sport_type = sport_type;
        }

        public String getContinuous_hit() {
            return continuous_hit;
        }

        public void setContinuous_hit(String continuous_hit) {
            this.continuous_hit = continuous_hit;
        }

        public String getLately_match() {
            return lately_match;
        }

        public void setLately_match(String lately_match) {
            this.lately_match = lately_match;
        }

        public String getHit_match() {
            return hit_match;
        }

        public void setHit_match(String hit_match) {
            this.hit_match = hit_match;
        }

        public String getBest_continuous_hit() {
            return best_continuous_hit;
        }

        public void setBest_continuous_hit(String best_continuous_hit) {
            this.best_continuous_hit = best_continuous_hit;
        }

        /**
         * Returns the raw text without parsing. For example, a stored "75" stays the String "75"
         * and cannot be compared numerically with SchemeListBean's int hit_rate until it is
         * parsed.
         */
        public String getHit_rate() {
            return hit_rate;
        }

        public void setHit_rate(String hit_rate) {
            this.hit_rate = hit_rate;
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

        public String getReal_chance() {
            return real_chance;
        }

        public void setReal_chance(String real_chance) {
            this.real_chance = real_chance;
        }

        public String getNreal_chance() {
            return nreal_chance;
        }

        public void setNreal_chance(String nreal_chance) {
            this.nreal_chance = nreal_chance;
        }

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public String getShort_word() {
            return short_word;
        }

        public void setShort_word(String short_word) {
            this.short_word = short_word;
        }

        public String getBanner_show_recommend() {
            return banner_show_recommend;
        }

        public void setBanner_show_recommend(String banner_show_recommend) {
            this.banner_show_recommend = banner_show_recommend;
        }

        public String getBanner_show_viparea() {
            return banner_show_viparea;
        }

        public void setBanner_show_viparea(String banner_show_viparea) {
            this.banner_show_viparea = banner_show_viparea;
        }

        public String getEarnings_rate() {
            return earnings_rate;
        }

        public void setEarnings_rate(String earnings_rate) {
            this.earnings_rate = earnings_rate;
        }

        /**
         * Returns the int as stored; it is not derived from the String earnings_rate.
         */
        public int getEarnings_rate_normal() {
            return earnings_rate_normal;
        }

        public void setEarnings_rate_normal(int earnings_rate_normal) {
            this.earnings_rate_normal = earnings_rate_normal;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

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

        public int getMax_c_chance() {
            return max_c_chance;
        }

        public void setMax_c_chance(int max_c_chance) {
            this.max_c_chance = max_c_chance;
        }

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

        public int getMax_all_hit() {
            return max_all_hit;
        }

        public void setMax_all_hit(int max_all_hit) {
            this.max_all_hit = max_all_hit;
        }

        public int getEarnings_rate_isshow() {
            return earnings_rate_isshow;
        }

        public void setEarnings_rate_isshow(int earnings_rate_isshow) {
            this.earnings_rate_isshow = earnings_rate_isshow;
        }

        public int getC_chance_isshow() {
            return c_chance_isshow;
        }

        public void setC_chance_isshow(int c_chance_isshow) {
            this.c_chance_isshow = c_chance_isshow;
        }

        public int getProfit_show_banner() {
            return profit_show_banner;
        }

        public void setProfit_show_banner(int profit_show_banner) {
            this.profit_show_banner = profit_show_banner;
        }

        /**
         * Returns the stored list reference, so a caller that adds to it changes this bean's
         * contents directly.
         */
        public List<String> getSchemeTrend() {
            return SchemeTrend;
        }

        /**
         * Stores the given reference. Passing null makes getSchemeTrend return null rather than an
         * empty list.
         */
        public void setSchemeTrend(List<String> SchemeTrend) {
            this.SchemeTrend = SchemeTrend;
        }
    }

    /**
     * Static nested class for one entry of scheme_list. Like InfoBean, it only stores values, with
     * an implicit no-arg constructor and no validation. Several names repeat from InfoBean with
     * different declared types (hit_rate, icon), so the two classes cannot be filled from each
     * other field for field without conversions.
     */
    public static class SchemeListBean {

        private String id;
        private String title;
        private String add_time;
        private String specialist_id;
        private String competition_id;
        private String market_type;
        private String type;
        /**
         * coin and click_num are int, so they start at 0 and are never null. The largest value
         * they can hold is 2,147,483,647.
         */
        private int coin;
        private int click_num;
        private String is_top;
        private String is_concede_points;
        private String guess_status;
        private String see_type;
        private String sport_type;
        /**
         * is_return is int, while is_top and is_concede_points above are String. The int is
         * compared numerically and the String fields with String.equals.
         */
        private int is_return;
        private String s_id;
        private String name;
        private String level;
        /**
         * int here but String in InfoBean, so an entry's value can be compared numerically without
         * parsing.
         */
        private int hit_rate;
        private String best_continuous_hit;
        private String continuous_hit;
        private String identity;
        /**
         * A String icon, in contrast to the Object icon in InfoBean, so no cast is needed on read.
         */
        private String icon;
        private String sikey;
        private int max_c_chance;
        /**
         * cid and c_market_type are int, while competition_id and market_type are String. Each is
         * stored on its own, and nothing keeps the int and String fields consistent.
         */
        private int cid;
        private int c_market_type;
        private String home;
        private String away;
        private String league;
        private String match_date;
        private String home_full;
        private String away_full;
        /**
         * market_status (int) and market_status_str (String) are separate fields. Setting one does
         * not update the other, so code that branches on the number and displays the text can see
         * them disagree if only one was set.
         */
        private int market_status;
        /**
         * is_buy, can_buy and is_package are int and default to 0 when never set.
         */
        private int is_buy;
        private int can_buy;
        private int is_package;
        private String market_status_str;
        /**
         * add_time1 and match_date_old are independent Strings next to add_time and match_date;
         * none of them is derived from another in this class.
         */
        private String add_time1;
        private String match_date_old;
        private String type_str;
        /**
         * The same four c3/c5/c7/c10 trios as InfoBean, each two Strings plus an int chance,
         * stored independently of max_c_chance.
         */
        private String c3_hit_scheme;
        private String c3_hitgo_scheme;
        private int c3_chance;
        private String c5_hit_scheme;
        private String c5_hitgo_scheme;
        private int c5_chance;
        private String c7_hit_scheme;
        private String c7_hitgo_scheme;
        private int c7_chance;
        private String c10_hit_scheme;
        private String c10_hitgo_scheme;
        private int c10_chance;
        /**
         * As in InfoBean, max_c_str and max_c_num are String and max_c_chance, declared above, is
         * int, with no link between them.
         */
        private String max_c_str;
        private String max_c_num;
        private int max_all_hit;
        /**
         * hit_rate_isshow and c_chance_isshow are int switches that default to 0.
         */
        private int hit_rate_isshow;
        private int c_chance_isshow;
        /**
         * buy_str and buy_str_color are plain Strings. The colour text is not parsed or checked
         * here, so any format conversion happens wherever it is used.
         */
        private String buy_str;
        private String buy_str_color;
        private int state;
        /**
         * EndTime starts with an upper-case letter, and its accessors getEndTime and setEndTime
         * give the bean property endTime, which differs from the field name by case. As an int it
         * holds at most 2,147,483,647.
         */
        private int EndTime;
        /**
         * java.beans.Introspector leaves a name unchanged when its first two letters are upper
         * case. The property name from getFREE_SEE_SCHEME_TIME therefore matches this field
         * exactly, unlike EndTime.
         */
        private int FREE_SEE_SCHEME_TIME;
        private String buy_match_str;
        /**
         * list_type is int and starts at 0 when never set.
         */
        private int list_type;
        /**
         * label2 stays null until setLabel2 runs; it is never replaced by an empty list here.
         */
        private List<String> label2;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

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
         * Returns an int, so callers get 0 when the value was never set.
         */
        public int getHit_rate() {
            return hit_rate;
        }

        public void setHit_rate(int hit_rate) {
            this.hit_rate = hit_rate;
        }

        public String getBest_continuous_hit() {
            return best_continuous_hit;
        }

        public void setBest_continuous_hit(String best_continuous_hit) {
            this.best_continuous_hit = best_continuous_hit;
        }

        public String getContinuous_hit() {
            return continuous_hit;
        }

        public void setContinuous_hit(String continuous_hit) {
            this.continuous_hit = continuous_hit;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        /**
         * Returns the String as stored; null when never set.
         */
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
         * Returns only the int status; the matching text comes from getMarket_status_str and is
         * not derived from this value.
         */
        public int getMarket_status() {
            return market_status;
        }

        public void setMarket_status(int market_status) {
            this.market_status = market_status;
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

        public String getMarket_status_str() {
            return market_status_str;
        }

        public void setMarket_status_str(String market_status_str) {
            this.market_status_str = market_status_str;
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

        public int getMax_all_hit() {
            return max_all_hit;
        }

        public void setMax_all_hit(int max_all_hit) {
            this.max_all_hit = max_all_hit;
        }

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
         * state is a plain int, and this class defines no constants for its values.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Returns the raw int; no conversion or time arithmetic happens here.
         */
        public int getEndTime() {
            return EndTime;
        }

        public void setEndTime(int EndTime) {
            this.EndTime = EndTime;
        }

        public int getFREE_SEE_SCHEME_TIME() {
            return FREE_SEE_SCHEME_TIME;
        }

        public void setFREE_SEE_SCHEME_TIME(int FREE_SEE_SCHEME_TIME) {
            this.FREE_SEE_SCHEME_TIME = FREE_SEE_SCHEME_TIME;
        }

        public String getBuy_match_str() {
            return buy_match_str;
        }

        public void setBuy_match_str(String buy_match_str) {
            this.buy_match_str = buy_match_str;
        }

        public int getList_type() {
            return list_type;
        }

        public void setList_type(int list_type) {
            this.list_type = list_type;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getLabel2() {
            return label2;
        }

        /**
         * Stores the caller's reference, so the caller and this bean then share one list.
         */
        public void setLabel2(List<String> label2) {
            this.label2 = label2;
        }
    }
}
