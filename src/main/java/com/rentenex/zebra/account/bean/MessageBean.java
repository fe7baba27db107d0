package com.rentenex.zebra.account.bean;

/**
 * One message of the message centre. content is HTML.
 */
public class MessageBean {
    private String title;
    private String content;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }
}
