/*
 * Sends a login request built from a caller-supplied map and reports the result to a LoginView.
 * login shows progress, hands the map unchanged to the shared API client and enqueues the call,
 * returning before any answer arrives. loginCallback later calls exactly one of loginSuccess,
 * showMessage or onFail. The view, set once in the constructor, is the only state.
 */
package com.dl.hdfish.ui.personal.login.presenter;

import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.login.view.LoginView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter {
    private LoginView loginView;

    public LoginPresenter(LoginView view) {
        this.loginView = view;
    }

    //登录
    public void login(Map<String, String> options) {
        loginView.showProgress();
        Call<BaseDataModel<UserModel>> call = NetClient.getInstance().getFishApi().login(options);
        call.enqueue(loginCallback);
    }

    /**
     * Held as a field and reused for every login call; it keeps no state of its own and reads
     * loginView only when it runs, so it works even though this initializer runs before the
     * constructor assigns the view.
     */
    private Callback<BaseDataModel<UserModel>> loginCallback = new Callback<BaseDataModel<UserModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<UserModel>> call, Response<BaseDataModel<UserModel>> response) {
            // Hidden before any branch so every completed response clears the progress. A non-2xx
            // status then calls onFail.
            loginView.hideProgress();
            if (response.isSuccessful()) {
                //服务器返回数据
                BaseDataModel<UserModel> loginResult = response.body();
                //判断返回结果code，执行不同操作
                if (loginResult.getCode() == 200) {
                    loginView.loginSuccess(loginResult.getData());
                } else {
                    loginView.showMessage(loginResult.getMessage());
                }
            } else {
                loginView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<UserModel>> call, Throwable t) {
            loginView.hideProgress();
            loginView.onFail();
        }
    };
}
