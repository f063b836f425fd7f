/*
 * Screen-side callbacks LoginPresenter calls for progress, server messages, the logged-in user and
 * failures.
 */
package com.dl.hdfish.ui.personal.login.view;

import com.dl.hdfish.ui.personal.login.model.UserModel;

public interface LoginView {

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void loginSuccess(UserModel user);

    void onFail();
}
