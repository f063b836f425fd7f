/*
 * Sends a profile edit request through the shared Retrofit client and routes the reply to an
 * InfoView. setInfo shows progress and queues the call. The shared callback always hides progress
 * first. It then chooses by the body's code: 200 passes the returned user to setSuccess, 4440
 * calls otherLogin, and any other code shows the server message. An HTTP error status or a
 * transport failure ends in onFail.
 */
package com.dl.hdfish.ui.personal.info.presenter;

import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.info.view.InfoView;
import com.dl.hdfish.ui.personal.login.model.UserModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoPresenter {
    private InfoView infoView;

    public InfoPresenter(InfoView infoView) {
        this.infoView = infoView;
    }

    //设置昵称、查询个人信息
    public void setInfo(Map<String, String> map) {
        infoView.showProgress();
        Call<BaseDataModel<UserModel>> infoCall =
                NetClient.getInstance().getFishApi().editInfo(map);
        infoCall.enqueue(infoCallback);
    }

    /**
     * One callback instance serves every call, so overlapping requests all report to the same
     * view.
     */
    private Callback<BaseDataModel<UserModel>> infoCallback = new Callback<BaseDataModel<UserModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<UserModel>> call, Response<BaseDataModel<UserModel>> response) {
            // Hiding progress before branching closes the dialog on every response path; onFailure
            // does the same for transport errors.
            infoView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataModel<UserModel> model = response.body();
                if (model.getCode() == 200) {
                    infoView.setSuccess(model.getData());
                } else if (model.getCode() == 4440) {
                    infoView.otherLogin();
                } else {
                    infoView.showMessage(model.getMessage());
                }
            } else {
                infoView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<UserModel>> call, Throwable t) {
            infoView.hideProgress();
            infoView.onFail();
        }
    };
}
