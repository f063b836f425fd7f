/*
 * One like entry: the user's id and profile, with the profile type reused from comments.
 */
package com.dl.hdfish.ui.bar.model;

/**
 * 帖子点赞列表的一项。
 */
public class BarZanModel {
    private String u_id;
    private BarCommentModel.UserBean user;

    public String getU_id() {
        return u_id;
    }

    public BarCommentModel.UserBean getUser() {
        return user;
    }
}
