/*
 * Has no data field, so a response with any data shape, or none, parses into it.
 */
package com.dl.hdfish.net;

/**
 * 只关心结果的接口返回：{"code":200,"message":"…"}，data 即使存在也不读取。
 */
public class NoDataModel {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
