/*
 * Callbacks VerifyMobilePresenter calls for both its send and check requests.
 */
package com.dl.hdfish.ui.personal.login.view;

public interface VerifyView {

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void checkSuccess();

    void sendSuccess();

    void onFail();
}
