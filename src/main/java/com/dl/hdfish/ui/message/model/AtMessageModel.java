/*
 * Holds one mention entry as string fields with getters only and no setters. The sender and the
 * post reuse ReplyMessageModel's nested beans, so mention rows and reply rows describe a user and
 * a post the same way.
 */
package com.dl.hdfish.ui.message.model;

/**
 * 一条"@我的"消息：type "0" 在帖子里 @我，"1" 在评论里 @我；m_id 为回复时的目标 id，
 * f_uid 为发消息的用户；red 为 "0" 表示未读。
 */
public class AtMessageModel {
    private String id;
    private String type;
    private String m_id;
    private String blog_id;
    private String f_uid;
    /**
     * Raw time string; AtMineMessageAdapter turns it into display text with
     * RxTimeUtils.getMinuteData.
     */
    private String date;
    private String red;
    private String content;
    /**
     * May be null; the adapter then shows the default avatar and blank name and level.
     */
    private ReplyMessageModel.FUserBean f_user;
    /**
     * May be null; the adapter then blanks the title and author and hides the picture.
     */
    private ReplyMessageModel.BlogBean blog;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getM_id() {
        return m_id;
    }

    public String getBlog_id() {
        return blog_id;
    }

    public String getF_uid() {
        return f_uid;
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

    public ReplyMessageModel.FUserBean getF_user() {
        return f_user;
    }

    public ReplyMessageModel.BlogBean getBlog() {
        return blog;
    }
}
