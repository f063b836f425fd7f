/*
 * Callbacks for the user's forum reply list: progress and dialog control, messages, failure,
 * otherLogin, delete success, the list of MyBarReplyModel items and the end of a refresh.
 */
package com.dl.hdfish.ui.personal.view;

import com.dl.hdfish.ui.personal.model.MyBarReplyModel;

import java.util.List;

/**
 * @explain 我的论坛评论接口
 */
public interface MyBarReplyView {

    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void onFail();

    void otherLogin();

    void showDialog();

    void hideDialog();

    void delSuccess();

    void setBarList(List<MyBarReplyModel> list);

    void refreshSuccess();
}
