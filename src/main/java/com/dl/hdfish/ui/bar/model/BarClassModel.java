/*
 * Read-only board entry parsed from JSON, holding an id, a display name and an icon path, all as
 * strings.
 */
package com.dl.hdfish.ui.bar.model;

/**
 * 发帖时可选的一个版块（与 BarModuleModel 同一接口，不分行）；icon 为图标相对路径。
 */
public class BarClassModel {
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
