/*
 * Callbacks that hand the system-message screen its list, report refresh, read and failure
 * outcomes, and toggle its dialog and progress indicators.
 */
package com.dl.hdfish.ui.message.view;

import com.dl.hdfish.ui.message.model.SysMessageModel;

import java.util.List;

public interface SysMessageView {
    void refreshSuccess();

    void setSysMessage(List<SysMessageModel> models);

    void showMessage(String message);

    void showDialog();

    void hideDialog();

    void showProgress();

    void hideProgress();

    void onFail();

    void otherLogin();//异地登录退出

    void readSuccess();
}
