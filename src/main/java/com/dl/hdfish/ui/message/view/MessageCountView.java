/*
 * Callbacks that hand a screen its message count model and report refresh, failure and login
 * events, with progress toggles.
 */
package com.dl.hdfish.ui.message.view;

import com.dl.hdfish.ui.message.model.MessageCountModel;

public interface MessageCountView {
    void refreshSuccess();

    void setCount(MessageCountModel model);

    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void onFail();

    void otherLogin();//异地登录退出
}
