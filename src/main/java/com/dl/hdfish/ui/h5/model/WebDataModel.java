/*
 * A response body with a status code, a message and one string payload, each exposed through a
 * read-only getter.
 */
package com.dl.hdfish.ui.h5.model;

/**
 * 返回一段文字的接口（规则、关于、编辑标签）：data 为 HTML 内容或新标签的 id。
 */
public class WebDataModel {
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
