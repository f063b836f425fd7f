/*
 * A reply carries only the author id, the text, the author profile and the mentions; it has no id,
 * time or reply list of its own.
 */
package com.dl.hdfish.ui.bar.model;

import java.util.List;

/**
 * 评论下的一条回复。
 */
public class BarRecommentModel {
    private String u_id;
    private String content;
    private BarCommentModel.UserBean user;
    private List<BarListModel.AtUserBean> stick_user;

    public String getU_id() {
        return u_id;
    }

    public String getContent() {
        return content;
    }

    public BarCommentModel.UserBean getUser() {
        return user;
    }

    public List<BarListModel.AtUserBean> getStick_user() {
        return stick_user;
    }
}
