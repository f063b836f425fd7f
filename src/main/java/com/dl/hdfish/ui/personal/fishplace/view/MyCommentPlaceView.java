/*
 * Callbacks MyCommentPlacePresenter drives around each load: progress, then the list, a message,
 * otherLogin or onFail, plus refreshSuccess.
 */
package com.dl.hdfish.ui.personal.fishplace.view;

import com.dl.hdfish.ui.personal.fishplace.model.MyCommentPlaceModel;

import java.util.List;

public interface MyCommentPlaceView {

    void showMessage(String msgStr);

    void showProgress();

    void hideProgress();

    void onFail();

    void otherLogin();

    void setPlaceList(List<MyCommentPlaceModel> list);

    void refreshSuccess();
}
