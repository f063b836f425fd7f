/*
 * Shows the districts under the city whose id arrives as the "parentid" extra, filters them as the
 * user types, and returns the chosen district's id to the caller. onCreate reads the id and asks
 * CityListPresenter for the list. The presenter answers through the CityListView callbacks, which
 * switch the LoadingLayout state and, in setCityList, store the models in province. Every list
 * shown is rebuilt from province by dataList(), and the field dataList always holds the list
 * currently bound to the ListView, so a tapped position resolves against the rows the user sees.
 */
package com.dl.hdfish.ui.homepage.weather.city.area;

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
import com.dl.hdfish.ui.homepage.weather.model.CityListModel;
import com.dl.hdfish.utils.RxToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 区县选择页面
 */
public class SelectAreaActivity extends BaseActivity implements CityListView {

    @BindView(R.id.et_clear)
    ClearEditText etClear;
    @BindView(R.id.lv_city)
    ListView lvCity;
    private CityListPresenter cityListPresenter;
    // 对应上个页面选择的城市id
    private String parentid;
    // 当前层级加载到的城市列表
    private List<CityListModel> province = new ArrayList<>();
    private ArrayList<CityBean> dataList;
    private SelectPCAAdapter selectPCAAdapter;
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        ButterKnife.bind(this);
        // parentid must be read before initView, which sends it in the first request.
        getFromIntent();
        initView();
        // Binds whatever province holds now; until setCityList replaces it, that is the empty
        // initial list, so the adapter starts empty.
        initList();
        initListener();
    }

    /**
     * 获取跳转时携带的信息
     */
    private void getFromIntent() {
        // Null when the caller sent no "parentid"; it is then passed to the presenter as is.
        parentid = getIntent().getStringExtra("parentid");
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {//实时输入内容
                fuzzySearch(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                // position indexes dataList, which fuzzySearch replaces with the filtered list, so
                // the id returned is that of the row actually tapped, even while a filter is on.
                i.putExtra("city_id", dataList.get(position).getCity_id());
                setResult(RESULT_OK, i);
                // The result is set before leaving so the caller receives "city_id" with
                // RESULT_OK.
                mSwipeBackHelper.backward();
            }
        });
    }

    /**
     * 根据输入的关键词实时搜索对应的城市
     * @param substring 用户输入的关键词
     */
    private void fuzzySearch(String substring) {
        ArrayList<CityBean> filterDateList = new ArrayList<CityBean>();//过滤后的list
        if (TextUtils.isEmpty(substring)) {
            // An empty keyword restores the full sorted list, rebuilt from province.
            filterDateList = dataList();//dataList为我的总list(汉字格式)
        } else {//根据关键字substring搜索符合的内容
            filterDateList.clear();
            // Each search starts from a fresh dataList() rather than the current field, so typing
            // and deleting characters never narrows an already filtered list.
            for (CityBean sortModel : dataList()) {
                String name = sortModel.getName();
                // A keyword made only of Chinese characters is matched by its pinyin; other
                // keywords are compared as typed.
                Pattern p = Pattern.compile("[一-龥]+");
                Matcher m = p.matcher(substring);
                // matches() needs the whole keyword to be Chinese; a mixed keyword such as a
                // letter followed by a character is left as typed.
                if (m.matches()) {
                    substring = PinYinUtil.getPinyin(substring);
                }
                // A row is kept when the upper-cased keyword occurs in the name's pinyin, in
                // briefnessSpell or in completeSpell; the last two are upper-cased as well, so
                // their case is ignored.
                if (PinYinUtil.getPinyin(name).contains(substring.toUpperCase()) || sortModel.pinYinStyle.briefnessSpell.toUpperCase().contains(substring.toUpperCase()) || sortModel.pinYinStyle.completeSpell.toUpperCase().contains(substring.toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Replacing the field keeps item clicks aligned with the filtered rows.
        dataList = filterDateList;
        selectPCAAdapter = new SelectPCAAdapter(this, filterDateList);
        lvCity.setAdapter(selectPCAAdapter);
        selectPCAAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        dataList = dataList();
        selectPCAAdapter = new SelectPCAAdapter(this, dataList);
        lvCity.setAdapter(selectPCAAdapter);
        selectPCAAdapter.notifyDataSetChanged();
    }

    /**
     * 将原始的城市名字转成ArrayList<CityBean>格式，并按拼音顺序排序
     */
    private ArrayList<CityBean> dataList() {
        ArrayList<CityBean> mSortList = new ArrayList<>();
        CityBean bean;
        // Each model becomes a CityBean that holds its name, its id and the pinyin initials of its
        // name.
        for (int i = 0; i < province.size(); i++) {
            bean = new CityBean(province.get(i).getCity(), province.get(i).getCityid());//CityBean(String name, String city_id)为我的封装Bean对象
            bean.pinYinStyle = parsePinYinStyle(province.get(i).getCity());
            mSortList.add(bean);
        }
        // The order comes from CityBean's own compareTo.
        Collections.sort(mSortList);
        return mSortList;
    }

    /**
     * Fills only briefnessSpell. Each character is converted on its own by PinYinUtil.getPinyin,
     * and the first letter of every non-empty result is appended: results "BEI" and "JING" would
     * add "BJ". Null or empty content returns a new PinYinStyle left as constructed.
     */
    public PinYinStyle parsePinYinStyle(String content) {
        PinYinStyle pinYinStyle = new PinYinStyle();
        if (content != null && content.length() > 0) {
            final String[] enStrs = new String[content.length()];
            for (int i = 0; i < content.length(); i++) {
                enStrs[i] = PinYinUtil.getPinyin(String.valueOf(content.charAt(i)));
            }

            for (String str : enStrs) {
                if (str.length() > 0) {
                    pinYinStyle.briefnessSpell += str.charAt(0);
                }
            }
        }
        return pinYinStyle;
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The layout wraps the list so that loading, error and empty states replace it. It is
        // created before the request below because the presenter's callbacks use it.
        loadingLayout = LoadingLayout.wrap(lvCity);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the same request with the same parentid.
                cityListPresenter.getCityList(parentid);
            }
        });
        cityListPresenter = new CityListPresenter(this);
        cityListPresenter.getCityList(parentid);
    }

    @OnClick({R.id.tv_cancel})
    public void onClick() {
        // Leaves without setting a result, so the caller sees no RESULT_OK.
        mSwipeBackHelper.backward();
    }

    @Override
    public void showMessage(String message) {
        RxToast.warning(message);
    }

    @Override
    public void showProgress() {
        // The presenter's progress and failure callbacks map directly onto LoadingLayout states.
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
        // A null list shows the empty state; a non-null list, even an empty one, is stored and
        // bound.
        if(cityList!=null){
            this.province = cityList;
            dataList = dataList();
            // Rebinds the full list even if the search box still holds text.
            initList();
        }else{
            loadingLayout.showEmpty();
        }
    }
}
