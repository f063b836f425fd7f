/*
 * Value object describing one inserted token; rule, colour and id are fixed at construction, and
 * only the displayed content can be replaced.
 */
package com.dl.hdfish.ui.bar.model;

/**
 * 输入框里插入的一段特殊文字（如 @昵称）：规则符号、显示内容、颜色和对应的 id。
 * 不来自接口，由界面构造。
 */
public class InsertModel {
    private String insertRule;
    private String insertContent;
    private String insertColor;
    private String insertId;

    /**
     * Argument order is rule, content, colour, id, all strings, so swapping two of them still
     * compiles.
     */
    public InsertModel(String insertRule, String insertContent, String insertColor, String insertId) {
        this.insertRule = insertRule;
        this.insertContent = insertContent;
        this.insertColor = insertColor;
        this.insertId = insertId;
    }

    public String getInsertRule() {
        return insertRule;
    }

    public String getInsertContent() {
        return insertContent;
    }

    /**
     * Replaces only the shown text, while rule, colour and id stay as constructed.
     */
    public void setInsertContent(String insertContent) {
        this.insertContent = insertContent;
    }

    public String getInsertColor() {
        return insertColor;
    }

    public String getInsertId() {
        return insertId;
    }
}
