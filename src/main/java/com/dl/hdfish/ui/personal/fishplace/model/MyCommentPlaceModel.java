/*
 * Read-only record of one of the user's reviews: there are no setters, so values arrive only by
 * writing the private fields directly. Every field is a String, score included, so numeric use
 * needs parsing and a null check.
 */
package com.dl.hdfish.ui.personal.fishplace.model;

/**
 * 我点评过的一条钓场点评：钓场 id、名称、图片（相对路径），我的评分（数字字符串）、内容、时间和配图（";" 分隔）。
 */
public class MyCommentPlaceModel {
    private String pond_id;
    private String pond_name;
    private String pond_pictures;
    private String comment;
    private String score;
    private String time;
    private String pictures;

    public String getPond_id() {
        return pond_id;
    }

    public String getPond_name() {
        return pond_name;
    }

    public String getPond_pictures() {
        return pond_pictures;
    }

    public String getComment() {
        return comment;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public String getPictures() {
        return pictures;
    }
}
