/*
 * Callbacks for a screen showing another user: profile and post data, refresh and follow results,
 * like results, two failure paths, and separate progress, dialog and forced re-login signals.
 */
package com.dl.hdfish.ui.other.view;

import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.personal.login.model.UserModel;

import java.util.List;

public interface OtherInfoView {

    //设置他人信息
    void setUser(UserModel data);

    //设置他人动态
    void setBlog(List<BarListModel> data);

    //刷新成功
    void refreshSuccess();

    //加载失败
    void onFail();

    void onFail1();

    void showMessage(String msg);

    //点赞成功
    void likeSuccess();

    void hideProgress();

    void hideDialog();

    void otherLogin();

    void showDialog();

    void followSuccess();

    void showProgress1();


    void hideProgress1();
    void showProgress();

}
