/*
 * View callbacks for progress, messages, and success or failure when adding.
 */
package com.dl.hdfish.ui.place.add.view;

public interface AddPlaceView {
    void showProgress();

    void hideProgress();

    void showMessage(String msg);

    void addSuccess();
    void onFail();
}
