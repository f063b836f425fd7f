/*
 * Grid adapter for tag cells that tracks which positions are selected and limits the selection to
 * three. A map from position to a boolean flag is reset to all false whenever data is set or
 * added, and fillData reads it to draw selected cells in white on blue and others in dark text on
 * gray. toggleSelect flips a position, refusing new selections once three are chosen, and
 * isSelected and getSelectedCount read the same map.
 */
package com.dl.hdfish.ui.personal.register.select;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;
import com.dl.hdfish.utils.RxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTagAdapter extends BGARecyclerViewAdapter<TagFishModel> {

    /**
     * Held only for callers through its getter and setter; the selection logic below relies on the
     * map.
     */
    private int mPosition = -1;
    /**
     * Keys run from 0 to the data size minus one after setData or addNewData.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public SelectTagAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_select_fish);
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    public void addNewData(List<TagFishModel> data) {
        super.addNewData(data);

        // Resets every position in the full data list, not just the added items, so earlier
        // selections are cleared.
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    public void setData(List<TagFishModel> data) {
        super.setData(data);

        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TagFishModel model) {
        helper.setText(R.id.tv_fish_type, model.getName());

        // The colors depend only on the map, so the caller must notify the adapter after
        // toggleSelect for changes to show.
        if (isSelected(position)) {
            helper.getTextView(R.id.tv_fish_type).setTextColor(mContext.getResources().getColor(R.color.white));
            helper.getView(R.id.ll_background).setBackground(mContext.getResources().getDrawable(R.drawable.oval_blue));
        } else {
            helper.getTextView(R.id.tv_fish_type).setTextColor(mContext.getResources().getColor(R.color.black_dark));
            helper.getView(R.id.ll_background).setBackground(mContext.getResources().getDrawable(R.drawable.oval_gary));
        }
    }

    public void toggleSelect(int position) {
        // Deselecting is always allowed, even when three positions are already selected.
        if (isSelected(position)) {
            map.put(position, false);
        } else {
            // Example: with two positions selected the count is 2 and a third is accepted; with
            // three selected a fourth tap only shows the warning.
            if (getSelectedCount() < 3) {
                map.put(position, !isSelected(position));
            }else {
                RxToast.warning("最多选择3个");
            }
        }
    }

    public boolean isSelected(int position) {
        return map.get(position);
    }

    public int getSelectedCount() {
        int count = 0;
        // Counts keys 0 through map.size() minus one, which covers every position because setData
        // and addNewData fill those keys in order.
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i)) {
                count++;
            }
        }
        return count;
    }
}
