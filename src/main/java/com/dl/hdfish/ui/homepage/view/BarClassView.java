/*
 * Callbacks a screen implements to receive bar class lists, messages, progress changes and a
 * failure signal.
 */
package com.dl.hdfish.ui.homepage.view;

import com.dl.hdfish.ui.bar.model.BarClassModel;

import java.util.List;

public interface BarClassView {
    void showMessage(String msg);

    void setClass(List<BarClassModel> classModel);

    void showProgress();

    void hideProgress();

    void onFail();
}
