/*
 * Shows every image in the array, with cells built exactly as in PhotoItemAdapter since nothing is
 * overridden.
 */
package com.dl.hdfish.ui.personal.fishplace.adapter;

import android.content.Context;

/**
 * 帖子详情和相册的图片网格：显示全部图片，格子同 PhotoItemAdapter。
 */
public class PhotoItem2Adapter extends PhotoItemAdapter {

    public PhotoItem2Adapter(Context context) {
        super(context);
    }
}
