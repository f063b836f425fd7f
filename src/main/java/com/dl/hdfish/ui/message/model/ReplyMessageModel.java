/*
 * Holds one reply entry as string fields with getters only and no setters. Its nested FUserBean
 * and BlogBean also describe the sender and the post for AtMessageModel, so any change to them
 * affects both lists.
 */
package com.dl.hdfish.ui.message.model;

/**
 * 一条"回复我的"消息：type "1" 评论了我的帖子，"2" 回复了我的评论；red 为 "0" 表示未读。
 */
public class ReplyMessageModel {
    private String id;
    private String u_id;
    private String blog_id;
    private String type;
    private String date;
    private String red;
    private String content;
    private FUserBean f_user;
    private BlogBean blog;

    public String getId() {
        return id;
    }

    public String getU_id() {
        return u_id;
    }

    public String getBlog_id() {
        return blog_id;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getRed() {
        return red;
    }

    public String getContent() {
        return content;
    }

    public FUserBean getF_user() {
        return f_user;
    }

    public BlogBean getBlog() {
        return blog;
    }

    /** 发消息的用户：头像（完整地址）、昵称、等级。 */
    public static class FUserBean {
        private String headimg;
        private String nickname;
        /**
         * Kept as a string; the mention list shows it with an "LV." prefix.
         */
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

    /** 消息所在的帖子：标题、作者昵称、图片（";" 分隔的相对路径）。 */
    public static class BlogBean {
        private String title;
        private String nickname;
        /**
         * The mention list loads only the part before the first ";", joined to the image base URL;
         * for "p1.jpg;p2.jpg" that is p1.jpg.
         */
        private String pictures;

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPictures() {
            return pictures;
        }
    }
}
