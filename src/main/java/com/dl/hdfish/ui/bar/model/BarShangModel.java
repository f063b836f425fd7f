/*
 * One reward entry: the giver's id, the giver's profile (reusing the comment author type) and the
 * amount as a string.
 */
package com.dl.hdfish.ui.bar.model;

/**
 * 帖子打赏列表的一项，gold 为打赏的金币数。
 */
public class BarShangModel {
    private String u_id;
    private String gold;
    private BarCommentModel.UserBean user;

    public String getU_id() {
        return u_id;
    }

    public String getGold() {
        return gold;
    }

    public BarCommentModel.UserBean getUser() {
        return user;
    }
}
