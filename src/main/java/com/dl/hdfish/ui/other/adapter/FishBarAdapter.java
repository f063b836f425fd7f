/*
 * Binds String rows into item_other_bar_list cards on top of the BGA RecyclerView adapter base.
 * Each row gets a like icon and count colour chosen by its position, a tag group and a photo grid.
 * The row's own model string is not read.
 */
package com.dl.hdfish.ui.other.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.bar.adapter.ItemPhotoAdapter;

import net.masonliu.multipletextview.library.MultipleTextViewGroup;

public class FishBarAdapter extends BGARecyclerViewAdapter<String> {

    public FishBarAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_other_bar_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        // Every position sets the like icon and count colour: 0 as checked in blueMain, the rest
        // as unchecked.
        if (position == 0) {
            helper.getImageView(R.id.iv_zan).setImageResource(R.mipmap.bar_zan_check);
            helper.setTextColor(R.id.tv_zan_num, mContext.getResources().getColor(R.color.blueMain));
        } else {
            helper.getImageView(R.id.iv_zan).setImageResource(R.mipmap.bar_zan);
            helper.setTextColor(R.id.tv_zan_num, mContext.getResources().getColor(R.color.black_little));
        }

        // The whole mData list goes to each row's group, so with n rows every row shows all n
        // strings.
        MultipleTextViewGroup multipleTextViewGroup = helper.getView(R.id.contact_group);
        multipleTextViewGroup.setTextViews(mData);

        GridView gridView = helper.getView(R.id.photo_grid);
        // A fresh ItemPhotoAdapter is built and attached on every bind, and no data is given to it
        // here.
        ItemPhotoAdapter photoAdapter = new ItemPhotoAdapter(mContext);
        gridView.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
    }
}
