/*
 * One post as the API sends it, shared by the list, detail and draft screens. Counts and
 * coordinates arrive as strings, and only the like count and the like and follow flags have
 * setters, so those are the only parts changed in place.
 */
package com.dl.hdfish.ui.bar.model;

import java.util.List;

/**
 * 一条帖子，用于各帖子列表、帖子详情和草稿编辑；字段名即接口的 JSON 键。
 * follow_user：0 未关注作者，1 已关注，2 是自己的帖子；follow_like：0 未点赞，1 已点赞；
 * collect_blog：0 未收藏，1 已收藏，2 自己的帖子。liked 是点赞数，点赞后由界面直接加减。
 */
public class BarListModel {
    private String id;
    private String u_id;
    private String md_id;
    private String md_name;
    private String title;
    private String content;
    /** 图片相对路径，";" 分隔；视频帖时为封面 */
    private String pictures;
    /** 视频相对路径，空为非视频帖 */
    private String video;
    private String time;
    private String date;
    private String nickname;
    private String headimg;
    private String level;
    /**
     * view, comment, liked and gold are counts stored as strings; a local like parses liked, so
     * "12" plus one is written back as "13".
     */
    private String view;
    private String comment;
    private String liked;
    private String gold;
    /** 自己打赏过的金币，"0" 为未打赏 */
    private String my_gold;
    private String position_als;
    /**
     * Coordinates are strings and must be parsed before any numeric use.
     */
    private String longitude;
    private String latitude;
    /** 被 @ 用户 id，"," 分隔 */
    private String stick;
    /**
     * follow_like and follow_user have setters, so a like or follow tapped on screen updates this
     * object; collect_blog has no setter.
     */
    private int follow_like;
    private int follow_user;
    private int collect_blog;
    /** 勋章图片相对路径 */
    private List<String> logo;
    private List<String> tags;
    /**
     * Mentioned users with their nicknames, while stick holds only their ids.
     */
    private List<AtUserBean> tick_users;
    /** 钓鱼帖的附加信息 */
    private BarExtModel ext;

    public String getId() {
        return id;
    }

    public String getU_id() {
        return u_id;
    }

    public String getMd_id() {
        return md_id;
    }

    public String getMd_name() {
        return md_name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Split on ";" to get each path, e.g. "p/1.jpg;p/2.jpg" gives two paths.
     */
    public String getPictures() {
        return pictures;
    }

    public String getVideo() {
        return video;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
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

    public String getView() {
        return view;
    }

    public String getComment() {
        return comment;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getGold() {
        return gold;
    }

    public String getMy_gold() {
        return my_gold;
    }

    public String getPosition_als() {
        return position_als;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getStick() {
        return stick;
    }

    public int getFollow_like() {
        return follow_like;
    }

    public void setFollow_like(int follow_like) {
        this.follow_like = follow_like;
    }

    public int getFollow_user() {
        return follow_user;
    }

    public void setFollow_user(int follow_user) {
        this.follow_user = follow_user;
    }

    public int getCollect_blog() {
        return collect_blog;
    }

    public List<String> getLogo() {
        return logo;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<AtUserBean> getTick_users() {
        return tick_users;
    }

    public BarExtModel getExt() {
        return ext;
    }

    /** 被 @ 的用户。 */
    public static class AtUserBean {
        /**
         * The same type also serves comments and replies for their mentioned users.
         */
        private String user_id;
        private String nickname;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
