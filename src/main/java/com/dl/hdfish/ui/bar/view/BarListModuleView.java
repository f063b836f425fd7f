/*
 * Callback contract for a screen that shows a module's info above its post list, with success
 * signals for refresh, like and follow. It also declares a second set of failure and progress
 * methods with a 1 suffix, and otherLogin.
 */
package com.dl.hdfish.ui.bar.view;

import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.model.BarModuleInfoModel;

import java.util.List;

public interface BarListModuleView {

    void onFail();
    void otherLogin();

    void showProgress();

    void hideProgress();

    void showProgress1();

    void onFail1();

    void hideProgress1();

    void setModuleInfo(BarModuleInfoModel barModuleInfoModel);

    void setBarList(List<BarListModel> barListModels);

    void refreshSuccess();

    void likeSuccess();

    void followSuccess();

    void showMessage(String msg);

    void showDialog();

    void hideDialog();


}
