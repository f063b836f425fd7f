package com.dl.hdfish.ui.personal.signin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.dl.hdfish.custom_view.AutoViewPager;

import java.lang.ref.WeakReference;

/**
 * 把页面的 AutoViewPager 交给其中的 Fragment（放在 arguments 里），让 Fragment 登记自己的页面高度。
 * View 不能写进 Parcel，所以 ViewPager 存在一个静态表里（弱引用），Parcel 里只写它的编号；
 * 状态保存后读回时按编号取回。ViewPager 已被回收（如进程重建）时 getViewPager 返回 null。
 */
public class ViewBundle implements Parcelable {

    private static final SparseArray<WeakReference<AutoViewPager>> PAGERS = new SparseArray<>();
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
        key = in.readInt();
    }

    public AutoViewPager getViewPager() {
        synchronized (PAGERS) {
            WeakReference<AutoViewPager> ref = PAGERS.get(key);
            return ref == null ? null : ref.get();
        }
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
