/*
 * Holds one followed specialist's profile, flags and hit statistics as plain fields with getters
 * and setters and no logic. Flags such as is_follow, hit_rate_isshow and is_package are ints used
 * as switches. Identifiers, labels, best_continuous_hit and the c*_hit_scheme fields are Strings
 * kept as text. Int fields read 0 and String fields read null until set, so a missing value and an
 * explicit 0 look the same to callers.
 */
package com.rentenex.zebra.home.bean;

public class MyFollowsBean {
   private String id;
   private String icon;
   private String name;
   /**
    * hit_rate is an int, so it cannot hold a fractional rate.
    */
   private int hit_rate;
   private int is_package;
   private String label2;
   /**
    * follow is a String and separate from the int is_follow below; neither is derived from the
    * other.
    */
   private String follow;
   private String identity;

   private String vip_remaining_time;

   private int hit_rate_isshow;//命中率显示开关 0： 不显示 1：显示

   private int c_chance_isshow;

   private int scheme_newcount;//方案更新标识

   private String label0;//达人label标签

   private String label1;

    private int is_follow;//粉丝是否关注   0-未关注 1-已关注

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getIcon() {
      return icon;
   }

   public void setIcon(String icon) {
      this.icon = icon;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public int getHit_rate() {
      return hit_rate;
   }

   public void setHit_rate(int hit_rate) {
      this.hit_rate = hit_rate;
   }

   public String getLabel2() {
      return label2;
   }

   public void setLabel2(String label2) {
      this.label2 = label2;
   }

   public String getFollow() {
      return follow;
   }

   public void setFollow(String follow) {
      this.follow = follow;
   }

   public String getIdentity() {
      return identity;
   }

   public void setIdentity(String identity) {
      this.identity = identity;
   }

    /**
     * The level field is declared further down, after these accessors. Java field order does not
     * affect access, so the pairing still holds.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    private String level;

    private String best_continuous_hit;
    /**
     * continuous_hit is typed Object, so it holds whatever value was set. Callers must check its
     * runtime type before casting.
     */
    private Object continuous_hit;

    private String sport_type;
    private String ufid;

    /**
     * There are four parallel groups, c3, c5, c7 and c10, each with two String fields and an int
     * chance. The groups are independent, and nothing here keeps them consistent with one another.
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
     * max_c_chance, max_c_str and max_c_num are stored as set. Nothing here computes them from the
     * four groups above, so they can disagree with those groups.
     */
    private int max_c_chance;
    private String max_c_str;
    private String max_c_num;

    public String getBest_continuous_hit() {
        return best_continuous_hit;
    }

    public void setBest_continuous_hit(String best_continuous_hit) {
        this.best_continuous_hit = best_continuous_hit;
    }

    public Object getContinuous_hit() {
        return continuous_hit;
    }

    public void setContinuous_hit(Object continuous_hit) {
        this.continuous_hit = continuous_hit;
    }

    public String getSport_type() {
        return sport_type;
    }

    public void setSport_type(String sport_type) {
        this.sport_type = sport_type;
    }

    public String getUfid() {
        return ufid;
    }

    public void setUfid(String ufid) {
        this.ufid = ufid;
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

    public int getIs_package() {
        return is_package;
    }

    public void setIs_package(int is_package) {
        this.is_package = is_package;
    }

    /**
     * vip_remaining_time is kept as text and is not parsed into a duration here.
     */
    public String getVip_remaining_time() {
        return vip_remaining_time;
    }

    public void setVip_remaining_time(String vip_remaining_time) {
        this.vip_remaining_time = vip_remaining_time;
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

    public int getScheme_newcount() {
        return scheme_newcount;
    }

    public void setScheme_newcount(int scheme_newcount) {
        this.scheme_newcount = scheme_newcount;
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

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * Any int is accepted here; nothing limits the value to 0 or 1.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
