/*
 * Callbacks for the user's collected forum posts: progress and dialog control, messages, onFail
 * and onFail1, otherLogin, collect and like success, the BarListModel list and the end of a
 * refresh.
 */
package com.dl.hdfish.ui.personal.view;

import com.dl.hdfish.ui.bar.model.BarListModel;

import java.util.List;

/**
 * @explain 我的收藏View
 */
public interface MyCollectView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void showDialog();

    void hideDialog();

    void onFail();

    void onFail1();

    void otherLogin();

    void collectSuccess();

    void likeSuccess();

    void setBarList(List<BarListModel> list);

    void refreshSuccess();
}
