/*
 * Callbacks for a personal info screen: messages and failure, the loaded UserModel and FunsModel,
 * and the notVerify and otherLogin notices.
 */
package com.dl.hdfish.ui.personal.signin.view;

import com.dl.hdfish.ui.personal.funs.model.FunsModel;
import com.dl.hdfish.ui.personal.login.model.UserModel;

/**
 * @explain 个人基本信息view
 */
public interface UserInfoView {
    void showMessage(String msg);

    void onFail();

    void setUser(UserModel um);

    void setFunsInfo(FunsModel fm);

    void notVerify();

    void otherLogin();

}
