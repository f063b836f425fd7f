/*
 * Multi-choice list of tag names with the same pill styling as the single-choice adapter but no
 * cap on how many rows are selected. setData marks each row unselected, and toggleSelect flips one
 * position without touching the others. fillData picks the white-on-blue or dark-on-grey look from
 * the map.
 */
package com.dl.hdfish.ui.bar.send.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMultipleAdapter extends BGARecyclerViewAdapter<TagFishModel> {

    private Map<Integer, Boolean> map = new HashMap<>();

    public SelectMultipleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_select);
    }

    @Override
    public void setData(List<TagFishModel> data) {
        super.setData(data);
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
    }

    public void toggleSelect(int position) {
        if (isSelected(position)) {
            map.put(position, false);
        } else {
                // Reached only for an unselected row, so this stores true; unlike ContactAdapter,
                // there is no count check.
                map.put(position, !isSelected(position) ? true : false);
        }
    }

    public boolean isSelected(int position) {
        return map.get(position);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TagFishModel model) {
        // Shows the tag name. Colour and background are set in both branches, so a recycled row
        // always drops the previous row's look.
        helper.setText(R.id.tv_item, model.getName());
        if (isSelected(position)) {
            helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.white));
            helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rec_blue_r25));
        } else {
            helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.black_dark));
            helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_grayf5_r28));
        }
    }

}
