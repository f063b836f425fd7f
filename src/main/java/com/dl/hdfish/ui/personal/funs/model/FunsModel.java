/*
 * Fan-verification record with no setters and every field a String, so status is compared as text
 * such as "1", not as a number.
 */
package com.dl.hdfish.ui.personal.funs.model;

/**
 * 粉丝认证信息：status "0" 审核中，"1" 已通过（number 粉丝编号，time 认证时间），"2" 未通过；ww_id 为旺旺号。
 */
public class FunsModel {
    private String status;
    private String number;
    private String time;
    private String ww_id;

    public String getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }

    public String getWw_id() {
        return ww_id;
    }
}
