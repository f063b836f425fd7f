/*
 * Grid adapter that shows each string of its list in one cell and reuses recycled cells; the list
 * comes from setData and is read live on every call.
 */
package com.dl.hdfish.ui.bar.send.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.hdfish.R;

import java.util.List;

/**
 * 发帖页已 @ 的人，每格一个 "@昵称"（文字原样显示）。
 */
public class AtGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> data;

    public AtGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list without copying and does not notify, so the grid redraws only after
     * the caller calls notifyDataSetChanged.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Null data before setData gives an empty grid.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with attachToRoot false so the grid adds the cell itself; a recycled cell is
        // reused as it is.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_at_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_at)).setText(data.get(position));
        return convertView;
    }
}
