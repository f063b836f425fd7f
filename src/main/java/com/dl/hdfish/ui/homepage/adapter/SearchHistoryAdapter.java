/*
 * Shows a string array as a list, one search term per row, in the array's order. setData replaces
 * only the array reference and needs a notifyDataSetChanged afterwards.
 */
package com.dl.hdfish.ui.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.hdfish.R;

/**
 * 搜索历史列表，一行一个搜索词（最新的在前，顺序由调用方决定）。
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private String[] data;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null array means zero rows.
        return data == null ? 0 : data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is cached, so the text view is looked up on every call. A recycled row simply
        // has its text overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_history)).setText(data[position]);
        return convertView;
    }
}
