/*
 * Holds one city on the managed list with its weather summary, read through getters only.
 */
package com.dl.hdfish.ui.homepage.weather.model;

/**
 * 已添加的天气城市；img 为天气代码（整数字符串）。第 0 项是定位城市，由界面构造。
 */
public class CityManageModel {
    private String city;
    private String city_id;
    private String img;
    private String weather;
    private String temp;

    public CityManageModel() {
    }

    /**
     * city_id comes last among the arguments though it is second among the fields, so callers must
     * keep this order; the empty constructor leaves every field null.
     */
    public CityManageModel(String city, String img, String weather, String temp, String city_id) {
        this.city = city;
        this.img = img;
        this.weather = weather;
        this.temp = temp;
        this.city_id = city_id;
    }

    public String getCity() {
        return city;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getImg() {
        return img;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemp() {
        return temp;
    }
}
