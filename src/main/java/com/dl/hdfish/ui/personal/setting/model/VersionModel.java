/*
 * Carries version information as four strings (version_code, minimum_version, version_v and
 * version_c), exposed through getters only, with no comparison logic of its own.
 */
package com.dl.hdfish.ui.personal.setting.model;

/**
 * 最新版本：version_code 为版本名（与本机 versionName 比较），minimum_version 最低可用版本，
 * version_v、version_c 为更新弹框显示的版本号和更新内容。
 */
public class VersionModel {
    private String version_code;
    private String minimum_version;
    private String version_v;
    private String version_c;

    public String getVersion_code() {
        return version_code;
    }

    public String getMinimum_version() {
        return minimum_version;
    }

    public String getVersion_v() {
        return version_v;
    }

    public String getVersion_c() {
        return version_c;
    }
}
