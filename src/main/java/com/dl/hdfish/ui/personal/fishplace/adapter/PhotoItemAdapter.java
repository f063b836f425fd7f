/*
 * Feeds a GridView from an array of relative image paths. setData swaps the array, getCount reads
 * its length, and getView inflates or reuses a cell, sizes its image square and lets Glide load
 * BASE_IMG_URL plus the path. setData does not notify the grid, so the caller must trigger a
 * refresh after changing data.
 */
package com.dl.hdfish.ui.personal.fishplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;

/**
 * 图片网格（钓场点评等）：每格一张方形缩略图，地址为 BASE_IMG_URL + 路径。
 */
public class PhotoItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setData; getCount treats null as empty, while getItem and getView index it
     * directly and are only reached for positions below getCount.
     */
    private String[] data;

    public PhotoItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an image across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the grid offers no recycled cell; a recycled cell is re-sized and
        // reloaded below just the same.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_item, parent, false);
        }
        ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
        // 格子为正方形，边长取网格的列宽；列宽未算出时按屏宽的三分之一
        int side = parent instanceof GridView ? ((GridView) parent).getColumnWidth() : 0;
        // Example: on a 1080-pixel-wide screen, before the grid has measured its columns, side
        // becomes 1080 / 3 = 360.
        if (side <= 0) {
            side = context.getResources().getDisplayMetrics().widthPixels / 3;
        }
        // Only the height is changed here; the width comes from the item layout and the grid.
        ViewGroup.LayoutParams params = ivPhoto.getLayoutParams();
        params.height = side;
        ivPhoto.setLayoutParams(params);
        // Glide shows loading_img while fetching and error_img on failure, and center-crops into
        // the cell; loading into a recycled ImageView replaces its earlier request.
        Glide.with(context)
                .load(NetClient.BASE_IMG_URL + data[position])
                .placeholder(R.mipmap.loading_img)
                .error(R.mipmap.error_img)
                .centerCrop()
                .into(ivPhoto);
        return convertView;
    }
}
