/*
 * Fills item_comment_place rows from PlaceCommentModel: an avatar loaded through Glide from the
 * head image value as given, the name, the level shown as LV.n, the date, the comment text and a
 * star rating parsed from the score string. A non-empty pictures string is split on semicolons and
 * shown in a GridView backed by a fresh PhotoItemAdapter. Tapping a cell opens BigPhotoActivity
 * with every URL and the tapped index. An empty pictures string hides the grid.
 */
package com.dl.hdfish.ui.place.adapter;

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
import com.dl.hdfish.ui.other.big.BigPhotoActivity;
import com.dl.hdfish.ui.personal.fishplace.adapter.PhotoItemAdapter;
import com.dl.hdfish.ui.place.model.PlaceCommentModel;
import com.github.ornolfr.ratingview.RatingView;

import java.util.ArrayList;

public class PlaceCommentAdapter extends BGARecyclerViewAdapter<PlaceCommentModel> {
    public PlaceCommentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment_place);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, PlaceCommentModel model) {


        Glide.with(mContext)
                .load(model.getHeadimg())
                .into(helper.getImageView(R.id.user_icon));
        helper.setText(R.id.tv_user_name, model.getNickname());
        helper.setText(R.id.tv_user_grade, "LV." + model.getLevel());
        helper.setText(R.id.tv_date, model.getDate());
        helper.setText(R.id.tv_comment_content, model.getComment());
        RatingView ratingView = (RatingView) helper.getView(R.id.star_view);
        // score must be a numeric string such as 4.5; Float.parseFloat throws
        // NumberFormatException for any other text and NullPointerException for null, which would
        // stop binding.
        ratingView.setRating(Float.parseFloat(model.getScore()));
        GridView gridView = (GridView) helper.getView(R.id.photo_grid);

        if (!TextUtils.isEmpty(model.getPictures())) {
            gridView.setVisibility(View.VISIBLE);
            String[] img = model.getPictures().split(";");
            // A new adapter is built on each bind, so a recycled row shows only the current
            // comment's photos.
            PhotoItemAdapter photoAdapter = new PhotoItemAdapter(mContext);
            gridView.setAdapter(photoAdapter);
            photoAdapter.setData(img);
            photoAdapter.notifyDataSetChanged();

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
                    // The comment is read from mData again at click time, using the row position
                    // captured at bind, while mPosition is the tapped cell inside the grid; for
                    // "a.jpg;b.jpg", tapping the second cell sends both URLs and position 1.
                    String[] img = mData.get(position).getPictures().split(";");
                    ArrayList<String> imgUrls = new ArrayList<String>();
                    for (int i = 0; i < img.length; i++) {
                        imgUrls.add(img[i]);
                    }

                    // A string made only of separators, such as ";", splits into no elements, so
                    // the grid is visible but a tap opens nothing.
                    if (imgUrls.size() != 0) {
                        Intent intent = new Intent(mContext, BigPhotoActivity.class);
                        intent.putStringArrayListExtra("imgUrls", imgUrls);
                        intent.putExtra("position", mPosition);
                        mContext.startActivity(intent);
                    }

                }
            });
        } else {
            gridView.setVisibility(View.GONE);
        }

    }

}
