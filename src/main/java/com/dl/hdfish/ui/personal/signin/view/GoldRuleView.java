/*
 * Callbacks a gold rule screen implements so that its presenter can report progress, messages,
 * failure and the fetched rule list.
 */
package com.dl.hdfish.ui.personal.signin.view;

import com.dl.hdfish.ui.personal.signin.model.GoldRuleModel;

import java.util.List;

/**
 * @explain 金币规则View
 */
public interface GoldRuleView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void onFail();

    void getSuccess(List<GoldRuleModel> ruleList);
}
