/*
 * Screen callbacks that UnderShopPresenter drives: progress, the loaded shop list, a server
 * message, failure and the end of a refresh.
 */
package com.dl.hdfish.ui.place.undershop.view;

import com.dl.hdfish.ui.place.undershop.model.UnderShopModel;

import java.util.List;

public interface UnderShopView {
    void showProgress();

    void hideProgress();

    void getSuccess(List<UnderShopModel> shops);

    void showMessage(String message);

    void onFail();

    void refreshSuccess();
}
