/*
 * Carries an area id and an area name, both strings, through read-only getters.
 */
package com.dl.hdfish.ui.homepage.location.bean;

/**
 * 城市列表（选择城市页）的一项。
 */
public class CityModel {
    private String area_id;
    private String area_name;

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }
}
