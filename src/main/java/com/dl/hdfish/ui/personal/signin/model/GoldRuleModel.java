/*
 * Holds one rule row as three strings (name, add and max), exposed through getters only, with no
 * setters.
 */
package com.dl.hdfish.ui.personal.signin.model;

/**
 * 金币或经验规则：行为、每次增加数和上限。
 */
public class GoldRuleModel {
    private String name;
    private String add;
    private String max;

    public String getName() {
        return name;
    }

    public String getAdd() {
        return add;
    }

    public String getMax() {
        return max;
    }
}
