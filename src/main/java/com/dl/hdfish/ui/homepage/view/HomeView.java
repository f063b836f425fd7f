/*
 * Callbacks for the home screen, each feeding one section: banners, location, news, today's and
 * liked bar lists, modules and a weather summary. Besides showing progress, a dialog and messages,
 * it reports the outcome of actions: follow and like success, a finished refresh, failure, and
 * otherLogin.
 */
package com.dl.hdfish.ui.homepage.view;

import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.homepage.model.BannerModel;
import com.dl.hdfish.ui.homepage.model.HomeModuleModel;
import com.dl.hdfish.ui.homepage.model.HomeNewsModel;
import com.dl.hdfish.ui.homepage.model.LocationModel;
import com.dl.hdfish.ui.homepage.weather.model.SimpleWeatherModel;

import java.util.List;

public interface HomeView {
    void showMessage(String msg);

    void setBanner(List<BannerModel> bannerModels);

    void setLocation(LocationModel locationModel);

    void setNews(List<HomeNewsModel.DataBean> newsModelList);

    void setToday(List<BarListModel> barListModels);

    void setWeather(SimpleWeatherModel.DataBean dataBean);

    void setModule(List<HomeModuleModel> homeModuleModels);

    void setLike(List<BarListModel> barListModels);

    void showProgress();

    void hideProgress();

    void onFail();

    void followSuccess();

    void likeSuccess();

    void showDialog();

    void hideDialog();

    void otherLogin();

    void refreshSuccess();
}
