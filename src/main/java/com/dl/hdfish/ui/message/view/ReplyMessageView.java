/*
 * Callbacks that hand the reply-message screen its list, report refresh, read, comment and failure
 * outcomes, and toggle its dialog and progress indicators.
 */
package com.dl.hdfish.ui.message.view;

import com.dl.hdfish.ui.message.model.ReplyMessageModel;

import java.util.List;

public interface ReplyMessageView {
    void refreshSuccess();

    void setReplyMessage(List<ReplyMessageModel> models);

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
