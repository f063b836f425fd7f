/*
 * Callbacks InfoPresenter drives: progress, server messages, failure, the 4440 case, and success
 * with the user it returned.
 */
package com.dl.hdfish.ui.personal.info.view;

import com.dl.hdfish.ui.personal.login.model.UserModel;

/**
 * 修改、设置、查询  昵称信息接口
 */
public interface InfoView {
    void onFail();

    void showMessage(String msg);

    void otherLogin();

    void showProgress();

    void hideProgress();

    void setSuccess(UserModel data);
}
