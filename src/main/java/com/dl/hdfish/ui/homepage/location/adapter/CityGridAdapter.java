/*
 * Shows hot cities as a grid of names, one HotCityModel per cell, using the item_city_grid layout
 * that the history grid also uses. setData only stores the list; call notifyDataSetChanged
 * afterwards.
 */
package com.dl.hdfish.ui.homepage.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.homepage.location.bean.HotCityModel;

import java.util.List;

/**
 * 热门城市网格，每格一个城市名。
 */
public class CityGridAdapter extends BaseAdapter {

    private Context context;
    private List<HotCityModel> data;

    public CityGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HotCityModel> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Null data shows an empty grid rather than throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled without a holder, so the name view is looked up on each bind. A null
        // city name leaves the cell blank.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_city)).setText(data.get(position).getCity());
        return convertView;
    }
}
