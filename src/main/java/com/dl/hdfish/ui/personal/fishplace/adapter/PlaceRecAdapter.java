/*
 * Fills each row of a fishing-place list with the place's name, distance, address, phone, fee
 * rules, picture and star rating. setType decides whether the navigation icon on each row is
 * shown. When it is shown, taps on it go to the adapter's item-child click listener.
 */
package com.dl.hdfish.ui.personal.fishplace.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.place.model.PlaceModel;
import com.dl.hdfish.utils.RxDataUtils;
import com.github.ornolfr.ratingview.RatingView;

public class PlaceRecAdapter extends BGARecyclerViewAdapter<PlaceModel> {

    /**
     * Stays 0 until setType is called.
     */
    private int type;

    public PlaceRecAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_place);
    }

    //设置type，0-不显示一键导航，1-显示一键导航
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PlaceModel model) {
        // Only a nonzero type changes the icon. With type 0 the icon keeps whatever visibility the
        // item layout gives it.
        if (type != 0) {
            helper.getView(R.id.iv_point).setVisibility(View.VISIBLE);
            helper.setItemChildClickListener(R.id.iv_point);//一键导航item点击事件RVListener
        }

        helper.setText(R.id.tv_place_name, model.getName());
        // sqrt is parsed as a double, formatted by RxDataUtils.decimalFormatEnd1 and given a km
        // suffix. A non-numeric string makes parseDouble throw.
        helper.setText(R.id.tv_distance, RxDataUtils.decimalFormatEnd1(Double.parseDouble(model.getSqrt()))+"km");
        helper.setText(R.id.tv_place_location, model.getPosition_als());
        helper.setText(R.id.tv_place_phone, model.getPhone());
        helper.setText(R.id.tv_fee_rules, model.getFree_type());

        // The relative picture path is added to BASE_IMG_URL without checking whether it is empty.
        Glide.with(mContext).load(NetClient.BASE_IMG_URL + model.getPictures()).into(helper.getImageView(R.id.iv_place));

        RatingView ratingView = helper.getView(R.id.star_view);
        Float score = Float.parseFloat(model.getScore());
        ratingView.setRating(score);
    }

}
