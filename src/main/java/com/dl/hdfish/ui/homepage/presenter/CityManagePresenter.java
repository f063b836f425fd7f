/*
 * Drives a city-management screen: it loads the managed cities for an alias, adds a weather city,
 * and fetches simple weather, each as an asynchronous request through the shared API client. Each
 * public method enqueues its call and returns, and a dedicated callback field reports the result
 * to the CityManageView. Code 200 in the body delivers data or confirmation, and other codes show
 * the server's message. Loading the list is bracketed by progress and adding is bracketed by a
 * dialog, and each callback closes whatever its request opened on every outcome.
 */
package com.dl.hdfish.ui.homepage.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.homepage.view.CityManageView;
import com.dl.hdfish.ui.homepage.weather.model.CityManageModel;
import com.dl.hdfish.ui.homepage.weather.model.SimpleWeatherModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityManagePresenter {

    /**
     * Set once in the constructor and used by all three callbacks, so it must be non-null before
     * any request.
     */
    private CityManageView cityManageView;

    public CityManagePresenter(CityManageView cityManageView) {
        this.cityManageView = cityManageView;
    }

    /**
     * alias is passed unchanged as the getCityManage parameter, and the results go to
     * cityCallback.
     */
    public void getCityList(String alias) {
        cityManageView.showProgress();
        Call<BaseDataListModel<CityManageModel>> cityCall = NetClient.getInstance().getFishApi()
                .getCityManage(alias);
        cityCall.enqueue(cityCallback);
    }

    /**
     * map is sent as the request parameters, and success is reported through manageSuccess rather
     * than a list reload.
     */
    public void addWCity(Map<String, String> map) {
        cityManageView.showDialog();
        Call<NoDataModel> addCall = NetClient.getInstance().getFishApi().addWeatherCity(map);
        addCall.enqueue(addCallback);
    }

    /**
     * Hides progress first so every reply clears the spinner from getCityList. A non-2xx status
     * and a network failure both end in onFail.
     */
    private Callback<BaseDataListModel<CityManageModel>> cityCallback = new Callback<BaseDataListModel<CityManageModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<CityManageModel>> call,
                               Response<BaseDataListModel<CityManageModel>> response) {
            cityManageView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataListModel<CityManageModel> model = response.body();
                if (model.getCode() == 200) {
                    cityManageView.setCity(model.getData());
                } else {
                    cityManageView.showMessage(model.getMessage());
                }
            } else {
                cityManageView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<CityManageModel>> call, Throwable t) {
            cityManageView.hideProgress();
            cityManageView.onFail();
        }
    };

    /**
     * An HTTP error and a network failure share one fixed failure message instead of calling
     * onFail. A body code other than 200 shows the server's own message.
     */
    private Callback<NoDataModel> addCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            cityManageView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    cityManageView.manageSuccess();
                } else {
                    cityManageView.showMessage(noDataModel.getMessage());
                }
            } else {
                cityManageView.showMessage("添加城市失败");
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            cityManageView.hideDialog();
            cityManageView.showMessage("添加城市失败");
        }
    };

    /**
     * No progress or dialog is shown. A failed call or a non-2xx status only shows a message.
     */
    public void getSimpleWeather(Map<String, String> map) {
        Call<SimpleWeatherModel> weatherModelCall = NetClient.getInstance().getFishApi().getSimpleWeather(map);
        weatherModelCall.enqueue(weatherModelCallback);
    }

    /**
     * Code 200 sends the weather data to setWeather, and any other body code shows the server's
     * message. An HTTP error or a network failure shows a fixed weather-failure message.
     */
    private Callback<SimpleWeatherModel> weatherModelCallback = new Callback<SimpleWeatherModel>() {
        @Override
        public void onResponse(Call<SimpleWeatherModel> call, Response<SimpleWeatherModel> response) {
            if (response.isSuccessful()) {
                SimpleWeatherModel model = response.body();
                if (model.getCode() == 200) {
                    cityManageView.setWeather(model.getData());
                } else {
                    cityManageView.showMessage(model.getMessage());
                }
            } else {
                cityManageView.showMessage("获取天气信息失败");
            }
        }

        @Override
        public void onFailure(Call<SimpleWeatherModel> call, Throwable t) {
            cityManageView.showMessage("获取天气信息失败");
        }
    };

}
