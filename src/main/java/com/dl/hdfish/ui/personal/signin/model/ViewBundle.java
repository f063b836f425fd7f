/*
 * All instances share the static PAGERS table, which is locked on itself. The public constructor
 * stores the pager under a fresh key, and the Parcel path carries only that key back through
 * CREATOR. getViewPager looks the key up, then refuses a pager whose Activity is destroyed. A copy
 * made by parceling therefore points to the same table entry as its source.
 */
package com.dl.hdfish.ui.personal.signin.model;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.dl.hdfish.custom_view.AutoViewPager;

import java.lang.ref.WeakReference;

/**
 * 把页面的 AutoViewPager 交给其中的 Fragment（放在 arguments 里），让 Fragment 登记自己的页面高度。
 * View 不能写进 Parcel，所以 ViewPager 存在一个静态表里（弱引用），Parcel 里只写它的编号；
 * 状态保存后读回时按编号取回。ViewPager 已被回收（如进程重建）或它所在的页面已销毁时
 * getViewPager 返回 null，Fragment 便不登记高度，AutoViewPager 按各页中最高的量。
 */
public class ViewBundle implements Parcelable {

    private static final SparseArray<WeakReference<AutoViewPager>> PAGERS = new SparseArray<>();
    /**
     * Keys start at 1 and grow by one per registration, so each entry made in one process gets its
     * own key.
     */
    private static int nextKey = 1;

    private final int key;

    public ViewBundle(AutoViewPager viewPager) {
        synchronized (PAGERS) {
            // 顺便清掉已回收的项，表不会越积越多
            for (int i = PAGERS.size() - 1; i >= 0; i--) {
                if (PAGERS.valueAt(i).get() == null) {
                    PAGERS.removeAt(i);
                }
            }
            key = nextKey++;
            PAGERS.put(key, new WeakReference<>(viewPager));
        }
    }

    private ViewBundle(Parcel in) {
        // Reads the key written by writeToParcel; nothing else is stored.
        key = in.readInt();
    }

    public AutoViewPager getViewPager() {
        AutoViewPager pager;
        synchronized (PAGERS) {
            WeakReference<AutoViewPager> ref = PAGERS.get(key);
            pager = ref == null ? null : ref.get();
        }
        // 页面重建（如旋转屏幕）后按编号取回的是已销毁页面的 ViewPager：不再交出，
        // 免得新 Fragment 的视图登记到旧 ViewPager 上、旧页面也因此无法回收
        Context context = pager == null ? null : pager.getContext();
        // Unwraps layers such as a theme wrapper until an Activity or a plain Context is reached.
        // If none is an Activity, the pager is returned without the destroyed check.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && ((Activity) context).isDestroyed() ? null : pager;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(key);
    }

    public static final Creator<ViewBundle> CREATOR = new Creator<ViewBundle>() {
        @Override
        public ViewBundle createFromParcel(Parcel in) {
            return new ViewBundle(in);
        }

        @Override
        public ViewBundle[] newArray(int size) {
            return new ViewBundle[size];
        }
    };
}
