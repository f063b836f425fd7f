/*
 * Lists cities by name and shows a letter header above the first city of each initial letter. The
 * header rule compares each row only with the row before it. The list given to setList must
 * therefore already be sorted by pinyin, for example with CityBean's compareTo; otherwise a letter
 * can appear again further down.
 */
package com.dl.hdfish.ui.homepage.location.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.homepage.location.bean.CityBean;

import java.util.ArrayList;

/**
 * 按拼音排好序的城市列表；每个首字母的第一个城市上方显示该字母。
 */
public class SelectCityAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CityBean> list;

    public SelectCityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stored by reference; the caller sorts it before handing it over and notifies afterwards.
     */
    public void setList(ArrayList<CityBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city, parent, false);
        }
        TextView tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_city_name);
        // 首字母与上一行不同时显示字母头
        String letter = letterOf(list.get(position));
        // For the pinyins BEIJING, BAODING, CHENGDU, rows 0 and 2 show B and C, and row 1 hides
        // its header. GONE also removes the header's space. Both branches set the visibility
        // because recycled rows keep their previous state.
        if (position == 0 || !letter.equals(letterOf(list.get(position - 1)))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(letter);
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        tvName.setText(list.get(position).getName());
        return convertView;
    }

    private static String letterOf(CityBean city) {
        // A city with empty pinyin is grouped under "#". Otherwise the header is the first
        // character of the uppercase pinyin, which can also be a digit that PinYinUtil kept.
        return TextUtils.isEmpty(city.getPinyin()) ? "#" : city.getPinyin().substring(0, 1);
    }
}
