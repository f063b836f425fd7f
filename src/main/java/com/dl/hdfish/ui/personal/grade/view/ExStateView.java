/*
 * Callbacks ExStatePresenter uses to report to its screen: progress, messages, failure, and each
 * of the two rule lists on success.
 */
package com.dl.hdfish.ui.personal.grade.view;

import com.dl.hdfish.ui.personal.grade.model.LvRuleModel;
import com.dl.hdfish.ui.personal.signin.model.GoldRuleModel;

import java.util.List;

public interface ExStateView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void onFail();

    void getExSuccess(List<GoldRuleModel> ruleModels);

    void getLvSuccess(List<LvRuleModel> ruleModels);

}
