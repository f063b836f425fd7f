/*
 * Adds no behaviour to PhotoItemAdapter; the constructor only passes the context on.
 */
package com.dl.hdfish.ui.bar.adapter;

import android.content.Context;

import com.dl.hdfish.ui.personal.fishplace.adapter.PhotoItemAdapter;

/**
 * 帖子图片网格的初始适配器：数据到达前网格为空（详情页随后换成 PhotoItem2Adapter）。
 */
public class ItemPhotoAdapter extends PhotoItemAdapter {

    public ItemPhotoAdapter(Context context) {
        super(context);
    }
}
