/*
 * Backs a list of fan stores. setData stores the caller's list reference without notifying the
 * list, getCount reports zero for a null list, and getView fills one text view per row from the
 * store's names. Rows are recycled through convertView, so each call overwrites the text left by
 * the row's previous use.
 */
package com.dl.hdfish.ui.personal.funs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.personal.funs.model.FunsStoreModel;

import java.util.List;

/**
 * 粉丝店铺列表，一行一个店铺名。
 */
public class FunsStoreAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so later changes the caller makes to the list appear after
     * the next refresh.
     */
    private List<FunsStoreModel> data;

    public FunsStoreAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FunsStoreModel> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole FunsStoreModel, so a click handler can read its id as well as the name
        // shown.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_funs_store, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.get(position).getNames());
        return convertView;
    }
}
