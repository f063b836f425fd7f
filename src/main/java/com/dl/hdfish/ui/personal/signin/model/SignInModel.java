/*
 * Carries a response as an int code, a message and a nested DataBean, all read through getters
 * only.
 */
package com.dl.hdfish.ui.personal.signin.model;

/**
 * 签到和今日签到状态的返回体。
 */
public class SignInModel {
    private int code;
    private String message;
    /**
     * Defaults to null when nothing fills it.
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

    /** signin 为 1 表示今天已签到；gold 为当前金币数。 */
    public static class DataBean {
        private int signin;
        private String gold;

        public int getSignin() {
            return signin;
        }

        public String getGold() {
            return gold;
        }
    }
}
