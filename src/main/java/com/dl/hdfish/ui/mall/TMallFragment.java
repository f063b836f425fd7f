/*
 * Supplies the mall tab's view by inflating fragment_tmall; it holds no state.
 */
package com.dl.hdfish.ui.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dl.hdfish.R;

/**
 * 首页"商城"标签页（HomeActivity.switchFragment(1)）。商城现由底部按钮直接打开淘宝，
 * 这里只是一个带标题和提示的页面。
 */
public class TMallFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view itself; passing
        // true would make inflate return container instead of the new view.
        return inflater.inflate(R.layout.fragment_tmall, container, false);
    }
}
