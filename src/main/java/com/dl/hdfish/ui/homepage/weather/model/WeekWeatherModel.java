/*
 * Holds one forecast day's label, description, fishing description, high and low temperatures and
 * weather code, all as strings read through getters.
 */
package com.dl.hdfish.ui.homepage.weather.model;

/**
 * 未来一天的天气；img 为天气代码（整数字符串）。
 */
public class WeekWeatherModel {
    private String week;
    private String weather;
    private String fish_val;
    /**
     * High and low arrive separately, so no ordering between them is enforced here.
     */
    private String temphigh;
    private String templow;
    private String img;

    public String getWeek() {
        return week;
    }

    public String getWeather() {
        return weather;
    }

    public String getFish_val() {
        return fish_val;
    }

    public String getTemphigh() {
        return temphigh;
    }

    public String getTemplow() {
        return templow;
    }

    public String getImg() {
        return img;
    }
}
