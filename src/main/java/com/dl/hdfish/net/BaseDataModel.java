/*
 * Envelope for API responses whose data is a single object of type T; with no setters, values come
 * only from JSON parsing and stay fixed afterwards.
 */
package com.dl.hdfish.net;

/**
 * 接口通用返回：{"code":200,"message":"…","data":{…}}，data 为单个对象。
 * code 200 为成功，4440 表示账号已在别处登录。
 */
public class BaseDataModel<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
