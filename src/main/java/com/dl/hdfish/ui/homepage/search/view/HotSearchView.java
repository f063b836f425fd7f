/*
 * Callbacks through which HotSearchPresenter drives the screen: progress display, messages,
 * delivered hot terms and failure.
 */
package com.dl.hdfish.ui.homepage.search.view;

import com.dl.hdfish.ui.homepage.search.model.HotSearchModel;

import java.util.List;

public interface HotSearchView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void getHotSuccess(List<HotSearchModel> searchModels);

    void onFail();
}
