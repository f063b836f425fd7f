/*
 * Screen callbacks for a place-comment list: progress, the loaded comments, a message, failure and
 * the end of a refresh.
 */
package com.dl.hdfish.ui.place.view;

import com.dl.hdfish.ui.place.model.PlaceCommentModel;

import java.util.List;

public interface PlaceCommentListView {
    void showProgress();

    void hideProgress();

    void getSuccess(List<PlaceCommentModel> placeComments);

    void showMessage(String message);

    void onFail();

    void refreshSuccess();
}
