/*
 * Fills each RecyclerView row with one place review. The reviewer block comes from the locally
 * stored user profile, not from the item. The score, date, text, place name, place picture and
 * review photos come from MyCommentPlaceModel. Review photos arrive as one semicolon-separated
 * string, are shown in a GridView, and a tap opens BigPhotoActivity at the tapped index.
 */
package com.dl.hdfish.ui.personal.fishplace.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.other.big.BigPhotoActivity;
import com.dl.hdfish.ui.personal.fishplace.model.MyCommentPlaceModel;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.UserInfoUtils;
import com.github.ornolfr.ratingview.RatingView;

import java.util.ArrayList;

public class CommentPlaceAdapter extends BGARecyclerViewAdapter<MyCommentPlaceModel> {
    public CommentPlaceAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_comment_place);
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final MyCommentPlaceModel model) {
        // The profile is read on every bind, and every row shows the same avatar, nickname and
        // level.
        UserModel userModel = UserInfoUtils.getUserInfo(mContext);
        if (!TextUtils.isEmpty(userModel.getHeadimg())) {
            Glide.with(mContext).load(userModel.getHeadimg()).into(helper.getImageView(R.id.user_icon));
        } else {
            helper.getImageView(R.id.user_icon).setImageResource(R.mipmap.user_default_img);
        }
        helper.setText(R.id.tv_user_name, userModel.getNickname());
        helper.setText(R.id.tv_user_grade, "LV." + userModel.getLevel());
        RatingView ratingView = helper.getView(R.id.star_view);
        // The score arrives as a string, for example "4.5" gives 4.5 stars. A non-numeric value
        // makes parseFloat throw.
        ratingView.setRating(Float.parseFloat(model.getScore()));
        helper.setText(R.id.tv_date,model.getTime());
        helper.setText(R.id.tv_comment_content,model.getComment());
        helper.setText(R.id.tv_place_name,model.getPond_name());
        if (!TextUtils.isEmpty(model.getPond_pictures())) {
            // The place picture is a relative path joined to NetClient.BASE_IMG_URL. An empty path
            // falls back to the bundled default image.
            Glide.with(mContext).load(NetClient.BASE_IMG_URL+model.getPond_pictures()).into(helper.getImageView(R.id.iv_place_img));
        } else {
            helper.getImageView(R.id.iv_place_img).setImageResource(R.mipmap.default_place_img);
        }

        GridView gridView = helper.getView(R.id.photo_grid);
        if (!TextUtils.isEmpty(model.getPictures())) {
            gridView.setVisibility(View.VISIBLE);
            // For example, "a.jpg;b.jpg" becomes two grid cells. A trailing semicolon adds no
            // empty cell, because split drops trailing empty strings.
            String[] img = model.getPictures().split(";");
            // A fresh adapter is set on every bind, so a recycled row's grid never shows the
            // previous item's photos.
            final PhotoItemAdapter photoAdapter = new PhotoItemAdapter(mContext);
            gridView.setAdapter(photoAdapter);
            photoAdapter.setData(img);
            photoAdapter.notifyDataSetChanged();
            // The listener is replaced on each bind and captures this row's final model, so a tap
            // always refers to the review currently shown.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
                    // The same string is split again at click time and copied into an ArrayList,
                    // which putStringArrayListExtra requires. mPosition is the grid index, so it
                    // points to the same photo in that list.
                    String[] img = model.getPictures().split(";");
                    ArrayList<String> imgUrls = new ArrayList<>();
                    for (int i = 0; i < img.length; i++) {
                        imgUrls.add(img[i]);
                    }
                    if (imgUrls.size() != 0) {
                        Intent intent = new Intent(mContext, BigPhotoActivity.class);
                        intent.putStringArrayListExtra("imgUrls", imgUrls);
                        intent.putExtra("position", mPosition);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            // GONE, not INVISIBLE, so reviews without photos take no grid space. The other branch
            // sets VISIBLE again when a recycled row is reused.
            gridView.setVisibility(View.GONE);
        }
    }
}
