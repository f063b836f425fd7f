/*
 * ViewPager inside a ScrollView whose height follows one page. Pages register their root view by
 * position, and resetHeight selects a position and triggers a new layout. onMeasure then measures
 * that page with unlimited height and fixes the pager to the result.
 */
package com.dl.hdfish.custom_view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * 高度随当前页变化的 ViewPager（放在 ScrollView 里用）。各页在创建视图时用
 * setObjectForPosition 登记自己的根视图，翻页时调用 resetHeight 按那一页的内容重新量高度；
 * 没有登记的页按各页中最高的量。
 */
public class AutoViewPager extends ViewPager {

    private final SparseArray<View> pageViews = new SparseArray<>();
    /**
     * Position whose registered page sets the height; starts at 0.
     */
    private int currentPosition;

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    /**
     * 以 position 页的内容高度为准重新布局
     */
    public void resetHeight(int position) {
        currentPosition = position;
        // An unregistered position still updates currentPosition but does not request a layout.
        if (pageViews.get(position) != null) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = -1;
        View page = pageViews.get(currentPosition);
        // The parent check skips a registered view that is no longer attached to this pager.
        if (page != null && page.getParent() == this) {
            page.measure(widthMeasureSpec, unspecified);
            height = page.getMeasuredHeight();
        } else {
            // 这一页没有登记（如页面状态恢复后 Fragment 拿不到这个 ViewPager）：取各页中最高的
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(widthMeasureSpec, unspecified);
                height = Math.max(height, getChildAt(i).getMeasuredHeight());
            }
        }
        // With no usable registered page and no children, height stays -1 and the parent's spec is
        // passed on unchanged.
        if (height >= 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
