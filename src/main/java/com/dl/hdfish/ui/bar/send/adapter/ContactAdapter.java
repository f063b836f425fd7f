/*
 * Shows contacts with a radio icon and keeps a per-position selection map capped at three. setData
 * resets every position to unselected, and toggleSelect flips one position within the cap.
 * fillData reads the map to choose the icon, so callers must call notifyDataSetChanged after
 * toggling for the icons to change.
 */
package com.dl.hdfish.ui.bar.send.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.ui.personal.model.ContactModel;
import com.dl.hdfish.utils.RxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactAdapter extends BGARecyclerViewAdapter<ContactModel> {

    /**
     * Maps each position to a selected flag. setData fills it with one false entry per row, and
     * isSelected and getSelectedCount rely on those entries.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public ContactAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_contact_list);
    }

    @Override
    public void setData(List<ContactModel> data) {
        super.setData(data);
        map.clear();
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
    }

    public void toggleSelect(int position) {
        if (isSelected(position)) {
            map.put(position, false);
        } else {
            // A row can be added only while fewer than three are selected. With 3 selected, a
            // fourth tap shows a warning and changes nothing, while tapping a selected row still
            // clears it.
            if (getSelectedCount() < 3) {
                // This branch is reached only for an unselected row, so it always stores true.
                map.put(position, !isSelected(position) ? true : false);
            } else {
                RxToast.warning("最多选择3个");
            }
        }
    }

    public boolean isSelected(int position) {
        return map.get(position);
    }

    public int getSelectedCount() {
        int count = 0;
        // Counts keys 0 to size-1, which matches the map because setData fills consecutive
        // positions starting at 0.
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i)) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ContactModel model) {
        if (isSelected(position)) {
            helper.getImageView(R.id.iv_radio).setImageResource(R.mipmap.radio_check);
        } else {
            helper.getImageView(R.id.iv_radio).setImageResource(R.mipmap.radio_uncheck);
        }
        // An empty avatar URL falls back to the default image, so a recycled view never keeps
        // another row's picture.
        if (!TextUtils.isEmpty(model.getHeadimg())) {
            Glide.with(mContext).load(model.getHeadimg()).into(helper.getImageView(R.id.user_icon));
        } else {
            helper.getImageView(R.id.user_icon).setImageResource(R.mipmap.user_default_img);
        }
        helper.setText(R.id.tv_user_name,model.getNickname());
    }

}
