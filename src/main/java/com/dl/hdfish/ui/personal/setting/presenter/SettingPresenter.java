/*
 * Issues the settings screen's network requests (logout, hotline, about text and version check)
 * and routes each result to a SettingView. Each public method enqueues one asynchronous call and
 * returns at once, and a dedicated callback field then handles the response. The callback checks
 * the HTTP status first, then the body code: 200 passes the data on, any other code shows the
 * body's message, and transport errors or non-success HTTP statuses go to onFail. Only logout
 * shows a progress indicator before sending.
 */
package com.dl.hdfish.ui.personal.setting.presenter;

import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.h5.model.WebDataModel;
import com.dl.hdfish.ui.personal.setting.model.HotLineModel;
import com.dl.hdfish.ui.personal.setting.model.VersionModel;
import com.dl.hdfish.ui.personal.setting.view.SettingView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingPresenter {

    /**
     * The single view that receives every callback; it is kept for the presenter's lifetime.
     */
    private SettingView settingView;

    public SettingPresenter(SettingView settingView) {
        this.settingView = settingView;
    }

    /**
     * This showProgress is paired with hideProgress in both methods of logoutCallback, so the
     * indicator clears on success, server error or network failure.
     */
    public void logout(String token) {
        settingView.showProgress();
        Call<NoDataModel> logoutCall = NetClient.getInstance().getFishApi().logout(token);
        logoutCall.enqueue(logoutCallback);
    }

    public void getHotLine() {
        Call<HotLineModel> hotCall = NetClient.getInstance().getFishApi().getHotLine();
        hotCall.enqueue(hotCallback);
    }

    public void getAbout() {
        Call<WebDataModel> aboutCall = NetClient.getInstance().getFishApi().getAbout();
        aboutCall.enqueue(aboutCallback);
    }

    public void getVersion() {
        // Always queries the API with the fixed argument "0"; the result reaches setVersion
        // through versionCallback.
        Call<BaseDataModel<VersionModel>> versionCall = NetClient.getInstance().getFishApi().getVersion("0");
        versionCall.enqueue(versionCallback);
    }

    private Callback<NoDataModel> logoutCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            settingView.hideProgress();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                // Checks the application-level code inside the body, separately from the HTTP
                // status tested above; for example, HTTP 200 with a body code of 500 still ends in
                // showMessage.
                if (noDataModel.getCode() == 200) {
                    settingView.logoutSuccess();
                } else {
                    settingView.showMessage(noDataModel.getMessage());
                }
            } else {
                settingView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            settingView.hideProgress();
            settingView.onFail();
        }
    };

    private Callback<HotLineModel> hotCallback = new Callback<HotLineModel>() {
        @Override
        public void onResponse(Call<HotLineModel> call, Response<HotLineModel> response) {
            // On success the whole model, not just its data, is passed to setHotLine.
            if (response.isSuccessful()) {
                HotLineModel hotLineModel = response.body();
                if (hotLineModel.getCode() == 200) {
                    settingView.setHotLine(hotLineModel);
                } else {
                    settingView.showMessage(hotLineModel.getMessage());
                }
            } else {
                settingView.onFail();
            }
        }

        @Override
        public void onFailure(Call<HotLineModel> call, Throwable t) {
            settingView.hideProgress();
            settingView.onFail();
        }
    };

    private Callback<WebDataModel> aboutCallback = new Callback<WebDataModel>() {
        @Override
        public void onResponse(Call<WebDataModel> call, Response<WebDataModel> response) {
            if (response.isSuccessful()) {
                WebDataModel model = response.body();
                if (model.getCode() == 200) {
                    // Only the string payload reaches the view, as the about text.
                    settingView.setAbout(model.getData());
                } else {
                    settingView.showMessage(model.getMessage());
                }
            } else {
                settingView.onFail();
            }
        }

        @Override
        public void onFailure(Call<WebDataModel> call, Throwable t) {
            // A network failure here only reports onFail; no progress state is touched for this
            // request.
            settingView.onFail();
        }
    };

    private Callback<BaseDataModel<VersionModel>> versionCallback = new Callback<BaseDataModel<VersionModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<VersionModel>> call, Response<BaseDataModel<VersionModel>> response) {
            if (response.isSuccessful()) {
                BaseDataModel<VersionModel> model = response.body();
                if (model.getCode() == 200) {
                    // Unwraps the VersionModel from the generic BaseDataModel wrapper before
                    // handing it to the view.
                    settingView.setVersion(model.getData());
                } else {
                    settingView.showMessage(model.getMessage());
                }
            } else {
                settingView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<VersionModel>> call, Throwable t) {
            settingView.onFail();
        }
    };

}
