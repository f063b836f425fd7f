/*
 * Callbacks through which a password-change presenter reports progress, messages, failure and
 * success.
 */
package com.dl.hdfish.ui.personal.info.changepassword.view;

public interface ChangePwdView {
    void onFail();

    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void changeSuccess();
}
