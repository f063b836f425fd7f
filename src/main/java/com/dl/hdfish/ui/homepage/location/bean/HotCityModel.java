/*
 * Holds one hot city's id and display name; CityGridAdapter shows only the name.
 */
package com.dl.hdfish.ui.homepage.location.bean;

/**
 * 热门城市。
 */
public class HotCityModel {
    private String id;
    private String city;

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }
}
