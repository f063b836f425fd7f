/*
 * Single-choice list of text labels, with the chosen one drawn as a highlighted pill. toggleSelect
 * keeps at most one true entry in the selection map. mPosition is a preselected index set from
 * outside; when it is not -1, it overrides the map for styling in fillData. Styling only changes
 * when rows are rebound, so callers refresh the adapter after changing either the selection or
 * mPosition.
 */
package com.dl.hdfish.ui.bar.send.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAdapter extends BGARecyclerViewAdapter<String> {

    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * -1 means no override. Any other value is the one row that fillData forces to look selected,
     * whatever the map says.
     */
    private int mPosition = -1;

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getmPosition() {
        return mPosition;
    }

    public SelectAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_select);
    }

    @Override
    public void setData(List<String> data) {
        super.setData(data);
        // Puts a false entry for every row of the new data, so each position starts unselected.
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
    }

    public void toggleSelect(int position) {
        if (isSelected(position)) {
            map.put(position, false);
        } else {
            // Choosing a new row walks every map entry and sets only the tapped one true. For
            // example, with row 1 selected, tapping row 3 clears row 1 and sets row 3. Tapping the
            // selected row instead clears it and leaves none selected.
            for (int i = 0; i < map.size(); i++) {
                if (i == position) {
                    map.put(position, true);
                } else {
                    map.put(i, false);
                }
            }
        }
    }

    public boolean isSelected(int position) {
        return map.get(position);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        helper.setText(R.id.tv_item, model);
        if (isSelected(position)) {
            helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.white));
            helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rec_blue_r25));

        } else {
            helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.black_dark));
            helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_grayf5_r28));
        }
        // Runs after the map-based styling, so a set mPosition decides the look of every row. With
        // mPosition 2, row 2 is blue and all others are grey, even if the map marks another row.
        if (mPosition != -1) {
            if (mPosition == position) {
                helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.white));
                helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rec_blue_r25));
            } else {
                helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.black_dark));
                helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_grayf5_r28));
            }
        }
    }

}
