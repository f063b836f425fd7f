/*
 * Binds BarListModel rows into a RecyclerView as album entries: a formatted date, plus a grid of
 * the row's pictures, which arrive as one semicolon-separated string. Tapping a picture opens
 * BigPhotoActivity with every URL of that row and the tapped index, under the "imgUrls" and
 * "position" extra keys that activity reads.
 */
package com.dl.hdfish.ui.other.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.other.big.BigPhotoActivity;
import com.dl.hdfish.ui.personal.fishplace.adapter.PhotoItem2Adapter;
import com.dl.hdfish.utils.RxTimeUtils;

import java.util.ArrayList;

public class PhotoAlbumAdapter extends BGARecyclerViewAdapter<BarListModel> {

    public PhotoAlbumAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_photo_album);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BarListModel model) {
        helper.setText(R.id.tv_date, RxTimeUtils.getMinuteData(model.getDate()));

        GridView gridView = helper.getView(R.id.photo_grid);
        // Null or empty pictures hide the grid, so a recycled row doesn't show a previous row's
        // grid.
        if (!TextUtils.isEmpty(model.getPictures())) {
            gridView.setVisibility(View.VISIBLE);
            // Splitting "a.jpg;b.jpg" gives two URLs, and trailing empty pieces are dropped, so
            // "a.jpg;b.jpg;" also gives two.
            String[] img = model.getPictures().split(";");
            PhotoItem2Adapter photoAdapter = new PhotoItem2Adapter(mContext);
            gridView.setAdapter(photoAdapter);
            photoAdapter.setData(img);
            photoAdapter.notifyDataSetChanged();

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
                    // The pictures are looked up again from mData at the bound position when the
                    // tap happens, not taken from the bind-time array.
                    String[] img = mData.get(position).getPictures().split(";");

                    ArrayList<String> imgUrls = new ArrayList<>();
                    for (int i = 0; i < img.length; i++) {
                        imgUrls.add(img[i]);
                    }

                    // 查看大图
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
