/*
 * Holds a parsed tag-setting reply and has getters only; data, and the tags list inside it, stay
 * null when the reply lacks them.
 */
package com.dl.hdfish.ui.personal.register.model;

import java.util.List;

/**
 * 设置兴趣标签的返回体；data.tags 为设置后的标签。
 */
public class SelectTagModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /** 设置后的标签。 */
    public static class DataBean {
        /**
         * Uses the same TagFishModel element type as UserModel.tags.
         */
        private List<TagFishModel> tags;

        public List<TagFishModel> getTags() {
            return tags;
        }
    }
}
