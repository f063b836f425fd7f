/*
 * Callbacks a fan store screen gives FunsStorePresenter for progress, errors, messages and the
 * loaded store list.
 */
package com.dl.hdfish.ui.personal.funs.view;

import com.dl.hdfish.ui.personal.funs.model.FunsStoreModel;

import java.util.List;

public interface FunsStoreView {
    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void onFail();

    void setStore(List<FunsStoreModel> data);
}
