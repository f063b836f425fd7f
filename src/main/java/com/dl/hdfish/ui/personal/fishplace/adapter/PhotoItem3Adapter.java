/*
 * Caps the grid at three cells by clamping the parent's count; an array of five paths shows only
 * its first three.
 */
package com.dl.hdfish.ui.personal.fishplace.adapter;

import android.content.Context;

/**
 * 帖子列表行里的图片网格：最多显示前三张（点图时列表也只把前三张交给大图页）。
 */
public class PhotoItem3Adapter extends PhotoItemAdapter {

    private static final int MAX = 3;

    public PhotoItem3Adapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return Math.min(super.getCount(), MAX);
    }
}
