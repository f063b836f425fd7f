/*
 * Methods a register screen implements to receive its rule text, send and register results, the
 * logged-in UserModel, messages, progress changes and failures.
 */
package com.dl.hdfish.ui.personal.register.view;

import com.dl.hdfish.ui.personal.login.model.UserModel;

public interface RegisterView {

    void setRule(String rule);

    void sendSuccess();

    void registerSuccess();

    void loginSuccess(UserModel user);

    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void onFail();
}
