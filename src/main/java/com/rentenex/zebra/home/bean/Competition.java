/*
 * Holds one match's data as plain fields with getters and setters and no logic. Implementing
 * Serializable lets an instance be put into an Intent or Bundle extra and passed between screens.
 * Every field is a String except match_status, so ids, times and counts are kept as text and must
 * be parsed before any arithmetic or numeric comparison.
 */
package com.rentenex.zebra.home.bean;

import java.io.Serializable;

public class Competition implements Serializable{

    /**
     * String fields that are never set stay null. Nothing here substitutes defaults, so callers
     * must null-check before calling methods on them.
     */
    private String sport;
    private String id;
    private String league;
    private String league_id;
    private String away_id;
    private String away;
    private String home_id;
    private String home;
    private String id_neutral;
    private String match_date;
    /**
     * id, match_id and jc_id are separate fields, and none of them is derived from another.
     */
    private String match_id;
    private String title;
    private String add_time;
    private String status;
    private String market_type;
    private String jc_id;
    /**
     * home_full, away_full, home_half_full and away_half_full are plain text, and this class
     * enforces no format on them.
     */
    private String home_full;
    private String away_full;
    private String home_half_full;
    private String away_half_full;
    /**
     * ya, da, ou and jc are stored as raw strings, with no parsing or validation in this class.
     */
    private String ya;
    private String da;
    private String ou;
    private String jc;
    private String market_status;
    private String is_up_match_end;
    /**
     * The scheme counts are Strings, so nothing here computes total_scheme_count from
     * ya_scheme_count and jc_scheme_count; each field holds whatever was set.
     */
    private String ya_scheme_count;
    private String jc_scheme_count;
    private String total_scheme_count;
    private String scheme_count;
    private String home_icon;
    private String away_icon;
    private String match_time;
    /**
     * This is the only int field, so it reads 0 until set, while the String market_status reads
     * null.
     */
    private int match_status;
    private String url;
    /**
     * market_status_str is independent of market_status, and setting one does not update the
     * other.
     */
    private String market_status_str;

    /**
     * Each accessor in this class returns or stores the value exactly as given, without
     * validation.
     */
    public String getMarket_status_str() {
        return market_status_str;
    }

    public void setMarket_status_str(String market_status_str) {
        this.market_status_str = market_status_str;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getLeague_id() {
        return league_id;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    public String getAway_id() {
        return away_id;
    }

    public void setAway_id(String away_id) {
        this.away_id = away_id;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public String getHome_id() {
        return home_id;
    }

    public void setHome_id(String home_id) {
        this.home_id = home_id;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getId_neutral() {
        return id_neutral;
    }

    public void setId_neutral(String id_neutral) {
        this.id_neutral = id_neutral;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMarket_type() {
        return market_type;
    }

    public void setMarket_type(String market_type) {
        this.market_type = market_type;
    }

    public String getJc_id() {
        return jc_id;
    }

    public void setJc_id(String jc_id) {
        this.jc_id = jc_id;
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

    public String getHome_half_full() {
        return home_half_full;
    }

    public void setHome_half_full(String home_half_full) {
        this.home_half_full = home_half_full;
    }

    public String getAway_half_full() {
        return away_half_full;
    }

    public void setAway_half_full(String away_half_full) {
        this.away_half_full = away_half_full;
    }

    public String getYa() {
        return ya;
    }

    public void setYa(String ya) {
        this.ya = ya;
    }

    public String getDa() {
        return da;
    }

    public void setDa(String da) {
        this.da = da;
    }

    public String getOu() {
        return ou;
    }

    public void setOu(String ou) {
        this.ou = ou;
    }

    public String getJc() {
        return jc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public String getMarket_status() {
        return market_status;
    }

    public void setMarket_status(String market_status) {
        this.market_status = market_status;
    }

    public String getIs_up_match_end() {
        return is_up_match_end;
    }

    public void setIs_up_match_end(String is_up_match_end) {
        this.is_up_match_end = is_up_match_end;
    }

    public String getYa_scheme_count() {
        return ya_scheme_count;
    }

    public void setYa_scheme_count(String ya_scheme_count) {
        this.ya_scheme_count = ya_scheme_count;
    }

    public String getJc_scheme_count() {
        return jc_scheme_count;
    }

    public void setJc_scheme_count(String jc_scheme_count) {
        this.jc_scheme_count = jc_scheme_count;
    }

    public String getTotal_scheme_count() {
        return total_scheme_count;
    }

    public void setTotal_scheme_count(String total_scheme_count) {
        this.total_scheme_count = total_scheme_count;
    }

    public String getScheme_count() {
        return scheme_count;
    }

    public void setScheme_count(String scheme_count) {
        this.scheme_count = scheme_count;
    }

    public String getHome_icon() {
        return home_icon;
    }

    public void setHome_icon(String home_icon) {
        this.home_icon = home_icon;
    }

    public String getAway_icon() {
        return away_icon;
    }

    public void setAway_icon(String away_icon) {
        this.away_icon = away_icon;
    }

    public String getMatch_time() {
        return match_time;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    /**
     * Returns 0 when the field was never set, which callers cannot tell apart from an explicit 0.
     */
    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    /**
     * url is stored as given, with no format check.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
