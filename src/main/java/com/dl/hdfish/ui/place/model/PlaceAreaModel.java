/*
 * Holds one area-list response: a status code, a message and a list of area entries. Nothing sets
 * the fields except direct writes to the private fields, so any absent value reads as null, or 0
 * for code.
 */
package com.dl.hdfish.ui.place.model;

import java.util.List;

/**
 * 城市下各区县的返回体（整个返回体）。
 */
public class PlaceAreaModel {
    private int code;
    private String message;
    /**
     * Null when no data was written, so callers must check before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 一个区县。 */
    public static class DataBean {
        private String area;

        public String getArea() {
            return area;
        }
    }
}
