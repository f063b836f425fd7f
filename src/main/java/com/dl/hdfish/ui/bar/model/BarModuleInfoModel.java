/*
 * Summary of one board: two counts kept as strings and a list of pinned posts, each holding only
 * an id and a title.
 */
package com.dl.hdfish.ui.bar.model;

import java.util.List;

/**
 * 版块信息：今日帖子数、帖子总数和置顶帖。
 */
public class BarModuleInfoModel {
    private String today;
    private String num;
    /**
     * Null when the JSON omits the key, and empty when the board has no pinned posts.
     */
    private List<TopBean> top;

    public String getToday() {
        return today;
    }

    public String getNum() {
        return num;
    }

    public List<TopBean> getTop() {
        return top;
    }

    /** 置顶帖。 */
    public static class TopBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
