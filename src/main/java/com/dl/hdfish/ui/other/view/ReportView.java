/*
 * Callbacks reporting a report's outcome, messages, failure, dialog state and forced re-login.
 */
package com.dl.hdfish.ui.other.view;

public interface ReportView {

    //举报成功
    void reportSuccess();

    void showMessage(String msg);

    void onFail();

    void hideDialog();

    void otherLogin();

    void showDialog();

}
