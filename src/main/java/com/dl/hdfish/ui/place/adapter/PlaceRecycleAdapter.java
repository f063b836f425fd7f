/*
 * Fills item_place rows from PlaceModel: name, distance with a km suffix, location text, phone,
 * fee rules, a star rating, and an image loaded from NetClient.BASE_IMG_URL followed by the
 * model's pictures path.
 */
package com.dl.hdfish.ui.place.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.place.model.PlaceModel;
import com.dl.hdfish.utils.RxDataUtils;
import com.github.ornolfr.ratingview.RatingView;

public class PlaceRecycleAdapter extends BGARecyclerViewAdapter<PlaceModel> {

    public PlaceRecycleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_place);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PlaceModel model) {
        helper.setText(R.id.tv_place_name, model.getName());
        // getSqrt must parse as a double, or Double.parseDouble throws while the row is bound; the
        // formatted number is shown with km appended.
        helper.setText(R.id.tv_distance, RxDataUtils.decimalFormatEnd1(Double.parseDouble(model.getSqrt())) + "km");
        helper.setText(R.id.tv_place_location, model.getPosition_als());
        helper.setText(R.id.tv_place_phone, model.getPhone());
        helper.setText(R.id.tv_fee_rules, model.getFree_type());
        Glide.with(mContext)
                .load(NetClient.BASE_IMG_URL + model.getPictures())
                .into(helper.getImageView(R.id.iv_place));
        RatingView ratingView = (RatingView) helper.getView(R.id.star_view);
        // score must be a numeric string; any other value throws NumberFormatException during
        // binding.
        Float score = Float.parseFloat(model.getScore());
        ratingView.setRating(score);
    }
}
