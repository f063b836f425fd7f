/*
 * Keeps one ViewPager page alive per visible position: instantiateItem builds a fresh PhotoView,
 * wires its tap and long-press handlers, starts a Glide load and adds it to the container.
 * destroyItem removes the same view when the pager drops the page. The page count and every image
 * path come from the shared datas list. The VpClickListener passed at construction receives every
 * callback, so it must be non-null before any page is tapped.
 */
package com.dl.hdfish.ui.other.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图浏览：每页一个可缩放的 PhotoView，加载 BASE_IMG_URL + 图片路径。
 * 单击回调 vpClickCallback()，长按回调 longClickListener(position)。
 */
public class BigPhotoAdapter extends PagerAdapter {

    public interface VpClickListener {
        void vpClickCallback();

        void longClickListener(int position);
    }

    private Context context;
    private VpClickListener listener;
    private ArrayList<String> datas;

    public BigPhotoAdapter(Context context, VpClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only swaps the list reference and sends no change notification; the list is shared, not
     * copied, so later edits by the caller show through getCount and instantiateItem.
     */
    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager stays empty until setDatas supplies a
        // list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the PhotoView itself, so a plain identity
        // check matches a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                listener.vpClickCallback();
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // position is the value captured when this page was built, so the callback reports
                // the index the page had then.
                listener.longClickListener(position);
                // Returning true consumes the long press, so no other click handling runs for it.
                return true;
            }
        });
        // For a path "x.jpg" this loads BASE_IMG_URL + "x.jpg"; datas.get throws if position is at
        // or past the list size.
        Glide.with(context)
                .load(NetClient.BASE_IMG_URL + datas.get(position))
                .error(R.mipmap.error_img)
                .dontAnimate() // 渐显动画会打乱 PhotoView 的缩放
                .into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the PhotoView added in instantiateItem, so removing it undoes exactly that
        // page.
        container.removeView((View) object);
    }
}
