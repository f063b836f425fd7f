/*
 * Lets the user pick, add and delete weather cities shown in a grid. On create it asks the
 * presenter for the located city's brief weather; setWeather stores that weather and then requests
 * the saved city list, and setCity puts a located-city entry in front of the list before
 * refreshing the adapter. Tapping a tile stores the choice in preferences and returns RESULT_OK,
 * while the add tile opens province selection with request code 100, whose result is sent as an
 * add request. A long press on a saved city offers deletion, and after an add or delete succeeds
 * the city list is requested again.
 */
package com.dl.hdfish.ui.homepage.weather.city;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.ui.homepage.presenter.CityManagePresenter;
import com.dl.hdfish.ui.homepage.view.CityManageView;
import com.dl.hdfish.ui.homepage.weather.adapter.CityManageAdapter;
import com.dl.hdfish.ui.homepage.weather.city.province.SelectProvinceActivity;
import com.dl.hdfish.ui.homepage.weather.model.CityManageModel;
import com.dl.hdfish.ui.homepage.weather.model.SimpleWeatherModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityManageActivity extends BaseActivity implements CityManageView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.city_grid)
    GridView cityGrid;

    /**
     * Backs the adapter; once setCity has run, position 0 is the located city, and index size() is
     * always the add tile.
     */
    private List<CityManageModel> cityData = new ArrayList<>();
    private CityManageAdapter manageAdapter;
    private CityManagePresenter managePresenter;
    private String city_id;
    private LoadingLayout loadingLayout;
    private LinearLayout ll_delete;
    /**
     * Set before each add or delete request so that manageSuccess shows the matching toast.
     */
    private boolean isAdd;
    private TextView tv_delete;
    /**
     * Weather of the located city, saved by setWeather before the city list is requested and used
     * for the entry that setCity inserts at position 0.
     */
    private String location_img;
    private String location_temp;
    private String location_weather;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_manage);
        ButterKnife.bind(this);
        initView();
        initList();
        loadData();
    }

    /**
     * Requests brief weather for the located place, using the stored "city" preference as province
     * and the "area" preference as city.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "min");
        map.put("province", PreferencesUtils.getString(this, "city"));
        map.put("city", PreferencesUtils.getString(this, "area"));
        managePresenter.getSimpleWeather(map);
    }

    private void initList() {
        manageAdapter = new CityManageAdapter(this);
        cityGrid.setAdapter(manageAdapter);
        // The adapter starts with the empty list, so the grid first shows only the add tile.
        manageAdapter.setData(cityData);
        manageAdapter.notifyDataSetChanged();
        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The add tile sits at index cityData.size(), and request code 100 brings the pick
                // back to onActivityResult.
                if (i == cityData.size()) { //最后一个item = 添加
                    Intent intent = new Intent(CityManageActivity.this, SelectProvinceActivity.class);
                    mSwipeBackHelper.forward(intent, 100);
                } else if (i == 0) { //点击0为定位城市，清空选择
                    // Empty strings clear any stored city choice.
                    PreferencesUtils.putString(CityManageActivity.this, "select_city", "");
                    PreferencesUtils.putString(CityManageActivity.this, "select_id", "");
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    mSwipeBackHelper.backward();
                } else {//保存选择的城市并返回
                    // Only the text before the first space of the city name is stored as
                    // select_city, while select_id keeps the full id.
                    String[] nameParts = cityData.get(i).getCity().split(" ");
                    PreferencesUtils.putString(CityManageActivity.this, "select_city", nameParts[0]);
                    PreferencesUtils.putString(CityManageActivity.this, "select_id", cityData.get(i).getCity_id());
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    mSwipeBackHelper.backward();
                }
            }
        });
        cityGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                //长按删除，第一个item不删除，最后一个item 添加，不用删除
                if (i == 0) {
                    RxToast.warning("定位城市不可删除");
                } else if (i == cityData.size()) {
                    Intent intent = new Intent(CityManageActivity.this, SelectProvinceActivity.class);
                    mSwipeBackHelper.forward(intent, 100);
                } else {
                    showDelete(i);
                }
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * 长按删除弹框
     */
    private void showDelete(final int i) {
        View popView = getLayoutInflater().inflate(R.layout.dialog_bottom_delete, null);
        ll_delete = (LinearLayout) popView.findViewById(R.id.ll_delete);
        tv_delete = (TextView) popView.findViewById(R.id.tv_delete);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        // The final parameter i lets the delete listener below read the same entry when it is
        // tapped.
        tv_delete.setText("删除\"" + cityData.get(i).getCity() + "\"");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAdd = false;
                Map<String, String> map = new HashMap<>();
                // Type "0" marks a delete request, while onActivityResult sends "1" for an add;
                // alias is the value from getIMEI.
                map.put("type", "0");
                map.put("city_id", cityData.get(i).getCity_id());
                map.put("alias", getIMEI());
                managePresenter.addWCity(map);
                dialog.dismiss();
            }
        });
        dialog.setContentView(popView);
        dialog.show();
    }

    private void initView() {
        titleName.setText("城市管理");
        // Wraps the grid so the loading, empty and error states can replace it, and retry runs
        // loadData again.
        loadingLayout = LoadingLayout.wrap(cityGrid);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_person);
        managePresenter = new CityManagePresenter(this);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }


    @OnClick(R.id.title_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 100 sends an add request, and that result intent
        // must carry a city_id extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    city_id = data.getStringExtra("city_id");
                    Map<String, String> map = new HashMap<>();
                    isAdd = true;
                    map.put("type", "1");
                    map.put("city_id", city_id);
                    map.put("alias", getIMEI());
                    managePresenter.addWCity(map);
                    break;
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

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

    @Override
    public void setCity(List<CityManageModel> cityManageModels) {
        // A null list shows the empty state; otherwise the received list itself becomes cityData
        // and is handed to the adapter.
        if (cityManageModels != null) {
            //第一个为定位城市
            cityData = cityManageModels;
            manageAdapter.setData(cityData);
            // The located city is put at index 0, using the area preference and the weather saved
            // by setWeather.
            cityData.add(0, new CityManageModel(PreferencesUtils.getString(this, "area"), location_img, location_weather, location_temp, "1"));
            manageAdapter.notifyDataSetChanged();
        } else {
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void showDialog() {
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void manageSuccess() {
        if (isAdd) {
            RxToast.success("添加成功");
        } else {
            RxToast.success("删除成功");
        }
        // Reloading the list refreshes the grid and reuses the located-city weather from the last
        // setWeather call.
        managePresenter.getCityList(getIMEI());
    }

    @Override
    public void setWeather(SimpleWeatherModel.DataBean weather) {
        // With null weather, the city list is not requested at all, so the grid keeps only the add
        // tile.
        if (weather != null) {
            location_img = weather.getImg();
            location_temp = weather.getTemp();
            location_weather = weather.getWeather();
            managePresenter.getCityList(getIMEI());
        }
    }
}
