/*
 * Holds one hot-search keyword, which the class exposes only through getKey.
 */
package com.dl.hdfish.ui.homepage.search.model;

/**
 * 热门搜索词。
 */
public class HotSearchModel {
    private String key;

    public String getKey() {
        return key;
    }
}
