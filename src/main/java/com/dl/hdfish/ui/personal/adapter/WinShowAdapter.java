/*
 * Shows a RecyclerView of images, one item_win_list row per string, where each string is a path
 * that Glide loads into the iv_win image view.
 */
package com.dl.hdfish.ui.personal.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;

public class WinShowAdapter extends BGARecyclerViewAdapter<String> {
    public WinShowAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_win_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        // The model is appended to NetClient.BASE_IMG_URL, so a value of "a.png" loads
        // BASE_IMG_URL + "a.png".
        Glide.with(mContext).load(NetClient.BASE_IMG_URL + model).into(helper.getImageView(R.id.iv_win));
    }
}
