/*
 * Callbacks through which the feedback presenter drives its screen.
 */
package com.dl.hdfish.ui.personal.setting.advice.view;

public interface AdviceView {
    void showProgress();

    void hideProgress();

    void showMessage(String msg);

    void adviceSuccess();

    void onFail();
}
