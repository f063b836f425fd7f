/*
 * Single-choice list of fee options, each row styled as selected (white text on a blue background)
 * or unselected (dark text on a gray background). Selection is kept per row index in map and reset
 * to all false whenever items are appended, replaced or removed. toggleSelect either deselects a
 * row or selects it and clears every other index, then redraws. When mPosition is not -1 it
 * overrides the map, and only that index is drawn as selected.
 */
package com.dl.hdfish.ui.place.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.place.model.FeePlaceModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCustomAdapter extends BGARecyclerViewAdapter<FeePlaceModel> {

    /**
     * Index highlighted from outside through setmPosition; -1 leaves styling to map, any other
     * value takes precedence in fillData.
     */
    private int mPosition = -1;
    /**
     * Row index to selected flag; the reset loops give every index of mData an entry.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public SelectCustomAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_select);
    }


    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }


    @Override
    public void addLastItem(FeePlaceModel model) {
        // Appending clears any selection made earlier through toggleSelect, since every index is
        // reset to false.
        super.addLastItem(model);
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    public void setData(List<FeePlaceModel> data) {
        super.setData(data);
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
    }

    /**
     * Tapping the selected row clears it; tapping any other row selects it and clears the rest.
     * For example, with row 1 selected, toggleSelect(3) leaves only 3 true, and calling
     * toggleSelect(3) again leaves none.
     */
    public void toggleSelect(int position) {
        if (isSelected(position)) {
            map.put(position, false);
        } else {
            for (int i = 0; i < map.size(); i++) {
                if (i == position) {
                    map.put(position, true);
                } else {
                    map.put(i, false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public boolean isSelected(int position) {
        // position needs an entry in map; a missing key returns null, and unboxing it throws
        // NullPointerException.
        return map.get(position);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FeePlaceModel model) {

        helper.setText(R.id.tv_item, model.getFree());
        if (isSelected(position)) {
            helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.white));
            helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rec_blue_r25));
        } else {
            helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.black_dark));
            helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_grayf5_r28));

        }
        // The mPosition check runs after the map-based styling and replaces it: with mPosition 2
        // and row 0 toggled, row 0 is first drawn blue and then repainted gray, while row 2 is
        // drawn blue.
        if (mPosition != -1) {
            if (mPosition == position) {
                helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.white));
                helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rec_blue_r25));
            } else {
                helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.black_dark));
                helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_grayf5_r28));

            }
        } else if (!isSelected(position)) {
            helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.black_dark));
            helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_grayf5_r28));
        }

    }


}
