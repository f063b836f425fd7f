/*
 * Read-only holder for one contact entry; each of its eight fields has a getter and none has a
 * setter.
 */
package com.dl.hdfish.ui.personal.model;

/**
 * 关注或粉丝列表的一项；follow、fans、blog 为数量，re_fans 为 1 表示我也关注了他。
 */
public class ContactModel {
    private String u_id;
    private String nickname;
    private String headimg;
    private String level;
    /**
     * The counts arrive as strings and need parsing before they can be compared.
     */
    private String follow;
    private String fans;
    private String blog;
    /**
     * An int, unlike the string counts above; when unset it is 0, the not-followed-back case.
     */
    private int re_fans;

    public String getU_id() {
        return u_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getLevel() {
        return level;
    }

    public String getFollow() {
        return follow;
    }

    public String getFans() {
        return fans;
    }

    public String getBlog() {
        return blog;
    }

    public int getRe_fans() {
        return re_fans;
    }
}
