/*
 * Screen callbacks for posting a place comment: progress, success, a message, failure and
 * otherLogin.
 */
package com.dl.hdfish.ui.place.view;

public interface PlaceCommentView {
    void showProgress();

    void hideProgress();

    void commentSuccess();

    void showMessage(String message);

    void onFail();

    void otherLogin();
}
