/*
 * Callbacks FunVerifyPresenter drives while a fan verification form is submitted.
 */
package com.dl.hdfish.ui.personal.funs.view;

public interface FunsVerifyView {
    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void onFail();

    void verifySuccess();
}
