/*
 * Callbacks a sign-in screen receives from its presenter: progress, messages, failure, otherLogin,
 * and two kinds of result that carry SignInModel.DataBean.
 */
package com.dl.hdfish.ui.personal.signin.view;

import com.dl.hdfish.ui.personal.signin.model.SignInModel;

/**
 * @explain 签到View
 */
public interface SignInView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void onFail();

    void otherLogin();

    void setSuccess(SignInModel.DataBean data);

    void signInSuccess(SignInModel.DataBean data);
}
