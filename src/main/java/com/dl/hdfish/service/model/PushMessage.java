/*
 * Holds the title and content of one push message after its JSON payload is parsed; the setters
 * also let code build a message directly.
 */
package com.dl.hdfish.service.model;

/**
 * 个推透传消息的内容（payload 为 JSON，如 {"title":"系统消息","content":"..."}），由 Gson 解析。
 */
public class PushMessage {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
