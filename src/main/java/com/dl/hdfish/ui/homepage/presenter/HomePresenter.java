/*
 * Feeds the home screen through one HomeView. Banner, modules, news, today's bars, liked bars,
 * weather and a city's location are loaded, and liking a bar or following a user are submitted,
 * each as an asynchronous request through the shared API client. Every public method enqueues its
 * call and returns, and a callback field held by the presenter reports the result, passing data on
 * body code 200 and usually showing the server's message otherwise. The banner, news, today and
 * liked-bar callbacks end a pull-to-refresh with refreshSuccess on every outcome, while likeBar
 * and followOther bracket their request with showDialog and hideDialog. Body code 4440 is special
 * in three places: the callbacks of getHomeToday and likeBar ignore it, and getLikeBar's callback
 * sends it to otherLogin.
 */
package com.dl.hdfish.ui.homepage.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.homepage.model.BannerModel;
import com.dl.hdfish.ui.homepage.model.HomeModuleModel;
import com.dl.hdfish.ui.homepage.model.HomeNewsModel;
import com.dl.hdfish.ui.homepage.model.LocationModel;
import com.dl.hdfish.ui.homepage.view.HomeView;
import com.dl.hdfish.ui.homepage.weather.model.SimpleWeatherModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter {

    /**
     * Every callback reports here. It is set once in the constructor and must be non-null before
     * any request.
     */
    private HomeView homeView;

    public HomePresenter(HomeView homeView) {
        this.homeView = homeView;
    }

    /**
     * getBanner is the only method that calls showProgress. The banner, news, today-bar and
     * liked-bar callbacks all call hideProgress, so if those loads run together, the first reply
     * to arrive hides it.
     */
    public void getBanner(String modular) {
        homeView.showProgress();
        Call<BaseDataListModel<BannerModel>> bannerCall = NetClient.getInstance().getFishApi()
                .getBanner(modular);
        bannerCall.enqueue(bannerCallback);
    }

    private Callback<BaseDataListModel<BannerModel>> bannerCallback = new Callback<BaseDataListModel<BannerModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<BannerModel>> call,
                               Response<BaseDataListModel<BannerModel>> response) {
            // refreshSuccess runs before the status check, so a pull-to-refresh ends on any
            // response, including a non-2xx one, which then calls onFail.
            homeView.hideProgress();
            homeView.refreshSuccess();
            if (response.isSuccessful()) {
                BaseDataListModel<BannerModel> model = response.body();
                if (model.getCode() == 200) {
                    homeView.setBanner(model.getData());
                } else {
                    homeView.showMessage(model.getMessage());
                }
            } else {
                homeView.onFail();
            }
        }

        // A failure runs the same cleanup as a response, then calls onFail.
        @Override
        public void onFailure(Call<BaseDataListModel<BannerModel>> call, Throwable t) {
            homeView.hideProgress();
            homeView.refreshSuccess();
            homeView.onFail();
        }
    };

    /**
     * Loads the module list with no progress or refresh handling. moduleCallback only delivers
     * data or reports failure.
     */
    public void getHomeModule() {
        Call<BaseDataListModel<HomeModuleModel>> moduleCall = NetClient.getInstance().getFishApi()
                .getHomeModule();
        moduleCall.enqueue(moduleCallback);
    }

    private Callback<BaseDataListModel<HomeModuleModel>> moduleCallback = new Callback<BaseDataListModel<HomeModuleModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<HomeModuleModel>> call,
                               Response<BaseDataListModel<HomeModuleModel>> response) {
            if (response.isSuccessful()) {
                BaseDataListModel<HomeModuleModel> model = response.body();
                if (model.getCode() == 200) {
                    homeView.setModule(model.getData());
                } else {
                    homeView.showMessage(model.getMessage());
                }
            } else {
                homeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<HomeModuleModel>> call, Throwable t) {
            homeView.onFail();
        }
    };

    /**
     * HomeNewsModel is read directly for its code, message and data rather than through the
     * generic list wrapper.
     */
    public void getHomeNews() {
        Call<HomeNewsModel> newsCall = NetClient.getInstance().getFishApi()
                .getHomeNews();
        newsCall.enqueue(newsCallback);
    }

    private Callback<HomeNewsModel> newsCallback = new Callback<HomeNewsModel>() {
        @Override
        public void onResponse(Call<HomeNewsModel> call,
                               Response<HomeNewsModel> response) {
            // Cleanup runs before the status check, so every reply ends both progress and refresh.
            homeView.hideProgress();
            homeView.refreshSuccess();
            if (response.isSuccessful()) {
                HomeNewsModel model = response.body();
                if (model.getCode() == 200) {
                    homeView.setNews(model.getData());
                } else {
                    homeView.showMessage(model.getMessage());
                }
            } else {
                homeView.onFail();
            }
        }

        // A failure does the same cleanup as a response, with onFail called first.
        @Override
        public void onFailure(Call<HomeNewsModel> call, Throwable t) {
            homeView.onFail();
            homeView.hideProgress();
            homeView.refreshSuccess();
        }
    };

    /**
     * map is sent unchanged as the request parameters for today's bar list.
     */
    public void getHomeToday(Map<String, String> map) {
        Call<BaseDataListModel<BarListModel>> todayCall = NetClient.getInstance().getFishApi()
                .getHomeTodayBar(map);
        todayCall.enqueue(todayCallback);
    }

    private Callback<BaseDataListModel<BarListModel>> todayCallback = new Callback<BaseDataListModel<BarListModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<BarListModel>> call,
                               Response<BaseDataListModel<BarListModel>> response) {
            homeView.hideProgress();
            homeView.refreshSuccess();
            if (response.isSuccessful()) {
                BaseDataListModel<BarListModel> model = response.body();
                if (model.getCode() == 200) {
                    homeView.setToday(model.getData());
                } else if (model.getCode() != 4440) {
                    homeView.showMessage(model.getMessage());
                }
            } else {
                homeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<BarListModel>> call, Throwable t) {
            homeView.onFail();
            homeView.hideProgress();
            homeView.refreshSuccess();
        }
    };

    /**
     * Loads the liked-bar list, with map as the request parameters.
     */
    public void getLikeBar(Map<String, String> map) {
        Call<BaseDataListModel<BarListModel>> likeCall = NetClient.getInstance().getFishApi()
                .getHomeLikeBar(map);
        likeCall.enqueue(likeCallback);
    }

    private Callback<BaseDataListModel<BarListModel>> likeCallback = new Callback<BaseDataListModel<BarListModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<BarListModel>> call,
                               Response<BaseDataListModel<BarListModel>> response) {
            homeView.refreshSuccess();
            homeView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataListModel<BarListModel> model = response.body();
                if (model.getCode() == 200) {
                    homeView.setLike(model.getData());
                } else if (model.getCode() == 4440) {
                    homeView.otherLogin();
                } else {
                    homeView.showMessage(model.getMessage());
                }
            } else {
                homeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<BarListModel>> call, Throwable t) {
            homeView.onFail();
            homeView.hideProgress();
            homeView.refreshSuccess();
        }
    };

    /**
     * Shows a dialog that likeBarCallback closes on every outcome. blog_id, token and type are
     * forwarded unchanged to the likeBar API call.
     */
    public void likeBar(String blog_id, String token, String type) {
        homeView.showDialog();
        Call<NoDataModel> likeCall = NetClient.getInstance().getFishApi().likeBar(blog_id,
                token, type);
        likeCall.enqueue(likeBarCallback);
    }

    private Callback<NoDataModel> likeBarCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            homeView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    homeView.likeSuccess();
                } else if (noDataModel.getCode() != 4440) {
                    homeView.showMessage(noDataModel.getMessage());
                }
            } else {
                homeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            homeView.hideDialog();
            homeView.onFail();
        }
    };

    /**
     * Forwards token, to_id and follow_type to attentionOther. followCallback closes the dialog on
     * every outcome.
     */
    public void followOther(String token, String to_id, String follow_type) {
        homeView.showDialog();
        Call<NoDataModel> followCall = NetClient.getInstance().getFishApi().attentionOther(token,
                to_id, follow_type);
        followCall.enqueue(followCallback);
    }

    /**
     * There is no 4440 case: any code other than 200 shows the server's message.
     */
    private Callback<NoDataModel> followCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            homeView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    homeView.followSuccess();
                } else {
                    homeView.showMessage(noDataModel.getMessage());
                }
            } else {
                homeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            homeView.hideDialog();
            homeView.onFail();
        }
    };


    /**
     * Weather load with no progress or refresh handling.
     */
    public void getSimpleWeather(Map<String, String> map) {
        Call<SimpleWeatherModel> weatherModelCall = NetClient.getInstance().getFishApi().getSimpleWeather(map);
        weatherModelCall.enqueue(weatherModelCallback);
    }

    private Callback<SimpleWeatherModel> weatherModelCallback = new Callback<SimpleWeatherModel>() {
        @Override
        public void onResponse(Call<SimpleWeatherModel> call, Response<SimpleWeatherModel> response) {
            // A non-2xx status leads to no view call, and onFailure does nothing, so weather
            // errors never reach the screen.
            if (response.isSuccessful()) {
                SimpleWeatherModel model = response.body();
                if (model.getCode() == 200) {
                    homeView.setWeather(model.getData());
                } else {
                    homeView.showMessage(model.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<SimpleWeatherModel> call, Throwable t) {
        }
    };

    /**
     * city is passed unchanged to getCityLocation. The reply is a single LocationModel in
     * BaseDataModel rather than the list wrapper.
     */
    public void getLocation(String city) {
        Call<BaseDataModel<LocationModel>> call = NetClient.getInstance().getFishApi().getCityLocation(city);
        call.enqueue(callback);
    }

    private Callback<BaseDataModel<LocationModel>> callback = new Callback<BaseDataModel<LocationModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<LocationModel>> call,
                               Response<BaseDataModel<LocationModel>> response) {
            // As with weather, only a 2xx reply reaches the view: code 200 goes to setLocation,
            // and other codes show the server's message.
            if (response.isSuccessful()) {
                BaseDataModel<LocationModel> model = response.body();
                if (model.getCode() == 200) {
                    homeView.setLocation(model.getData());
                } else {
                    homeView.showMessage(model.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<LocationModel>> call, Throwable t) {

        }
    };

}
