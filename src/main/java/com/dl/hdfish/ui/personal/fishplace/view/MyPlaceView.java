/*
 * Callbacks MyPlacePresenter drives: progress for place loads, a modal dialog for follow requests,
 * then the matching result, message, otherLogin or onFail.
 */
package com.dl.hdfish.ui.personal.fishplace.view;

import com.dl.hdfish.ui.place.model.PlaceModel;

import java.util.List;

public interface MyPlaceView {

    void showMessage(String msgStr);

    void showProgress();

    void hideProgress();

    void showDialog();

    void hideDialog();

    void followSuccess(String msg);

    void onFail();

    void otherLogin();

    void setPlace(List<PlaceModel> list);

    void refreshSuccess();
}
