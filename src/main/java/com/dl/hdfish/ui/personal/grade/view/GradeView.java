/*
 * Callbacks MyGradePresenter uses to report progress, messages, failures, the list and experience
 * results, and body code 4440 through otherLogin.
 */
package com.dl.hdfish.ui.personal.grade.view;

import com.dl.hdfish.ui.personal.grade.model.ExperienceModel;
import com.dl.hdfish.ui.personal.grade.model.MiJiModel;

import java.util.List;

public interface GradeView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void setMijiData(List<MiJiModel> miJiModels);

    void onFail();

    void setExData(ExperienceModel ex);

    void otherLogin();
}
