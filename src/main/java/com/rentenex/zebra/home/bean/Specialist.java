/*
 * Holds one specialist's record as plain mutable state. Every field is private and is reached only
 * through its own get/set pair, and there is no constructor logic, validation or derived value.
 * The int fields (rates, chances and flags) read as 0 until they are set. The String, Object and
 * List fields read as null, so callers must handle both defaults.
 */
package com.rentenex.zebra.home.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled
 * through the setters. They can run in any order because no setter reads or changes another field.
 */
public class Specialist {
    private String name;
    private String id;
    private String label0;
    private String label1;
    private String label2;
    /**
     * follow is kept as a String while is_follow is an int, and nothing here keeps the two in
     * step, so setting one leaves the other as it was.
     */
    private String follow;
    /**
     * A primitive int can't be null, so a caller can't tell a hit_rate that was never set from one
     * that was set to 0; the same holds for every int field below.
     */
    private int hit_rate;
    private int hit_rate_isshow;
    private int c_chance_isshow;
    private int is_follow;
    private String level;
    /**
     * max_c_chance is stored as given and is never computed from c3_chance, c5_chance, c7_chance
     * or c10_chance. max_c_str and max_c_num are separate strings that the class never checks
     * against it.
     */
    private int max_c_chance;
    private String max_c_str;
    private String max_c_num;
    /**
     * continuous_hit is typed Object, so it can hold a value of any type. Code that reads it has
     * to test the runtime type before a cast, or a wrong guess fails with ClassCastException.
     */
    private Object continuous_hit;
    private String best_continuous_hit;
    private String identity;
    private String content;
    private String sport_type;
    /**
     * The c3, c5, c7 and c10 groups each repeat the same shape of two strings and one int. Adding
     * a group means a new field triple plus its six accessors, since nothing loops over the
     * groups.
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
    private String icon;
    private List<String> SchemeTrend;
    private int is_new;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getHit_rate() {
        return hit_rate;
    }

    public void setHit_rate(int hit_rate) {
        this.hit_rate = hit_rate;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getLabel2() {
        return label2;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public Object getContinuous_hit() {
        return continuous_hit;
    }

    public void setContinuous_hit(Object continuous_hit) {
        this.continuous_hit = continuous_hit;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getBest_continuous_hit() {
        return best_continuous_hit;
    }

    public void setBest_continuous_hit(String best_continuous_hit) {
        this.best_continuous_hit = best_continuous_hit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSport_type() {
        return sport_type;
    }

    public void setSport_type(String sport_type) {
        this.sport_type = sport_type;
    }

    public int getMax_c_chance() {
        return max_c_chance;
    }

    public void setMax_c_chance(int max_c_chance) {
        this.max_c_chance = max_c_chance;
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

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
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

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    /**
     * Returns the stored list itself rather than a copy. Changes made through the returned
     * reference are therefore seen by this object and by anyone else who holds that list.
     */
    public List<String> getSchemeTrend() {
        return SchemeTrend;
    }

    /**
     * The parameter differs from the field only in letter case, which is why the plain assignment
     * reaches the field without this. Renaming the parameter to SchemeTrend would make the line
     * assign the parameter to itself.
     */
    public void setSchemeTrend(List<String> schemeTrend) {
        SchemeTrend = schemeTrend;
    }
}
