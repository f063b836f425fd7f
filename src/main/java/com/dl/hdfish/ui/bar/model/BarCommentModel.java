/*
 * One comment parsed from JSON, with its author, the users it mentions and its replies. Only liked
 * and my_liked have setters, so a like can be shown in place without reloading the comment.
 */
package com.dl.hdfish.ui.bar.model;

import java.util.List;

/**
 * 帖子的一条评论；my_liked 为 0 未点赞、1 已点赞，liked 是点赞数。re_comment 是这条评论下的回复。
 */
public class BarCommentModel {
    private String id;
    private String u_id;
    private String content;
    private String time;
    /**
     * The count is kept as a string, so a local like means parsing it: "4" becomes "5" through
     * setLiked, together with setMy_liked(1).
     */
    private String liked;
    private int my_liked;
    private UserBean user;
    /**
     * Mentioned users share AtUserBean with posts; when the JSON has no such key, the field stays
     * null.
     */
    private List<BarListModel.AtUserBean> stick_user;
    /**
     * Replies nest one level only, since BarRecommentModel has no reply list of its own.
     */
    private List<BarRecommentModel> re_comment;

    public String getId() {
        return id;
    }

    public String getU_id() {
        return u_id;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public int getMy_liked() {
        return my_liked;
    }

    public void setMy_liked(int my_liked) {
        this.my_liked = my_liked;
    }

    public UserBean getUser() {
        return user;
    }

    public List<BarListModel.AtUserBean> getStick_user() {
        return stick_user;
    }

    public List<BarRecommentModel> getRe_comment() {
        return re_comment;
    }

    /** 发表者的头像（完整地址）、昵称和等级。 */
    public static class UserBean {
        private String headimg;
        private String nickname;
        private String level;

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLevel() {
            return level;
        }
    }
}
