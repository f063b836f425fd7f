/*
 * Fills each draft row: a title with the md name in coloured brackets, a minute-level date, and
 * either a video cover or a grid of pictures. Edit, delete and video views are registered as
 * item-child click targets, so taps go to the listener the activity sets. Tapping a grid picture
 * opens a full-size viewer with up to three of the row's images.
 */
package com.dl.hdfish.ui.personal.draft;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.other.big.BigPhotoActivity;
import com.dl.hdfish.ui.personal.fishplace.adapter.PhotoItem3Adapter;
import com.dl.hdfish.utils.RxTimeUtils;
import com.sflin.csstextview.CSSTextView;

import java.util.ArrayList;

public class MyDraftAdapter extends BGARecyclerViewAdapter<BarListModel> {


    public MyDraftAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_draft_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BarListModel model) {
        // Registering these views is what makes taps on them reach the activity's onItemChildClick
        // with this row's position.
        helper.setItemChildClickListener(R.id.ll_edit);
        helper.setItemChildClickListener(R.id.ll_delete);
        helper.setText(R.id.tv_date, RxTimeUtils.getMinuteData(model.getDate()));
        helper.setItemChildClickListener(R.id.rl_video);
        CSSTextView cssTextView = helper.getView(R.id.tv_title);
        cssTextView.setText("【" + model.getMd_name() + "】 " + model.getTitle());
        cssTextView.setTextSize(16);
        // Colours only the bracketed md-name prefix, which must match the text set above exactly,
        // trailing space included.
        cssTextView.setTextArrColor("【" + model.getMd_name() + "】 ", mContext.getResources().getColor(R.color.blueMain));
        GridView gridView = helper.getView(R.id.photo_grid);
        RelativeLayout rl_video = helper.getView(R.id.rl_video);
        //视频
        if (!TextUtils.isEmpty(model.getVideo())) {
            rl_video.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            // For a video draft the cover image loaded into the video area comes from the pictures
            // path, not from the video path.
            Glide.with(mContext).load(NetClient.BASE_IMG_URL + model.getPictures()).into(helper.getImageView(R.id.iv_video));
        } else {
            rl_video.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(model.getPictures())) {
                gridView.setVisibility(View.VISIBLE);
                // Pictures are one ";" separated string, so "a.jpg;b.jpg" gives two grid cells; a
                // null or empty value hides the grid in the else branch.
                String[] img = model.getPictures().split(";");
                // A new photo adapter is created on every bind, so a recycled row never keeps
                // another draft's images.
                PhotoItem3Adapter photoAdapter = new PhotoItem3Adapter(mContext);
                gridView.setAdapter(photoAdapter);
                photoAdapter.setData(img);
                photoAdapter.notifyDataSetChanged();

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
                        // Reads pictures again from mData at the bound position when the tap
                        // happens, rather than using the img array above.
                        String[] img = mData.get(position).getPictures().split(";");
                        ArrayList<String> imgUrls = new ArrayList<>();
                        for (int i = 0; i < img.length; i++) {
                            // The viewer gets at most the first three paths: four pictures give
                            // three URLs, while the clicked index is passed unchanged as
                            // "position".
                            if (i < 3) {
                                //取前三个
                                imgUrls.add(img[i]);
                            }
                        }
                        //点击图片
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
}
