/*
 * Plain data holder for one user, with a getter for every field and setters only for username,
 * ww_id, wx_opin and tags, so those four are the only values code can change after parsing. Values
 * such as level, gold, follow and fans are strings, not numbers, so callers must parse them before
 * doing arithmetic.
 */
package com.dl.hdfish.ui.personal.login.model;

import com.dl.hdfish.ui.personal.register.model.TagFishModel;
import java.util.List;

/**
 * 用户信息：登录、注册和资料接口返回，也以 JSON 存在偏好设置里（UserInfoUtils）。
 * username 为手机号，huanxin 为聊天账号，headimg 为头像完整地址，sex "0"/"1"/"2"；
 * qq_opid、wx_opin 为 1 表示已绑定；is_follow（看他人资料时）"1" 为已关注；logo 为勋章相对路径。
 */
public class UserModel {
    private String u_id;
    private String token;
    private String huanxin;
    private String username;
    private String nickname;
    private String headimg;
    private String level;
    private String sex;
    private String birthday;
    private String gold;
    private String blog;
    private String follow;
    private String fans;
    private String is_follow;
    private String ww_id;
    private String wx_name;
    /**
     * qq_opid and wx_opin are ints; a value that is never set stays 0, which is not the bound
     * value 1.
     */
    private int qq_opid;
    private int wx_opin;
    /**
     * logo and tags stay null when the source lacks them; the getters return the lists themselves,
     * so changes made through them alter this object.
     */
    private List<String> logo;
    private List<TagFishModel> tags;

    public String getU_id() {
        return u_id;
    }

    public String getToken() {
        return token;
    }

    public String getHuanxin() {
        return huanxin;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGold() {
        return gold;
    }

    public String getBlog() {
        return blog;
    }

    public String getFollow() {
        return follow;
    }

    public String getFans() {
        return fans;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getWw_id() {
        return ww_id;
    }

    public void setWw_id(String ww_id) {
        this.ww_id = ww_id;
    }

    public String getWx_name() {
        return wx_name;
    }

    public int getQq_opid() {
        return qq_opid;
    }

    public int getWx_opin() {
        return wx_opin;
    }

    public void setWx_opin(int wx_opin) {
        this.wx_opin = wx_opin;
    }

    public List<String> getLogo() {
        return logo;
    }

    public List<TagFishModel> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list reference as it is, without copying it.
     */
    public void setTags(List<TagFishModel> tags) {
        this.tags = tags;
    }
}
