/*
 * Callbacks WeatherActivity implements: one full WeatherModel result, messages, progress show and
 * hide, and failure.
 */
package com.dl.hdfish.ui.homepage.view;

import com.dl.hdfish.ui.homepage.weather.model.WeatherModel;

public interface WeatherView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void setWeather(WeatherModel weatherModel);

    void onFail();

}
