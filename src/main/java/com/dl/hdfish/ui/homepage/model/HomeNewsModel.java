/*
 * Wraps a response with a status code, a message and a list of news items, each holding a title
 * and a text string. DataBean is static, so it can be created without an outer instance.
 */
package com.dl.hdfish.ui.homepage.model;

import java.util.List;

/**
 * 首页滚动资讯，整个返回体：每条有标题和正文（HTML）。
 */
public class HomeNewsModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 一条资讯。 */
    public static class DataBean {
        private String title;
        private String txt;

        public String getTitle() {
            return title;
        }

        public String getTxt() {
            return txt;
        }
    }
}
