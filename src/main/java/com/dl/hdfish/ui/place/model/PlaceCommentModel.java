/*
 * Read-only holder for one review's author details, text and rating. Every field is a String with
 * only a getter, so any unset field reads as null, and callers must parse score and split pictures
 * themselves.
 */
package com.dl.hdfish.ui.place.model;

/**
 * 钓场的一条点评：headimg 头像完整地址，score 评分（数字字符串），pictures 配图（";" 分隔的相对路径）。
 */
public class PlaceCommentModel {
    private String headimg;
    private String nickname;
    private String level;
    private String date;
    private String comment;
    private String score;
    private String pictures;

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }

    public String getDate() {
        return date;
    }

    public String getComment() {
        return comment;
    }

    public String getScore() {
        return score;
    }

    public String getPictures() {
        return pictures;
    }
}
