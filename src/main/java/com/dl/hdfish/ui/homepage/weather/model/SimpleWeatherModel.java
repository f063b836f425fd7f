/*
 * Mirrors a response: a numeric code, a message and a DataBean payload, all read-only.
 */
package com.dl.hdfish.ui.homepage.weather.model;

/**
 * 简要天气，整个返回体。
 */
public class SimpleWeatherModel {
    /**
     * The response status as an int, kept apart from the payload.
     */
    private int code;
    private String message;
    /**
     * Stays null when nothing fills it, so getData can return null and callers should check before
     * reading.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /** 天气、钓鱼指数描述、天气代码（整数字符串）和温度。 */
    public static class DataBean {
        private String weather;
        private String fish_val;
        private String img;
        private String temp;

        public String getWeather() {
            return weather;
        }

        public String getFish_val() {
            return fish_val;
        }

        public String getImg() {
            return img;
        }

        public String getTemp() {
            return temp;
        }
    }
}
