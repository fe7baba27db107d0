package com.rentenex.zebra.home.bean;

/**
 * One article of the information feed (list_type 1). When is_url is 1 the article opens its own
 * url instead of the in-app detail page.
 */
public class InfomationBean {
    private String id;
    private String title;
    private String cover;
    private String rel_time;
    private int click_num;
    private int is_url;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getRel_time() {
        return rel_time;
    }

    public int getClick_num() {
        return click_num;
    }

    public int getIs_url() {
        return is_url;
    }

    public String getUrl() {
        return url;
    }
}
