/*
 * Holds a city's full weather reading as strings, from current and extreme temperatures through
 * humidity, pressure, wind, air quality and sun times to a list of coming days. Nothing here
 * converts or checks the values.
 */
package com.dl.hdfish.ui.homepage.weather.model;

import java.util.List;

/**
 * 某城市的详细天气；fish_aqi 为钓鱼指数（整数字符串），img 为天气代码（整数字符串），week 为未来几天。
 */
public class WeatherModel {
    private String city;
    private String temp;
    private String weather;
    /**
     * temphigh and templow are text like the other readings, so comparing them needs parsing
     * first.
     */
    private String temphigh;
    private String templow;
    private String fish_aqi;
    private String fish_val;
    private String humidity;
    private String pressure;
    private String winddirect;
    private String windpower;
    private String quality;
    private String sunrise;
    private String sunset;
    private String img;
    private List<WeekWeatherModel> week;

    public String getCity() {
        return city;
    }

    public String getTemp() {
        return temp;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemphigh() {
        return temphigh;
    }

    public String getTemplow() {
        return templow;
    }

    public String getFish_aqi() {
        return fish_aqi;
    }

    public String getFish_val() {
        return fish_val;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public String getWinddirect() {
        return winddirect;
    }

    public String getWindpower() {
        return windpower;
    }

    public String getQuality() {
        return quality;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public String getImg() {
        return img;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's change alters this model; it is
     * null when no week data was filled.
     */
    public List<WeekWeatherModel> getWeek() {
        return week;
    }
}
