/*
 * Read-only holder for one place in a list or on a map. Every field is a String with only a
 * getter, so an unset field reads as null.
 */
package com.dl.hdfish.ui.place.model;

/**
 * 一个钓场：pictures 为图片相对路径，score 评分、sqrt 距离（公里）、经纬度都是数字字符串；free_type 为收费说明。
 */
public class PlaceModel {
    private String id;
    private String name;
    private String pictures;
    private String score;
    private String sqrt;
    private String position_als;
    private String phone;
    private String free_type;
    /**
     * Kept as text, so longitude and latitude must be parsed, for example with Double.parseDouble,
     * before they can be used as map coordinates.
     */
    private String longitude;
    private String latitude;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictures() {
        return pictures;
    }

    public String getScore() {
        return score;
    }

    public String getSqrt() {
        return sqrt;
    }

    public String getPosition_als() {
        return position_als;
    }

    public String getPhone() {
        return phone;
    }

    public String getFree_type() {
        return free_type;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
