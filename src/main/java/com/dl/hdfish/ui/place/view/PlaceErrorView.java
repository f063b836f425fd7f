/*
 * Screen callbacks for a submit flow: dialog toggles, success, a message, failure and otherLogin.
 */
package com.dl.hdfish.ui.place.view;

public interface PlaceErrorView {
    void showDialog();

    void hideDialog();

    void submitSuccess();

    void showMessage(String message);

    void onFail();

    void otherLogin();
}
