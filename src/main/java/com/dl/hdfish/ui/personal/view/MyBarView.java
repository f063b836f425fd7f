/*
 * Callbacks for the user's own forum posts: progress and dialog control, messages, onFail and
 * onFail1, otherLogin, delete and like success, the BarListModel list and the end of a refresh.
 */
package com.dl.hdfish.ui.personal.view;

import com.dl.hdfish.ui.bar.model.BarListModel;

import java.util.List;

/**
 * @explain 我的论坛接口
 */
public interface MyBarView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void showDialog();

    void hideDialog();

    void onFail();

    void onFail1();

    void otherLogin();

    void delSuccess();

    void likeSuccess();

    void setBarList(List<BarListModel> list);

    void refreshSuccess();
}
