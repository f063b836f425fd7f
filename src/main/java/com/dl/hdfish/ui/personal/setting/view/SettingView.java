/*
 * Callbacks the settings presenter uses to show progress, messages, failures and logout success,
 * and to deliver the fetched hotline, about text and version data.
 */
package com.dl.hdfish.ui.personal.setting.view;

import com.dl.hdfish.ui.personal.setting.model.HotLineModel;
import com.dl.hdfish.ui.personal.setting.model.VersionModel;

public interface SettingView {
    void showProgress();

    void hideProgress();

    void showMessage(String msg);

    void logoutSuccess();

    void setHotLine(HotLineModel hotLine);

    void setAbout(String about);

    void setVersion(VersionModel version);

    void onFail();
}
