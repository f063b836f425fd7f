/*
 * Envelope for API responses whose data is a JSON array, parsed into a List of T; with no setters,
 * the fields are filled only by the JSON parser.
 */
package com.dl.hdfish.net;

import java.util.List;

/**
 * 接口通用返回：{"code":200,"message":"…","data":[…]}，data 为列表。
 */
public class BaseDataListModel<T> {
    private int code;
    private String message;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
