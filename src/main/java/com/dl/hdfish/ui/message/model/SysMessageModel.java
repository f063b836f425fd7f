/*
 * Holds one system message as string fields with getters only. It implements Serializable so the
 * whole object can be put in an Intent extra, which works as long as every field stays
 * serializable, as these Strings are.
 */
package com.dl.hdfish.ui.message.model;

import java.io.Serializable;

/**
 * 一条系统消息；以 Serializable 放进 Intent 传给详情页。img 为图片相对路径，red 为 "0" 表示未读。
 */
public class SysMessageModel implements Serializable {
    private String id;
    private String title;
    private String msg;
    /**
     * Raw time string; SysMessageAdapter shows it through RxTimeUtils.getMinuteData.
     */
    private String time;
    private String img;
    private String red;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }

    public String getRed() {
        return red;
    }
}
