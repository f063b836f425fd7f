/*
 * Fetches hot cities and the city list, and submits a weather-city addition, through the shared
 * API client, reporting each outcome to the CityView given at construction. Each public method
 * enqueues an asynchronous Retrofit call and returns at once. A matching callback field then
 * routes the reply: code 200 in the body delivers data or confirmation, any other code shows the
 * server's message, and an HTTP or network failure goes to onFail or a fixed message. getHotCity
 * brackets its call with showProgress and hideProgress, and addWCity brackets its call with
 * showDialog and hideDialog. The callbacks are instance fields built once per presenter and reused
 * for every call.
 */
package com.dl.hdfish.ui.homepage.location.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.homepage.location.bean.CityModel;
import com.dl.hdfish.ui.homepage.location.bean.HotCityModel;
import com.dl.hdfish.ui.homepage.location.view.CityView;
import com.dl.hdfish.utils.LogUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityPresenter {

    /**
     * Set once in the constructor and called from every callback path, so it must be non-null
     * before any request is made.
     */
    private CityView cityView;

    public CityPresenter(CityView cityView) {
        this.cityView = cityView;
    }

    /**
     * Progress is shown before enqueuing so that hotCallback can hide it on either a response or a
     * failure.
     */
    public void getHotCity() {
        cityView.showProgress();
        Call<BaseDataListModel<HotCityModel>> hotCall = NetClient.getInstance().getFishApi()
                .getHotCity();
        hotCall.enqueue(hotCallback);
    }

    /**
     * Reused for every getHotCity call. Both of its paths hide progress before reporting, so the
     * spinner always clears.
     */
    private Callback<BaseDataListModel<HotCityModel>> hotCallback = new Callback<BaseDataListModel<HotCityModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<HotCityModel>> call,
                               Response<BaseDataListModel<HotCityModel>> response) {
            cityView.hideProgress();
            // A non-2xx HTTP status is reported through onFail. Only code 200 in the body counts
            // as success.
            if (response.isSuccessful()) {
                BaseDataListModel<HotCityModel> model = response.body();
                if (model.getCode() == 200) {
                    cityView.getHotSuccess(model.getData());
                } else {
                    cityView.showMessage(model.getMessage());
                }
            } else {
                cityView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<HotCityModel>> call, Throwable t) {
            cityView.hideProgress();
            cityView.onFail();
        }
    };

    /**
     * Routes getCityList replies: code 200 goes to setCity, other body codes show the server
     * message, and a non-2xx status or a network failure calls onFail.
     */
    private Callback<BaseDataListModel<CityModel>> cityCallback = new Callback<BaseDataListModel<CityModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<CityModel>> call,
                               Response<BaseDataListModel<CityModel>> response) {
            if (response.isSuccessful()) {
                BaseDataListModel<CityModel> model = response.body();
                if (model.getCode() == 200) {
                    cityView.setCity(model.getData());
                } else {
                    cityView.showMessage(model.getMessage());
                }
            } else {
                cityView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<CityModel>> call, Throwable t) {
            cityView.hideProgress();
            cityView.onFail();
        }
    };


    /**
     * Enqueues the city-list request without showing progress, and the reply arrives in
     * cityCallback.
     */
    public void getCityList() {
        Call<BaseDataListModel<CityModel>> cityCall = NetClient.getInstance().getFishApi()
                .getCityList();
        cityCall.enqueue(cityCallback);
    }

    /**
     * The map is forwarded unchanged as the addWeatherCity request parameters. The dialog opened
     * here is closed by addCallback on every outcome.
     */
    public void addWCity(Map<String, String> map) {
        cityView.showDialog();
        Call<NoDataModel> addCall = NetClient.getInstance().getFishApi().addWeatherCity(map);
        addCall.enqueue(addCallback);
    }

    /**
     * Only code 200 confirms the add through addSuccess. An HTTP error or a network failure shows
     * the fixed failure message instead of calling onFail, and a network failure also logs the
     * throwable's message.
     */
    private Callback<NoDataModel> addCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            cityView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    cityView.addSuccess();
                } else {
                    cityView.showMessage(noDataModel.getMessage());
                }
            } else {
                cityView.showMessage("添加城市失败");
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            cityView.hideDialog();
            cityView.showMessage("添加城市失败");
            LogUtils.i(t.getMessage());
        }
    };

}
