/*
 * Callbacks for a city management screen: it receives its city list and a short weather summary,
 * shows and hides progress and a dialog, and is told of failures and of a finished manage action.
 */
package com.dl.hdfish.ui.homepage.view;

import com.dl.hdfish.ui.homepage.weather.model.CityManageModel;
import com.dl.hdfish.ui.homepage.weather.model.SimpleWeatherModel;

import java.util.List;

public interface CityManageView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void setWeather(SimpleWeatherModel.DataBean weather);

    void onFail();

    void showDialog();

    void hideDialog();

    void setCity(List<CityManageModel> cityManageModels);

    void manageSuccess();
}
