/*
 * Carries a hotline response as an int code, a message and a data string, exposed only through
 * getters.
 */
package com.dl.hdfish.ui.personal.setting.model;

/**
 * 客服热线的返回体；data 为电话号码。
 */
public class HotLineModel {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
