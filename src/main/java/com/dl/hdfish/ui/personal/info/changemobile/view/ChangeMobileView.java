/*
 * Screen callbacks the mobile-change presenter uses for progress, messages, failure, SMS sent,
 * change done and other-login.
 */
package com.dl.hdfish.ui.personal.info.changemobile.view;

public interface ChangeMobileView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void onFail();

    void sendSuccess();

    void changeSuccess();

    void otherLogin();
}
