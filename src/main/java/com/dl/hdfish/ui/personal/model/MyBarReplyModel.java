/*
 * Read-only holder for one of my replies, with a nested holder for the post it belongs to; type
 * decides whether to_user is meaningful.
 */
package com.dl.hdfish.ui.personal.model;

/**
 * 我的一条回复：type "1" 评论帖子，"2" 回复别人（to_user 为对方昵称）；to_blog 为所在帖子。
 */
public class MyBarReplyModel {
    private String id;
    private String type;
    private String content;
    private String date;
    private String to_user;
    /**
     * Null if the reply has no post object, so check it before calling getTo_blog().getTitle().
     */
    private ToBlogBean to_blog;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getTo_user() {
        return to_user;
    }

    public ToBlogBean getTo_blog() {
        return to_blog;
    }

    /** 所在帖子：作者昵称、标题、图片（";" 分隔的相对路径）。 */
    public static class ToBlogBean {
        private String nickname;
        private String title;
        /**
         * A single string; callers must split it on ';' to get each path.
         */
        private String pictures;

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public String getPictures() {
            return pictures;
        }
    }
}
