/*
 * Callbacks for a draft editing screen: progress and dialog control, messages, onFail and onFail1,
 * otherLogin, send success, the draft detail as a BarListModel, and a rule string.
 */
package com.dl.hdfish.ui.personal.view;

import com.dl.hdfish.ui.bar.model.BarListModel;

/**
 * @explain 草稿编辑view
 */
public interface DraftEditView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void showDialog();

    void hideDialog();

    void onFail();

    void onFail1();

    void otherLogin();

    void sendSuccess();

    void setDetail(BarListModel m);

    void setRule(String s);
}
