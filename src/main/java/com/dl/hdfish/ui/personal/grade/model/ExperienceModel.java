/*
 * Grade data for the profile. experience and level_name are Strings, while ex_more and ex_ex are
 * ints and so read 0 when never set.
 */
package com.dl.hdfish.ui.personal.grade.model;

/**
 * 我的等级：experience 总经验，level_name 等级名，ex_more 当前等级已得经验，ex_ex 升到下一级所需经验。
 */
public class ExperienceModel {
    private String experience;
    private String level_name;
    private int ex_more;
    private int ex_ex;

    public String getExperience() {
        return experience;
    }

    public String getLevel_name() {
        return level_name;
    }

    public int getEx_more() {
        return ex_more;
    }

    public int getEx_ex() {
        return ex_ex;
    }
}
