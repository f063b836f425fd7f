/*
 * One grid row that holds two boards in flat fields, with suffix 1 for the first slot and 2 for
 * the second, so a row maps to one list item without nesting. All counts are strings and are shown
 * as they arrive.
 */
package com.dl.hdfish.ui.bar.model;

/**
 * 论坛版块网格的一行，每行两个版块（1、2），第二个可能为空（name2 为空时隐藏）。
 * icon 为图标相对路径，num 为帖子总数，today 为今日帖子数。
 */
public class BarModuleModel {
    private String id1;
    private String name1;
    private String icon1;
    private String num1;
    private String today1;
    private String id2;
    private String name2;
    private String icon2;
    private String num2;
    private String today2;

    public String getId1() {
        return id1;
    }

    public String getName1() {
        return name1;
    }

    public String getIcon1() {
        return icon1;
    }

    public String getNum1() {
        return num1;
    }

    public String getToday1() {
        return today1;
    }

    public String getId2() {
        return id2;
    }

    public String getName2() {
        return name2;
    }

    public String getIcon2() {
        return icon2;
    }

    public String getNum2() {
        return num2;
    }

    public String getToday2() {
        return today2;
    }
}
