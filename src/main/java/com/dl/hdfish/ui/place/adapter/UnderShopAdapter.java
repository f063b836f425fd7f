/*
 * Fills item_fish_shop rows from UnderShopModel with the shop image, name, phone and address. It
 * also registers the GPS and phone views as child-click targets, so taps on them reach the list's
 * item-child click listener.
 */
package com.dl.hdfish.ui.place.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.place.undershop.model.UnderShopModel;

public class UnderShopAdapter extends BGARecyclerViewAdapter<UnderShopModel> {

    public UnderShopAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_fish_shop);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UnderShopModel model) {
        helper.setItemChildClickListener(R.id.tv_gps);
        helper.setItemChildClickListener(R.id.tv_shop_phone);
        // A non-empty img is loaded from NetClient.BASE_IMG_URL plus that path, and error_img is
        // shown if loading fails.
        if (!TextUtils.isEmpty(model.getImg())) {
            Glide.with(mContext)
                    .load(NetClient.BASE_IMG_URL + model.getImg())
                    .error(R.mipmap.error_img)
                    .into(helper.getImageView(R.id.iv_fish_shop));
        } else {
            // Clearing first cancels any Glide request still bound to this recycled view, so a
            // late result from another row cannot replace the placeholder.
            Glide.clear(helper.getImageView(R.id.iv_fish_shop));
            helper.getImageView(R.id.iv_fish_shop).setImageResource(R.mipmap.loading_img);
        }


        helper.setText(R.id.tv_shop_name, model.getName());
        helper.setText(R.id.tv_shop_phone, model.getPhone());
        helper.setText(R.id.tv_shop_location, model.getAddress());


    }
}
