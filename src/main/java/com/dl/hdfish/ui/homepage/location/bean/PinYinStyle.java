/*
 * Holds two public pinyin strings, initials and full spelling, both starting empty.
 */
package com.dl.hdfish.ui.homepage.location.bean;

public class PinYinStyle {

    /**
     * 拼音首字母类型
     */
    public String briefnessSpell = "";


    /**
     * 拼音全拼
     */
    public String completeSpell = "";

}
