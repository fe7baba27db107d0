/*
 * Groups an int code with three lists of specialist entries, each list typed to its own nested
 * class. The three nested classes declare the same 23 fields with the same types and accessors but
 * share no supertype beyond Object. Code written for one list therefore can't take the others
 * without copying values or adding a common interface. All state is plain mutable fields filled
 * through setters, nothing is validated or derived, and the list getters hand back the stored
 * references.
 */
package com.rentenex.zebra.home.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so code starts at 0 and the three lists stay
 * null until their setters run.
 */
public class SpecialistRankingBean {

    /**
     * code is stored exactly as given. The class gives no value any meaning and doesn't check it
     * before the lists are read, so any decision based on it belongs to the caller.
     */
    private int code;
    /**
     * Each list getter returns the stored reference. A caller must check for null when the setter
     * was never called, and should expect that edits to a returned list change this object's
     * state.
     */
    private List<SpecialistDataBean> specialist_data;
    private List<SpecialistSchemeCountBean> specialist_scheme_count;
    private List<SpecialistPopularityBean> specialist_popularity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SpecialistDataBean> getSpecialist_data() {
        return specialist_data;
    }

    /**
     * The setter keeps the passed list itself rather than a copy, so the caller and this bean
     * share one list afterwards. Passing null clears the field.
     */
    public void setSpecialist_data(List<SpecialistDataBean> specialist_data) {
        this.specialist_data = specialist_data;
    }

    public List<SpecialistSchemeCountBean> getSpecialist_scheme_count() {
        return specialist_scheme_count;
    }

    public void setSpecialist_scheme_count(List<SpecialistSchemeCountBean> specialist_scheme_count) {
        this.specialist_scheme_count = specialist_scheme_count;
    }

    public List<SpecialistPopularityBean> getSpecialist_popularity() {
        return specialist_popularity;
    }

    public void setSpecialist_popularity(List<SpecialistPopularityBean> specialist_popularity) {
        this.specialist_popularity = specialist_popularity;
    }

    /**
     * Entry type for specialist_data. Unlike Specialist it has only c7_hit_scheme and c7_chance,
     * with no c7_hitgo_scheme and no c3, c5 or c10 values. It also lacks the max_c fields,
     * content, is_new and SchemeTrend, and adds the four specialist_scheme values and guess_lists.
     * Being static, it can be created without an outer SpecialistRankingBean instance.
     */
    public static class SpecialistDataBean {

        private String id;
        private String name;
        private String label2;
        private String icon;
        /**
         * continuous_hit is an Object here just as in the sibling classes, so a reader must check
         * its runtime type before casting.
         */
        private Object continuous_hit;
        private String best_continuous_hit;
        private String level;
        private int hit_rate;
        private String identity;

        /**
         * These accessors sit above the fields they read. Java resolves fields anywhere in the
         * class body, so their position has no effect and moving them changes nothing.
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

        /**
         * Both flags default to 0 when unset, which callers can't tell apart from an explicit 0.
         */
        private int hit_rate_isshow;
        private int c_chance_isshow;
        private String follow;
        private String sport_type;
        private String c7_hit_scheme;
        private int c7_chance;
        private int is_follow;
        /**
         * The all-count and win-count are independent ints. Nothing here checks that wins stay at
         * or below the total or derives a ratio from them. A caller that computes one in int
         * arithmetic must guard the divisor: 12 * 100 / 40 gives 30, but 12 * 100 / 0 throws
         * ArithmeticException.
         */
        private int specialist_scheme_all_count;
        private int specialist_win_scheme_all_count;
        /**
         * The click number is a String while the neighbouring counts are ints, so any arithmetic
         * needs parsing first. Integer.parseInt throws NumberFormatException for null as well as
         * for non-numeric text.
         */
        private String specialist_scheme_click_num;//点击次数
        private String label0;
        private String label1;
        /**
         * specialist_scheme_total is a third count stored apart from specialist_scheme_all_count.
         * No code relates the two, so each must be set on its own.
         */
        private int specialist_scheme_total;
        /**
         * guess_lists stays null until setGuess_lists runs, so callers that iterate it need a null
         * check first.
         */
        private List<String> guess_lists;

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getSpecialist_scheme_all_count() {
            return specialist_scheme_all_count;
        }

        public void setSpecialist_scheme_all_count(int specialist_scheme_all_count) {
            this.specialist_scheme_all_count = specialist_scheme_all_count;
        }

        public int getSpecialist_win_scheme_all_count() {
            return specialist_win_scheme_all_count;
        }

        public void setSpecialist_win_scheme_all_count(int specialist_win_scheme_all_count) {
            this.specialist_win_scheme_all_count = specialist_win_scheme_all_count;
        }

        public String getSpecialist_scheme_click_num() {
            return specialist_scheme_click_num;
        }

        public void setSpecialist_scheme_click_num(String specialist_scheme_click_num) {
            this.specialist_scheme_click_num = specialist_scheme_click_num;
        }

        public String getLabel0() {
            return label0;
        }

        public void setLabel0(String label0) {
            this.label0 = label0;
        }

        public String getLabel1() {
            return label1;
        }

        public void setLabel1(String label1) {
            this.label1 = label1;
        }

        public int getSpecialist_scheme_total() {
            return specialist_scheme_total;
        }

        public void setSpecialist_scheme_total(int specialist_scheme_total) {
            this.specialist_scheme_total = specialist_scheme_total;
        }

        public List<String> getGuess_lists() {
            return guess_lists;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * through getGuess_lists.
         */
        public void setGuess_lists(List<String> guess_lists) {
            this.guess_lists = guess_lists;
        }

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

        public String getLabel2() {
            return label2;
        }

        public void setLabel2(String label2) {
            this.label2 = label2;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Object getContinuous_hit() {
            return continuous_hit;
        }

        public void setContinuous_hit(Object continuous_hit) {
            this.continuous_hit = continuous_hit;
        }

        public String getBest_continuous_hit() {
            return best_continuous_hit;
        }

        public void setBest_continuous_hit(String best_continuous_hit) {
            this.best_continuous_hit = best_continuous_hit;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public int getHit_rate() {
            return hit_rate;
        }

        public void setHit_rate(int hit_rate) {
            this.hit_rate = hit_rate;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSport_type() {
            return sport_type;
        }

        public void setSport_type(String sport_type) {
            this.sport_type = sport_type;
        }

        /**
         * c7_hit_scheme and c7_chance are the only values of the numbered groups on this class, so
         * code moving data from a Specialist has nowhere to put the other groups.
         */
        public String getC7_hit_scheme() {
            return c7_hit_scheme;
        }

        public void setC7_hit_scheme(String c7_hit_scheme) {
            this.c7_hit_scheme = c7_hit_scheme;
        }

        public int getC7_chance() {
            return c7_chance;
        }

        public void setC7_chance(int c7_chance) {
            this.c7_chance = c7_chance;
        }
    }

    /**
     * Entry type for specialist_scheme_count, field for field the same as SpecialistDataBean. None
     * of the three nested classes extends another, so a change to one has to be repeated by hand
     * in the others if they are to stay alike.
     */
    public static class SpecialistSchemeCountBean {

        private String id;
        private String name;
        private String label2;
        private String icon;
        private Object continuous_hit;
        private String best_continuous_hit;
        private String level;
        private int hit_rate;
        private String identity;
        private String follow;
        private String sport_type;
        private String c7_hit_scheme;
        private int c7_chance;
        /**
         * The fields are declared in a different order than in SpecialistDataBean, but declaration
         * order has no effect here because every accessor reads its field by name.
         */
        private int specialist_scheme_all_count;
        private int specialist_win_scheme_all_count;
        private int is_follow;
        /**
         * As in SpecialistDataBean the click number is a String, not an int, so it must be parsed
         * before it can be compared with the int counts beside it.
         */
        private String specialist_scheme_click_num;
        private String label0;
        private String label1;
        private int specialist_scheme_total;

        /**
         * These accessors come before the fields they read, which Java permits anywhere in the
         * class body.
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

        private int hit_rate_isshow;
        private int c_chance_isshow;
        /**
         * guess_lists is null until setGuess_lists is called, so callers need a null check before
         * iterating it.
         */
        private List<String> guess_lists;

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getSpecialist_scheme_all_count() {
            return specialist_scheme_all_count;
        }

        public void setSpecialist_scheme_all_count(int specialist_scheme_all_count) {
            this.specialist_scheme_all_count = specialist_scheme_all_count;
        }

        public int getSpecialist_win_scheme_all_count() {
            return specialist_win_scheme_all_count;
        }

        public void setSpecialist_win_scheme_all_count(int specialist_win_scheme_all_count) {
            this.specialist_win_scheme_all_count = specialist_win_scheme_all_count;
        }

        public String getSpecialist_scheme_click_num() {
            return specialist_scheme_click_num;
        }

        public void setSpecialist_scheme_click_num(String specialist_scheme_click_num) {
            this.specialist_scheme_click_num = specialist_scheme_click_num;
        }

        public String getLabel0() {
            return label0;
        }

        public void setLabel0(String label0) {
            this.label0 = label0;
        }

        public String getLabel1() {
            return label1;
        }

        public void setLabel1(String label1) {
            this.label1 = label1;
        }

        public int getSpecialist_scheme_total() {
            return specialist_scheme_total;
        }

        public void setSpecialist_scheme_total(int specialist_scheme_total) {
            this.specialist_scheme_total = specialist_scheme_total;
        }

        /**
         * Returns the stored list, so removing items through it changes this entry as well.
         */
        public List<String> getGuess_lists() {
            return guess_lists;
        }

        public void setGuess_lists(List<String> guess_lists) {
            this.guess_lists = guess_lists;
        }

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

        public String getLabel2() {
            return label2;
        }

        public void setLabel2(String label2) {
            this.label2 = label2;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * The Object-typed value comes back exactly as it was set, so callers must check its type
         * before casting.
         */
        public Object getContinuous_hit() {
            return continuous_hit;
        }

        public void setContinuous_hit(Object continuous_hit) {
            this.continuous_hit = continuous_hit;
        }

        public String getBest_continuous_hit() {
            return best_continuous_hit;
        }

        public void setBest_continuous_hit(String best_continuous_hit) {
            this.best_continuous_hit = best_continuous_hit;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public int getHit_rate() {
            return hit_rate;
        }

        public void setHit_rate(int hit_rate) {
            this.hit_rate = hit_rate;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSport_type() {
            return sport_type;
        }

        public void setSport_type(String sport_type) {
            this.sport_type = sport_type;
        }

        public String getC7_hit_scheme() {
            return c7_hit_scheme;
        }

        public void setC7_hit_scheme(String c7_hit_scheme) {
            this.c7_hit_scheme = c7_hit_scheme;
        }

        public int getC7_chance() {
            return c7_chance;
        }

        public void setC7_chance(int c7_chance) {
            this.c7_chance = c7_chance;
        }
    }

    /**
     * Entry type for specialist_popularity, again with the same fields and accessors as the other
     * two nested classes. Because all three are distinct types, a SpecialistPopularityBean can't
     * go into a List<SpecialistDataBean>. Copying between them means calling each setter.
     */
    public static class SpecialistPopularityBean {

        private String id;
        private String name;
        private String label2;
        private String icon;
        private Object continuous_hit;
        private String best_continuous_hit;
        private String level;
        private int hit_rate;
        private String identity;
        private String follow;
        private String sport_type;
        private String c7_hit_scheme;
        private int c7_chance;
        /**
         * As in the other entry types, these counts are separate ints that are never compared or
         * combined here, so any ratio must be computed and zero-guarded by the caller.
         */
        private int specialist_scheme_all_count;
        private int specialist_win_scheme_all_count;
        private int is_follow;
        /**
         * This count is a String rather than an int, so it needs parsing, with a check for null or
         * non-numeric text, before it can be used as a number.
         */
        private String specialist_scheme_click_num;
        private String label0;
        private String label1;
        private int specialist_scheme_total;
        /**
         * guess_lists is the only collection field in this class, and it stays null until its
         * setter is called.
         */
        private List<String> guess_lists;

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

        /**
         * These two flags are declared after their accessors; like the other int fields they read
         * as 0 when never set.
         */
        private int hit_rate_isshow;
        private int c_chance_isshow;

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getSpecialist_scheme_all_count() {
            return specialist_scheme_all_count;
        }

        public void setSpecialist_scheme_all_count(int specialist_scheme_all_count) {
            this.specialist_scheme_all_count = specialist_scheme_all_count;
        }

        public int getSpecialist_win_scheme_all_count() {
            return specialist_win_scheme_all_count;
        }

        public void setSpecialist_win_scheme_all_count(int specialist_win_scheme_all_count) {
            this.specialist_win_scheme_all_count = specialist_win_scheme_all_count;
        }

        public String getSpecialist_scheme_click_num() {
            return specialist_scheme_click_num;
        }

        public void setSpecialist_scheme_click_num(String specialist_scheme_click_num) {
            this.specialist_scheme_click_num = specialist_scheme_click_num;
        }

        public String getLabel0() {
            return label0;
        }

        public void setLabel0(String label0) {
            this.label0 = label0;
        }

        public String getLabel1() {
            return label1;
        }

        public void setLabel1(String label1) {
            this.label1 = label1;
        }

        public int getSpecialist_scheme_total() {
            return specialist_scheme_total;
        }

        public void setSpecialist_scheme_total(int specialist_scheme_total) {
            this.specialist_scheme_total = specialist_scheme_total;
        }

        /**
         * Hands back the stored reference rather than a copy, so the caller and this entry see the
         * same list contents.
         */
        public List<String> getGuess_lists() {
            return guess_lists;
        }

        public void setGuess_lists(List<String> guess_lists) {
            this.guess_lists = guess_lists;
        }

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

        public String getLabel2() {
            return label2;
        }

        public void setLabel2(String label2) {
            this.label2 = label2;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Object getContinuous_hit() {
            return continuous_hit;
        }

        public void setContinuous_hit(Object continuous_hit) {
            this.continuous_hit = continuous_hit;
        }

        public String getBest_continuous_hit() {
            return best_continuous_hit;
        }

        public void setBest_continuous_hit(String best_continuous_hit) {
            this.best_continuous_hit = best_continuous_hit;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public int getHit_rate() {
            return hit_rate;
        }

        public void setHit_rate(int hit_rate) {
            this.hit_rate = hit_rate;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSport_type() {
            return sport_type;
        }

        public void setSport_type(String sport_type) {
            this.sport_type = sport_type;
        }

        public String getC7_hit_scheme() {
            return c7_hit_scheme;
        }

        public void setC7_hit_scheme(String c7_hit_scheme) {
            this.c7_hit_scheme = c7_hit_scheme;
        }

        /**
         * Returns 0 both when c7_chance was never set and when it was set to 0, so callers can't
         * use the value alone to tell whether it was supplied.
         */
        public int getC7_chance() {
            return c7_chance;
        }

        public void setC7_chance(int c7_chance) {
            this.c7_chance = c7_chance;
        }
    }
}
