/*
 * Holds a city's name and id and computes its uppercase pinyin once, in the constructor. Instances
 * sort by that pinyin through compareTo.
 */
package com.dl.hdfish.ui.homepage.location.bean;

import com.dl.hdfish.ui.homepage.location.PinYinUtil;

/**
 * 城市选择列表的一项：名称、id 和名称的拼音（大写，用于按字母排序、分组和搜索）。
 * pinYinStyle 由界面另行填入简拼。
 */
public class CityBean implements Comparable<CityBean> {
    private String name;
    private String city_id;
    private String pinyin;

    /**
     * Public and mutable; it starts as a new PinYinStyle for other code to fill.
     */
    public PinYinStyle pinYinStyle = new PinYinStyle();

    public CityBean(String name, String city_id) {
        this.name = name;
        this.city_id = city_id;
        this.pinyin = name == null ? "" : PinYinUtil.getPinyin(name);
    }

    public String getName() {
        return name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public int compareTo(CityBean other) {
        // Plain string order of the pinyin: digits sort before letters, and a null name gives an
        // empty pinyin that sorts first.
        return pinyin.compareTo(other.pinyin);
    }
}
