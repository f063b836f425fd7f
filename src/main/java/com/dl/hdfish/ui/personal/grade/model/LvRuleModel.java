/*
 * One row of the level table; every field is a String, so ex must be parsed before any numeric
 * comparison.
 */
package com.dl.hdfish.ui.personal.grade.model;

/**
 * 等级规则：等级、名称和所需经验。
 */
public class LvRuleModel {
    private String level;
    private String name;
    private String ex;

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getEx() {
        return ex;
    }
}
