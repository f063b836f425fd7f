/*
 * Lets the user pick a city from a list that CityPresenter loads, with a header above it holding
 * the current city and the history and hot-city grids. A side letter bar and a search box move
 * through or filter that list. The presenter reports back through the CityView methods: setCity
 * builds the sorted cityList, getHotSuccess fills the hot grid, and the progress and fail methods
 * drive loadingLayout. Choosing a hot or listed city saves select_city and select_id to
 * preferences and sends addWCity; addSuccess then returns RESULT_OK and closes the screen. The
 * letter bar, scroll listener and item-click listener all index the shared cityList, offset by one
 * for the header.
 */
package com.dl.hdfish.ui.homepage.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.ui.homepage.location.adapter.CityGridAdapter;
import com.dl.hdfish.ui.homepage.location.adapter.HistoryCityAdapter;
import com.dl.hdfish.ui.homepage.location.adapter.SelectCityAdapter;
import com.dl.hdfish.ui.homepage.location.bean.CityBean;
import com.dl.hdfish.ui.homepage.location.bean.CityModel;
import com.dl.hdfish.ui.homepage.location.bean.HotCityModel;
import com.dl.hdfish.ui.homepage.location.bean.PinYinStyle;
import com.dl.hdfish.ui.homepage.location.customview.ClearEditText;
import com.dl.hdfish.ui.homepage.location.customview.SideLetterBar;
import com.dl.hdfish.ui.homepage.location.presenter.CityPresenter;
import com.dl.hdfish.ui.homepage.location.view.CityView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SelectLocationActivity
 */
public class SelectLocationActivity extends BaseActivity implements CityView {
    @BindView(R.id.et_clear)
    ClearEditText etClear;
    @BindView(R.id.lv_city)
    ListView lvCity;
    @BindView(R.id.tv_alphabet)
    TextView tvAlphabet;
    @BindView(R.id.sideLetterBar)
    SideLetterBar sideLetterBar;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;

    private GridView history_gird, hot_grid;
    private TextView tv_current_city;
    private LinearLayout ll_headView;
    private List<HotCityModel> hotData = new ArrayList<>();
    private List<String> historyData = new ArrayList<>();

    private SelectCityAdapter adapter;
    private ArrayList<CityBean> cityList = new ArrayList<>();

    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        ButterKnife.bind(this);
        loadingLayout = LoadingLayout.wrap(llContent);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_person);
        // The listener reads cityPresenter when it is clicked, so the assignment a few lines later
        // is already in place by the time a retry can happen.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityPresenter.getCityList();

            }
        });
        cityPresenter = new CityPresenter(this);
        cityPresenter.getCityList();
        // initData runs before the listeners, so alias is set before any click can send it with
        // addWCity.
        initData();
        initListener();
        initList();
    }

    private void initData() {
        // The history list holds only the saved "city" value, at index 0, which is the only
        // position the history click handler acts on.
        historyData.add(PreferencesUtils.getString(this, "city"));
        alias = getIMEI();
    }

    private void initList() {
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_headview_select_city, null);
        ll_headView = (LinearLayout) headView.findViewById(R.id.ll_headview);
        history_gird = (GridView) headView.findViewById(R.id.history_grid);
        hot_grid = (GridView) headView.findViewById(R.id.hot_grid);
        tv_current_city = (TextView) headView.findViewById(R.id.tv_current_city);
        tv_current_city.setText(PreferencesUtils.getString(this, "city"));
        hotAdapter = new CityGridAdapter(this);
        // Three columns share the screen width left after dimen_70; integer division drops the
        // remainder. For example, a 1080 px screen with dimen_70 at 210 px gives 870 / 3 = 290 px
        // per column.
        int width = (getScreenWidth() - (int) getResources().getDimension(R.dimen.dimen_70)) / 3;
        hot_grid.setColumnWidth(width);
        hot_grid.setAdapter(hotAdapter);
        hotAdapter.notifyDataSetChanged();
        HistoryCityAdapter historyAdapter = new HistoryCityAdapter(this);
        historyAdapter.setData(historyData);
        history_gird.setColumnWidth(width);
        history_gird.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        // The header must be added before setAdapter for ListView on older Android versions. It
        // takes list position 0, so city i sits at position i + 1.
        lvCity.addHeaderView(headView);
        adapter = new SelectCityAdapter(this);
        lvCity.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        cityPresenter.getHotCity();
        history_gird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the first history entry clears the saved selection and returns RESULT_OK
                // without calling addWCity.
                if (position == 0) {
                    PreferencesUtils.putString(SelectLocationActivity.this, "select_city", "");
                    PreferencesUtils.putString(SelectLocationActivity.this, "select_id", "");
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    mSwipeBackHelper.backward();
                }
            }
        });
        hot_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so position indexes hotData directly. The list is the
                // one getHotSuccess last stored.
                PreferencesUtils.putString(SelectLocationActivity.this, "select_city", hotData.get(position).getCity());
                PreferencesUtils.putString(SelectLocationActivity.this, "select_id", hotData.get(position).getId());
                Map<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("city_id", hotData.get(position).getId());
                map.put("alias", alias);
                cityPresenter.addWCity(map);
            }
        });
    }

    private void initListener() {
        //给sideLetterBar设置字母改变监听
        sideLetterBar.setOnTouchLetterListener(new SideLetterBar.OnTouchLetterListener() {
            @Override
            public void onTouchLetter(String touchLetter) {
                // The loop scans cityList for the first city whose pinyin starts with the touched
                // letter and adds one for the header. With sorted initials A, A, B, touching "B"
                // finds i = 2 and selects row 3. With an empty cityList the loop never runs, so
                // nothing moves, not even for "热门".
                for (int i = 0; i < cityList.size(); i++) {
                    String letter = cityList.get(i).getPinyin().charAt(0) + "";
                    if (touchLetter.equals(letter)) {
                        lvCity.setSelection(i + 1); // 选择到首字母出现的位置
                        break;
                    } else if (touchLetter.equals("热门")) {
                        lvCity.setSelection(0);

                    }
                }
            }
        });
        //给listview设置滑动监听，当listview滑动的时候，中间显示当前首字母
        lvCity.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int firstPosition = lvCity.getFirstVisiblePosition();
                // Position 0 is the header, so the floating letter is hidden while the header is
                // at the top.
                if (firstPosition > 0) {
                    // 设置当前首字母而已
                    if (cityList.size() > 0) {
                        // 列表位置包含头部，城市下标需减一
                        String currentLetter = "" + cityList.get(firstPosition - 1).getPinyin().charAt(0);
                        tvAlphabet.setVisibility(View.VISIBLE);
                        tvAlphabet.setText(currentLetter);
                    }
                } else {
                    tvAlphabet.setVisibility(View.GONE);
                }
            }

        });
        //搜索框发生改变listview的数据跟着改变
        etClear.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rebuilds and filters the whole list again.
                fuzzySearch(s.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view and has no city behind it.
                if (position > 0) {
                    LogUtils.i(position + cityList.get(position - 1).getName());
                    PreferencesUtils.putString(SelectLocationActivity.this, "select_city", cityList.get(position - 1).getName());
                    PreferencesUtils.putString(SelectLocationActivity.this, "select_id", cityList.get(position - 1).getCity_id());
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("city_id", cityList.get(position - 1).getCity_id());
                    map.put("alias", alias);
                    cityPresenter.addWCity(map);
                }
            }
        });
    }

    /**
     * Each call starts from a fresh sorted list built from cityData, so a new query never filters
     * the result of the last one. An empty query brings the header and letter bar back and shows
     * every city. Any other query hides both and keeps only the matching cities.
     */
    private void fuzzySearch(String name) {
        ArrayList<CityBean> mSortList = dataList();
        ArrayList<CityBean> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(name)) {
            ll_headView.setVisibility(View.VISIBLE);
            sideLetterBar.setVisibility(View.VISIBLE);
            filterDateList = mSortList;
        } else {
            filterDateList.clear();
            ll_headView.setVisibility(View.GONE);
            sideLetterBar.setVisibility(View.GONE);
            for (CityBean city : mSortList) {
                String str = city.getName();
                // Input made only of Chinese characters is converted to pinyin. Other input is
                // compared as typed, upper-cased.
                Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]+");
                Matcher matcher = pattern.matcher(name);
                if (matcher.matches()) {
                    name = PinYinUtil.getPinyin(name);
                }
                //根据中文或字母进行模糊查询
                if (PinYinUtil.getPinyin(str).contains(name.toUpperCase())
                        || (city.pinYinStyle.briefnessSpell).toUpperCase().contains(name.toUpperCase())
                        || (city.pinYinStyle.completeSpell).toUpperCase().contains(name.toUpperCase())) {
                    filterDateList.add(city);
                }

            }
        }
        // cityList is replaced so the letter bar, scroll and click handlers index the filtered
        // rows. A new adapter is created and set so the list redraws from that list.
        cityList = filterDateList;
        adapter = new SelectCityAdapter(this);
        adapter.setList(filterDateList);
        lvCity.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    /**
     * Builds a new CityBean from the area name and id of each CityModel, attaches its pinyin
     * style, and sorts the list by CityBean's natural ordering. The list is new on every call, so
     * cityData itself is never reordered.
     */
    private ArrayList<CityBean> dataList() {
        ArrayList<CityBean> mSortList = new ArrayList<>();
        for (int i = 0; i < cityData.size(); i++) {
            CityBean cityBean = new CityBean(cityData.get(i).getArea_name(), cityData.get(i).getArea_id());
            cityBean.pinYinStyle = parsePinYinStyle(cityData.get(i).getArea_name());
            mSortList.add(cityBean);
        }
        //对项目数据进行按照字母排序
        Collections.sort(mSortList);
        return mSortList;
    }


    /***
     * 将汉字转换成拼音实例的方法
     * 逐字转换成拼音，取各字首字母组成简拼
     */
    public PinYinStyle parsePinYinStyle(String name) {
        PinYinStyle pinYinStyle = new PinYinStyle();
        // A null or empty name returns a fresh PinYinStyle left as constructed.
        if (name == null || name.length() <= 0) {
            return pinYinStyle;
        }
        // Each character is converted on its own, giving one pinyin entry per character.
        String enStrs[] = new String[name.length()];
        for (int i = 0; i < name.length(); i++) {
            enStrs[i] = PinYinUtil.getPinyin(String.valueOf(name.charAt(i)));
        }
        for (String enStr : enStrs) {
            // Characters whose pinyin comes back empty add nothing. For example, entries "bei", ""
            // and "jing" append "b" and "j".
            if (enStr.length() > 0) {
                //简拼
                pinYinStyle.briefnessSpell += enStr.charAt(0);
            }

        }
        return pinYinStyle;
    }

    /**
     * hotAdapter is set in initList and cityPresenter in onCreate. alias comes from getIMEI in
     * initData and is sent with every addWCity request.
     */
    private CityGridAdapter hotAdapter;
    private CityPresenter cityPresenter;
    private String alias;


    @OnClick(R.id.iv_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }

    @Override
    public void showMessage(String message) {
        RxToast.warning(message);
    }

    @Override
    public void showProgress() {
        // The loading view wraps llContent, so the list stays hidden until hideProgress or onFail
        // switches the state.
        loadingLayout.showLoading();

    }

    @Override
    public void hideProgress() {
        loadingLayout.showContent();

    }

    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
        // The error view's retry calls getCityList again through the listener set in onCreate.
        loadingLayout.showError();
    }

    @Override
    public void getHotSuccess(List<HotCityModel> hotCityModels) {
        // hotData is replaced so the hot-grid click handler indexes the same list the grid shows.
        hotData = hotCityModels;
        hotAdapter.setData(hotData);
        hotAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCity(List<CityModel> cityModels) {
        // A null result keeps the cities already shown.
        if (cityModels != null) {
            cityData = cityModels;
            cityList = dataList();
            adapter.setList(cityList);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showDialog() {
        // This modal dialog is separate from the loadingLayout states used while the list loads.
        DialogUtil.buildLoading(this);

    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();

    }

    @Override
    public void addSuccess() {
        // The screen closes only after the presenter reports that addWCity succeeded, so a failed
        // request leaves the user on the list.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        mSwipeBackHelper.backward();
    }

    /**
     * The unsorted server list. dataList rebuilds the sorted beans from it on each load and
     * search.
     */
    private List<CityModel> cityData = new ArrayList<>();
}
