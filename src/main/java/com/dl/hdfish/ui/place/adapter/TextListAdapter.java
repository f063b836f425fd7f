/*
 * Backs a list of strings. getView shows each string, colouring the row equal to mPosition in
 * blueMain and all others in black_dark.
 */
package com.dl.hdfish.ui.place.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.hdfish.R;

import java.util.List;

/**
 * 筛选弹窗里的文字列表；mPosition 行（已选中的项）用主题蓝显示，-1 表示没有选中。
 */
public class TextListAdapter extends BaseAdapter {

    private Context context;
    private List<String> data;
    private int mPosition = -1;

    public TextListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored as given, not copied. The adapter does not refresh itself, so the caller
     * triggers notifyDataSetChanged after setData or setmPosition.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs setData to have run first; with no list set, getCount is 0, so views never ask for
        // an item.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_list, parent, false);
        }
        TextView tvText = (TextView) convertView.findViewById(R.id.tv_text);
        tvText.setText(data.get(position));
        // Every row sets its colour, so a recycled view never keeps the blue of a former
        // selection.
        tvText.setTextColor(context.getResources().getColor(position == mPosition ? R.color.blueMain : R.color.black_dark));
        return convertView;
    }
}
