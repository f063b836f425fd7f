/*
 * Read-only holder for one shop's name, address, phone, picture path and coordinates. With only
 * getters, unset fields read as null.
 */
package com.dl.hdfish.ui.place.undershop.model;

/**
 * 一家线下店：img 为图片相对路径，经纬度为数字字符串。
 */
public class UnderShopModel {
    private String name;
    private String address;
    private String phone;
    private String img;
    /**
     * Declared before longitude; callers must parse both strings before using them as coordinates.
     */
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getImg() {
        return img;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
