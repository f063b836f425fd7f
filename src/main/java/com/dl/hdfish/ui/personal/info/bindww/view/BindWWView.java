/*
 * Callbacks the bind presenter uses to drive the screen's progress display, messages and outcome.
 */
package com.dl.hdfish.ui.personal.info.bindww.view;

public interface BindWWView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void bindSuccess();

    void onFail();
}
