/*
 * Shows each tag string as-is in the tv_tag view of an item_tag_bar row.
 */
package com.dl.hdfish.ui.bar.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;

/**
 * The model type is a bare String, so the list holds tag texts with no separate id.
 */
public class BarTagAdapter extends BGARecyclerViewAdapter<String> {

    public BarTagAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_tag_bar);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        helper.setText(R.id.tv_tag, model);
    }
}
