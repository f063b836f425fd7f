package com.dl.hdfish.ui.homepage.model;

/**
 * 首页轮播图：img 为图片相对路径；type 为 "0" 网页（link 是地址）、"1" 帖子、"2" 钓场（link 是 id）。
 */
public class BannerModel {
    private String img;
    private String type;
    private String title;
    private String link;

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
