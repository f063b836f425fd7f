/*
 * Shows a full weather report for one city and lets the user switch cities. On creation it binds
 * the layout, wraps the background in a loading layout, and sets up a horizontal forecast list. It
 * then asks a WeatherPresenter for data, using either a saved city id or the saved province and
 * area names. The activity hands itself to the presenter as a WeatherView, and setWeather fills
 * the text fields, fish icon, forecast list and background from one WeatherModel. Tapping the
 * title opens CityManageActivity with request code 100, and a RESULT_OK reply runs the same query
 * again.
 */
package com.dl.hdfish.ui.homepage.weather;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.ui.homepage.adapter.WeatherAdapter;
import com.dl.hdfish.ui.homepage.presenter.WeatherPresenter;
import com.dl.hdfish.ui.homepage.view.WeatherView;
import com.dl.hdfish.ui.homepage.weather.city.CityManageActivity;
import com.dl.hdfish.ui.homepage.weather.model.WeatherModel;
import com.dl.hdfish.ui.homepage.weather.model.WeekWeatherModel;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements WeatherView and passes itself to WeatherPresenter, so results and state changes can
 * arrive through the callbacks below.
 */
public class WeatherActivity extends BaseActivity implements WeatherView {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_current_tem)
    TextView tvCurrentTem;
    @BindView(R.id.tv_current_weather)
    TextView tvCurrentWeather;
    @BindView(R.id.tv_high_tem)
    TextView tvHighTem;
    @BindView(R.id.tv_low_tem)
    TextView tvLowTem;
    @BindView(R.id.iv_fish)
    ImageView ivFish;
    @BindView(R.id.tv_fish_score)
    TextView tvFishScore;
    @BindView(R.id.tv_fish_state)
    TextView tvFishState;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_pressure)
    TextView tvPressure;
    @BindView(R.id.tv_wind_dirction)
    TextView tvWindDirction;
    @BindView(R.id.tv_wind_power)
    TextView tvWindPower;
    @BindView(R.id.tv_air_quality)
    TextView tvAirQuality;
    @BindView(R.id.tv_sun_raise)
    TextView tvSunRaise;
    @BindView(R.id.tv_sun_set)
    TextView tvSunSet;
    @BindView(R.id.weather_list)
    RecyclerView weatherList;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    private WeatherAdapter weatherAdapter;
    /**
     * Holds the latest week forecast; it starts empty and each setWeather replaces it with the
     * model's list rather than adding to it.
     */
    private List<WeekWeatherModel> data = new ArrayList<>();
    /**
     * Wraps llBg to switch between loading, content, error and empty states; it is created in
     * initView.
     */
    private LoadingLayout loadingLayout;
    private WeatherPresenter weatherPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setTranslucentForImageView(this,null);
        // initView must run before loadData, since it creates the presenter that loadData calls;
        // initList creates the adapter that setWeather later feeds.
        initView();
        initList();
        loadData();
    }

    /**
     * Builds the request map for the presenter. A non-empty saved "select_id" takes priority and
     * is sent as city_id. Otherwise the saved "city" value goes out as province and the saved
     * "area" value as city. Both branches send type "dalang".
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this,"select_id"))) {
            map.put("type", "dalang");
            map.put("city_id", PreferencesUtils.getString(this,"select_id"));
            weatherPresenter.getWeather(map);
        } else {
            map.put("type", "dalang");
            map.put("province", PreferencesUtils.getString(this,"city"));
            map.put("city", PreferencesUtils.getString(this,"area"));
            weatherPresenter.getWeather(map);
        }
    }

    private void initView() {
        loadingLayout = LoadingLayout.wrap(llBg);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);
        // Retry runs loadData again, reading the preferences as they are at that moment.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        weatherPresenter = new WeatherPresenter(this);
    }

    private void initList() {
        weatherAdapter = new WeatherAdapter(weatherList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the forecast days scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        weatherList.setLayoutManager(linearLayoutManager);
        weatherList.setAdapter(weatherAdapter);
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Reports RESULT_OK to the screen that started this one, the same way
                // onBackPressed does.
                Intent intent1 = new Intent();
                setResult(RESULT_OK, intent1);
                mSwipeBackHelper.backward();
                break;
            case R.id.title_name:
                Intent intent = new Intent(this, CityManageActivity.class);
                // Request code 100 is the one onActivityResult checks before it reloads.
                mSwipeBackHelper.forward(intent, 100);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        mSwipeBackHelper.backward();
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    /**
     * The three state callbacks map directly onto LoadingLayout: loading while a request runs,
     * content once it succeeds, and the error view, which has the retry listener, on failure.
     */
    @Override
    public void showProgress() {
        loadingLayout.showLoading();
    }

    @Override
    public void hideProgress() {
        loadingLayout.showContent();
    }

    @Override
    public void onFail() {
        loadingLayout.showError();
    }

    /**
     * A null model shows the empty state and leaves any values from earlier on screen.
     */
    @Override
    public void setWeather(WeatherModel weatherModel) {
        if (weatherModel != null) {
            // The title shows the city name with a "+" prefix, so a city X appears as "+X".
            titleName.setText("+" + weatherModel.getCity());
            tvCurrentTem.setText(weatherModel.getTemp());
            tvCurrentWeather.setText(weatherModel.getWeather());
            tvHighTem.setText(weatherModel.getTemphigh());
            tvLowTem.setText(weatherModel.getTemplow());
            tvFishScore.setText(weatherModel.getFish_aqi());
            // fish_aqi must be an integer string for parseInt. Values below 3 get the orange icon,
            // so "2" shows orange while "3" or more shows green.
            if (Integer.parseInt(weatherModel.getFish_aqi()) < 3) {
                ivFish.setImageResource(R.mipmap.icon_orange_fish);
            } else {
                ivFish.setImageResource(R.mipmap.icon_green_fish);
            }
            tvFishState.setText(weatherModel.getFish_val());
            tvHumidity.setText(weatherModel.getHumidity());
            tvPressure.setText(weatherModel.getPressure());
            tvWindDirction.setText(weatherModel.getWinddirect());
            tvWindPower.setText(weatherModel.getWindpower());
            tvAirQuality.setText(weatherModel.getQuality());
            tvSunRaise.setText(weatherModel.getSunrise());
            tvSunSet.setText(weatherModel.getSunset());
            // The adapter receives the same list instance that is stored in data.
            data = weatherModel.getWeek();
            weatherAdapter.setData(data);
            // img must also be an integer string. Each listed code selects one of seven background
            // images, and several codes share one image (3 and 301 give the same background). A
            // code that is not listed, such as 33, leaves the previous background in place.
            int type = Integer.parseInt(weatherModel.getImg());
            switch (type) {
                case 0:
                    llBg.setBackgroundResource(R.mipmap.weather_qing);
                    break;
                case 1:
                    llBg.setBackgroundResource(R.mipmap.weather_cloudy_2);
                    break;
                case 2:
                    llBg.setBackgroundResource(R.mipmap.weather_cloudy);
                    break;
                case 3:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 19:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 301:
                    llBg.setBackgroundResource(R.mipmap.weather_rain);
                    break;
                case 4:
                case 5:
                    llBg.setBackgroundResource(R.mipmap.weather_thunder);
                    break;
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 26:
                case 27:
                case 28:
                case 302:
                    llBg.setBackgroundResource(R.mipmap.weather_snow);
                    break;
                case 18:
                case 20:
                case 29:
                case 30:
                case 31:
                case 32:
                case 49:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                    llBg.setBackgroundResource(R.mipmap.weather_fog);
                    break;
            }
        } else {
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(PreferencesUtils.getString(this,"select_id"))) {
                map.put("type", "dalang");
                map.put("city_id", PreferencesUtils.getString(this,"select_id"));
                weatherPresenter.getWeather(map);
            } else {
                map.put("type", "dalang");
                map.put("province", PreferencesUtils.getString(this,"city"));
                map.put("city", PreferencesUtils.getString(this,"area"));
                weatherPresenter.getWeather(map);
            }
        }
    }
}
