/*
 * Callback contract for delivering a BarModuleModel list, with failure, progress and message
 * hooks.
 */
package com.dl.hdfish.ui.bar.view;

import com.dl.hdfish.ui.bar.model.BarModuleModel;

import java.util.List;

public interface BarModuleView {

    void onFail();

    void showProgress();

    void hideProgress();

    void  showMessage(String msg);

    void setModule(List<BarModuleModel> model);

}
