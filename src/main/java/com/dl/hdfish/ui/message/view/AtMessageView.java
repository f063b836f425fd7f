/*
 * Callbacks that hand the at-message screen its message list, report refresh, read, comment and
 * failure outcomes, and toggle its dialog and progress indicators.
 */
package com.dl.hdfish.ui.message.view;

import com.dl.hdfish.ui.message.model.AtMessageModel;

import java.util.List;

public interface AtMessageView {
    void refreshSuccess();

    void setAtMessage(List<AtMessageModel> models);

    void showMessage(String message);

    void showDialog();

    void hideDialog();

    void showProgress();

    void hideProgress();

    void onFail();

    void otherLogin();//异地登录退出

    void readSuccess();

    void commentSuccess();
}
