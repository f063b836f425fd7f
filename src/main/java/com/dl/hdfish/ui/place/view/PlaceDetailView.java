/*
 * Screen callbacks for place detail: progress and dialog toggles, the loaded detail, a follow
 * message, a plain message, failure and otherLogin.
 */
package com.dl.hdfish.ui.place.view;

import com.dl.hdfish.ui.place.model.PlaceDetailModel;

public interface PlaceDetailView {
    void showProgress();

    void hideProgress();

    void showDialog();

    void hideDialog();

    void getSuccess(PlaceDetailModel placeDetail);

    void followSuccess(String message);

    void showMessage(String message);

    void onFail();

    void otherLogin();
}
