/*
 * Loads detailed weather for a WeatherView. getWeather shows progress and enqueues an asynchronous
 * request with the given map as parameters, and weatherCallback reports the single WeatherModel
 * from the reply. A network failure ends the same way as a non-2xx status, by hiding progress and
 * then calling onFail.
 */
package com.dl.hdfish.ui.homepage.presenter;

import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.homepage.view.WeatherView;
import com.dl.hdfish.ui.homepage.weather.model.WeatherModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherPresenter {

    /**
     * Set once in the constructor and called on every callback path, so it must be non-null before
     * getWeather runs.
     */
    private WeatherView weatherView;

    public WeatherPresenter(WeatherView weatherView) {
        this.weatherView = weatherView;
    }

    /**
     * map goes unchanged as the request parameters. The callback field is shared, so overlapping
     * calls each hide progress when their own reply arrives.
     */
    public void getWeather(Map<String, String> map) {
        weatherView.showProgress();
        Call<BaseDataModel<WeatherModel>> weatherCall = NetClient.getInstance().getFishApi()
                .getWeather(map);
        weatherCall.enqueue(weatherCallback);
    }

    private Callback<BaseDataModel<WeatherModel>> weatherCallback = new Callback<BaseDataModel<WeatherModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<WeatherModel>> call,
                               Response<BaseDataModel<WeatherModel>> response) {
            // Progress is hidden first, so every response clears it. Only code 200 reaches
            // setWeather, other codes show the server message, and a non-2xx status calls onFail.
            weatherView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataModel<WeatherModel> model = response.body();
                if (model.getCode() == 200) {
                    weatherView.setWeather(model.getData());
                } else {
                    weatherView.showMessage(model.getMessage());
                }
            } else {
                weatherView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<WeatherModel>> call, Throwable t) {
            weatherView.hideProgress();
            weatherView.onFail();
        }
    };

}
