/*
 * Describes one home entry: an id, a display name, an icon path relative to the image base URL,
 * and a type, all kept as read-only strings.
 */
package com.dl.hdfish.ui.homepage.model;

/**
 * 首页功能入口：m_type "0" 论坛版块（m_id 为版块 id），"1" 钓场，"2" 线下店；m_icon 为图标相对路径。
 */
public class HomeModuleModel {
    private String m_id;
    private String m_name;
    private String m_icon;
    private String m_type;

    public String getM_id() {
        return m_id;
    }

    public String getM_name() {
        return m_name;
    }

    public String getM_icon() {
        return m_icon;
    }

    public String getM_type() {
        return m_type;
    }
}
