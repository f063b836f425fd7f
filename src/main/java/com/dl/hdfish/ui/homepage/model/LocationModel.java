/*
 * Holds a longitude and a latitude, both kept as strings rather than numbers.
 */
package com.dl.hdfish.ui.homepage.model;

/**
 * 城市中心的经纬度（字符串）。
 */
public class LocationModel {
    private String lng;
    private String lat;

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
