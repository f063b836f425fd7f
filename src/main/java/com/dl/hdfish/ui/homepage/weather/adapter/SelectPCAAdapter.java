/*
 * Shows a province, city or district list using SelectCityAdapter's rows; the list is handed to
 * the parent through setList at construction.
 */
package com.dl.hdfish.ui.homepage.weather.adapter;

import android.content.Context;

import com.dl.hdfish.ui.homepage.location.adapter.SelectCityAdapter;
import com.dl.hdfish.ui.homepage.location.bean.CityBean;

import java.util.ArrayList;

/**
 * 省/市/区选择列表：按拼音排序的地名，行与定位页的城市列表相同（按首字母分组）。
 */
public class SelectPCAAdapter extends SelectCityAdapter {

    public SelectPCAAdapter(Context context, ArrayList<CityBean> list) {
        super(context);
        setList(list);
    }
}
