/*
 * Has getters only; code, message and data are filled by whatever parses the reply, and data stays
 * null if the reply lacks it, so check it before reading up_key.
 */
package com.dl.hdfish.ui.personal.info.changemobile.model;

/**
 * 验证原手机号的返回体；成功时 data.up_key 用于换绑新手机号。
 */
public class CheckMobileModel {
    private int code;
    private String message;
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

    /** 换绑凭证。 */
    public static class DataBean {
        private String up_key;

        public String getUp_key() {
            return up_key;
        }
    }
}
