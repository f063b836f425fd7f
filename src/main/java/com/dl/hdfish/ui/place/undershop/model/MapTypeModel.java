/*
 * Mutable holder with setters, unlike the response models around it. type is a plain int, so
 * nothing stops values outside the listed ones.
 */
package com.dl.hdfish.ui.place.undershop.model;

/**
 * 一个导航方式（界面构造，不来自接口）：显示名和类型，1 百度、2 高德、3 腾讯。
 */
public class MapTypeModel {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
