/*
 * Screen callbacks CheckMobilePresenter uses for progress, messages and failure, for SMS sent and
 * other-login, and for a successful check, which receives the response's DataBean payload.
 */
package com.dl.hdfish.ui.personal.info.changemobile.view;

import com.dl.hdfish.ui.personal.info.changemobile.model.CheckMobileModel;

public interface CheckView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void onFail();

    void sendSuccess();

    void checkSuccess(CheckMobileModel.DataBean checkMobileModel);

    void otherLogin();
}
