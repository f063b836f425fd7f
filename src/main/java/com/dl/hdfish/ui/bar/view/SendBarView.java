/*
 * Callback contract for a posting screen: rule text, send success, progress, messages.
 */
package com.dl.hdfish.ui.bar.view;

public interface SendBarView {
    void onFail();

    void showProgress();

    void hideProgress();

    void setRule(String msg);

    void sendSuccess();

    void showMessage(String msg);
}
