/*
 * One store choice: id identifies it, and names is the text FunsStoreAdapter shows in each row.
 */
package com.dl.hdfish.ui.personal.funs.model;

/**
 * 可选的粉丝店铺。
 */
public class FunsStoreModel {
    private String id;
    private String names;

    public String getId() {
        return id;
    }

    public String getNames() {
        return names;
    }
}
