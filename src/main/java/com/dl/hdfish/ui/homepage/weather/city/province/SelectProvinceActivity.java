/*
 * Lets the user pick a province. The presenter loads the places under ROOT_ID, setCityList stores
 * them in province, and dataList() turns them into sorted CityBean rows with pinyin initials. The
 * field dataList holds whatever rows are currently shown, so filtering and item clicks index the
 * same list, and showList is the only place that changes it. A tap starts SelectCityActivity with
 * request 100, and an OK result from it is passed straight back to this page's caller.
 */
package com.dl.hdfish.ui.homepage.weather.city.province;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.ui.homepage.location.PinYinUtil;
import com.dl.hdfish.ui.homepage.location.bean.CityBean;
import com.dl.hdfish.ui.homepage.location.bean.PinYinStyle;
import com.dl.hdfish.ui.homepage.location.customview.ClearEditText;
import com.dl.hdfish.ui.homepage.presenter.CityListPresenter;
import com.dl.hdfish.ui.homepage.view.CityListView;
import com.dl.hdfish.ui.homepage.weather.adapter.SelectPCAAdapter;
import com.dl.hdfish.ui.homepage.weather.city.city.SelectCityActivity;
import com.dl.hdfish.ui.homepage.weather.model.CityListModel;
import com.dl.hdfish.utils.RxToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 省份选择页面：省 → 市（SelectCityActivity）→ 区县（SelectAreaActivity），
 * 选中的区县 "city_id" 逐级传回城市管理页面
 */
public class SelectProvinceActivity extends BaseActivity implements CityListView {

    /**
     * 省份的上级id（全国）
     */
    private static final String ROOT_ID = "0";

    @BindView(R.id.et_clear)
    ClearEditText etClear;
    @BindView(R.id.lv_city)
    ListView lvCity;
    private CityListPresenter cityListPresenter;
    // 加载到的省份列表
    private List<CityListModel> province = new ArrayList<>();
    // 列表正在显示的数据，点击位置对应它
    private ArrayList<CityBean> dataList;
    /**
     * Wraps lvCity and switches it between loading, content, error and empty states through the
     * CityListView callbacks below.
     */
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_province);
        ButterKnife.bind(this);
        initView();
        // province is still empty here, so this shows an empty list; it gives the dataList field a
        // non-null value before any data arrives.
        showList(dataList());
        initListener();
    }

    private void initView() {
        loadingLayout = LoadingLayout.wrap(lvCity);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry asks again for the same root-level list.
                cityListPresenter.getCityList(ROOT_ID);
            }
        });
        cityListPresenter = new CityListPresenter(this);
        cityListPresenter.getCityList(ROOT_ID);
    }

    /**
     * 输入框监听和item点击监听
     */
    private void initListener() {
        etClear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every keystroke, and each run rebuilds the candidate rows from province.
                fuzzySearch(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 选中省份的id作为城市页面的parentid
                Intent i = new Intent(SelectProvinceActivity.this, SelectCityActivity.class);
                // position refers to the dataList field, so after filtering it picks the filtered
                // row, not the row at that index in the full list.
                i.putExtra("parentid", dataList.get(position).getCity_id());
                // Request code 100 is the one onActivityResult checks.
                mSwipeBackHelper.forward(i, 100);
            }
        });
    }

    /**
     * 根据输入的关键词（汉字、拼音或首字母）实时搜索省份
     */
    private void fuzzySearch(String substring) {
        ArrayList<CityBean> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(substring)) {
            // Empty input shows the full sorted list again.
            filterDateList = dataList();
        } else {
            // 汉字按它的拼音匹配
            if (Pattern.matches("[一-龥]+", substring)) {
                // Converted only when the whole input is characters from 一 to 龥; mixed input such
                // as "浙j" is matched as typed, after uppercasing.
                substring = PinYinUtil.getPinyin(substring);
            }
            String key = substring.toUpperCase();
            for (CityBean sortModel : dataList()) {
                // A row matches if any of the three spellings contains the key; for example, input
                // "zj" gives key "ZJ", which matches the briefnessSpell "ZJ" of 浙江.
                if (PinYinUtil.getPinyin(sortModel.getName()).contains(key)
                        || sortModel.pinYinStyle.briefnessSpell.toUpperCase().contains(key)
                        || sortModel.pinYinStyle.completeSpell.toUpperCase().contains(key)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        showList(filterDateList);
    }

    /**
     * 列表和数据一起替换，点击位置始终对应
     */
    private void showList(ArrayList<CityBean> list) {
        dataList = list;
        lvCity.setAdapter(new SelectPCAAdapter(this, list));
    }

    /**
     * 将省份名字转成ArrayList<CityBean>格式，并按拼音顺序排序
     */
    private ArrayList<CityBean> dataList() {
        // Builds fresh beans on every call, so each keystroke repeats the pinyin work and the
        // sort.
        ArrayList<CityBean> mSortList = new ArrayList<>();
        for (CityListModel model : province) {
            CityBean bean = new CityBean(model.getCity(), model.getCityid());
            bean.pinYinStyle = parsePinYinStyle(model.getCity());
            mSortList.add(bean);
        }
        // The order comes from CityBean's own compareTo.
        Collections.sort(mSortList);
        return mSortList;
    }

    /**
     * 每个字拼音的首字母拼成 briefnessSpell，如"浙江" → "ZJ"
     */
    public PinYinStyle parsePinYinStyle(String content) {
        PinYinStyle pinYinStyle = new PinYinStyle();
        // Null content returns the PinYinStyle with its initial values.
        if (content != null) {
            for (int i = 0; i < content.length(); i++) {
                String str = PinYinUtil.getPinyin(String.valueOf(content.charAt(i)));
                // Characters whose pinyin is empty add nothing, so briefnessSpell can be shorter
                // than content.
                if (str.length() > 0) {
                    pinYinStyle.briefnessSpell += str.charAt(0);
                }
            }
        }
        return pinYinStyle;
    }

    @OnClick({R.id.tv_cancel})
    public void onClick() {
        // Leaves without calling setResult, so the caller receives no selection.
        mSwipeBackHelper.backward();
    }

    @Override
    public void showMessage(String message) {
        RxToast.warning(message);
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
    public void setCityList(List<CityListModel> cityList) {
        // A null list shows the empty state and keeps the previous province; an empty non-null
        // list is shown as an empty ListView instead.
        if (cityList != null) {
            province = cityList;
            showList(dataList());
        } else {
            loadingLayout.showEmpty();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 城市页面带回的区县 "city_id" 原样交给城市管理页面
        if (resultCode == RESULT_OK && requestCode == 100) {
            // Only an OK result for request 100 is handled. The city page's Intent is passed on
            // unchanged and this page closes, so the choice travels back one level at a time,
            // while a cancelled city page leaves this page open for another choice.
            setResult(RESULT_OK, data);
            mSwipeBackHelper.backward();
        }
    }
}
