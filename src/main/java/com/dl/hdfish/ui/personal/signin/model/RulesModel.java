/*
 * Holds three text values, action, gold and limit, set in the constructor and changeable through
 * setters.
 */
package com.dl.hdfish.ui.personal.signin.model;

import java.io.Serializable;

public class RulesModel implements Serializable {
    private String action;
    private String gold;
    private String limit;

    /**
     * Serializable with only String fields, so a whole instance can go into an Intent extra or a
     * Bundle.
     */
    public RulesModel(String action, String gold, String limit) {
        this.action = action;
        this.gold = gold;
        this.limit = limit;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
