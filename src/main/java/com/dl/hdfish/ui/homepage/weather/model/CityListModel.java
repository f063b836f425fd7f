/*
 * Holds one region's id and name; SelectProvinceActivity passes the id on as the next level's
 * parentid.
 */
package com.dl.hdfish.ui.homepage.weather.model;

/**
 * 省、市、区列表的一项（按 parentid 逐级取）。
 */
public class CityListModel {
    private String cityid;
    private String city;

    public String getCityid() {
        return cityid;
    }

    public String getCity() {
        return city;
    }
}
