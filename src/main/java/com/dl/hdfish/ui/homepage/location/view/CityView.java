/*
 * Callbacks that a city screen implements so its presenter can toggle progress and dialogs, show
 * messages and failures, and hand over city data.
 */
package com.dl.hdfish.ui.homepage.location.view;

import com.dl.hdfish.ui.homepage.location.bean.CityModel;
import com.dl.hdfish.ui.homepage.location.bean.HotCityModel;

import java.util.List;

public interface CityView {

    void showProgress();

    void hideProgress();

    void showMessage(String msg);

    void onFail();

    void getHotSuccess(List<HotCityModel> model);

    void addSuccess();

    void showDialog();

    void hideDialog();

    void setCity(List<CityModel> model);

}
