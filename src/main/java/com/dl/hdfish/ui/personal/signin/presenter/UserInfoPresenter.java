/*
 * Fetches user details and funs details for a UserInfoView without showing any progress dialog.
 * Each request is enqueued with its own callback. Body code 200 passes the data to setUser or
 * setFunsInfo, and HTTP errors and network failures call onFail. Code 4440 is dropped with no view
 * call, so the caller gets neither data nor a message for it.
 */
package com.dl.hdfish.ui.personal.signin.presenter;

import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.funs.model.FunsModel;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.signin.view.UserInfoView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户信息
 **/
public class UserInfoPresenter {
    private UserInfoView infoView;

    public UserInfoPresenter(UserInfoView infoView) {
        this.infoView = infoView;
    }

    /**
     * The map goes to the API unchanged as the request parameters.
     */
    public void getUserInfo(Map<String, String> map) {
        Call<BaseDataModel<UserModel>> userCall = NetClient.getInstance().getFishApi().getUserInfo(map);
        userCall.enqueue(userCallback);
    }

    private Callback<BaseDataModel<UserModel>> userCallback = new Callback<BaseDataModel<UserModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<UserModel>> call, Response<BaseDataModel<UserModel>> response) {
            if (response.isSuccessful()) {
                BaseDataModel<UserModel> model = response.body();
                if (model.getCode() == 200) {
                    infoView.setUser(model.getData());
                } else if (model.getCode() != 4440){
                    infoView.showMessage(model.getMessage());
                }
            } else {
                infoView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<UserModel>> call, Throwable t) {
            infoView.onFail();
        }
    };

    public void getFunsInfo(String token){
        Call<BaseDataModel<FunsModel>> funsCall = NetClient.getInstance().getFishApi().getFunsInfo(token);
        funsCall.enqueue(funsCallback);
    }

    private Callback<BaseDataModel<FunsModel>> funsCallback = new Callback<BaseDataModel<FunsModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<FunsModel>> call, Response<BaseDataModel<FunsModel>> response) {
            if (response.isSuccessful()){
                BaseDataModel<FunsModel> model = response.body();
                if (model.getCode() == 200){
                    infoView.setFunsInfo(model.getData());
                } else if (model.getCode() == 4000){
                    infoView.notVerify();
                } else if (model.getCode() != 4440){
                    infoView.showMessage(model.getMessage());
                }
            } else {
                infoView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<FunsModel>> call, Throwable t) {
            infoView.onFail();
        }
    };
}
