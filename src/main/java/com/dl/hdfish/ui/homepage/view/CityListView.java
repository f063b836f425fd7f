/*
 * Callbacks a screen implements to receive the city list, short messages, progress show and hide,
 * and failures.
 */
package com.dl.hdfish.ui.homepage.view;

import com.dl.hdfish.ui.homepage.weather.model.CityListModel;

import java.util.List;

public interface CityListView {
    void showMessage(String msg);

    void setCityList(List<CityListModel> cityListModels);

    void showProgress();

    void hideProgress();

    void onFail();
}
