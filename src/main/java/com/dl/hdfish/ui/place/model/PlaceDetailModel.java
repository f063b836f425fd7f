/*
 * Read-only holder for one place's detail page: its name, pictures, rating, fee text, address,
 * phone, coordinates and follow state, plus embedded review and nearby-place lists. All scalar
 * values are Strings, so callers parse numbers and compare follow as text. Unset fields read as
 * null.
 */
package com.dl.hdfish.ui.place.model;

import java.util.List;

/**
 * 钓场详情：u_id 为添加者，follow "1" 为已关注，detailed1～3 为三段介绍；comment 为前几条点评，near_pond 为附近钓场。
 */
public class PlaceDetailModel {
    private String u_id;
    private String name;
    private String pictures;
    private String score;
    private String free_type_name;
    private String position_als;
    private String phone;
    private String detailed1;
    private String detailed2;
    private String detailed3;
    /**
     * A String flag, compared as text rather than as a boolean.
     */
    private String follow;
    private String longitude;
    private String latitude;
    /**
     * A separate total, so it need not match the size of the comment list below, which holds only
     * the leading reviews.
     */
    private String comment_count;
    /**
     * Each element uses the same shape as a standalone review.
     */
    private List<PlaceCommentModel> comment;
    /**
     * Nearby places reuse the place list item shape, so their sqrt and free_type fields apply here
     * too.
     */
    private List<PlaceModel> near_pond;

    public String getU_id() {
        return u_id;
    }

    public String getName() {
        return name;
    }

    public String getPictures() {
        return pictures;
    }

    public String getScore() {
        return score;
    }

    public String getFree_type_name() {
        return free_type_name;
    }

    public String getPosition_als() {
        return position_als;
    }

    public String getPhone() {
        return phone;
    }

    public String getDetailed1() {
        return detailed1;
    }

    public String getDetailed2() {
        return detailed2;
    }

    public String getDetailed3() {
        return detailed3;
    }

    public String getFollow() {
        return follow;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getComment_count() {
        return comment_count;
    }

    public List<PlaceCommentModel> getComment() {
        return comment;
    }

    public List<PlaceModel> getNear_pond() {
        return near_pond;
    }
}
