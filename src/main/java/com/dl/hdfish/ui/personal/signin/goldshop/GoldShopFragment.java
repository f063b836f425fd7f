/*
 * Shows the gold-shop tab. newInstance stores a ViewBundle in the arguments, onCreate reads the
 * pager back out of it, and onCreateView inflates the layout and registers it with that pager as
 * page 2. Without arguments or a live pager, the page is shown unregistered.
 */
package com.dl.hdfish.ui.personal.signin.goldshop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.AutoViewPager;
import com.dl.hdfish.ui.personal.signin.model.ViewBundle;

/**
 * @explain 金币商城fragment（签到页第三个标签）：商城暂未开放，只显示提示
 */
public class GoldShopFragment extends Fragment {

    private AutoViewPager viewPager;

    public static GoldShopFragment newInstance(ViewBundle viewBundle) {
        Bundle args = new Bundle();
        // The key "viewBundle" must match the one onCreate reads.
        args.putParcelable("viewBundle", viewBundle);
        GoldShopFragment fragment = new GoldShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing when the fragment is built without newInstance, and getViewPager
        // may return null, so viewPager can end up null.
        ViewBundle viewBundle = getArguments() != null ? (ViewBundle) getArguments().getParcelable("viewBundle") : null;
        viewPager = viewBundle != null ? viewBundle.getViewPager() : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gold_shop, container, false);
        if (viewPager != null) {
            // 第三页（位置 2）的高度由这个页面决定
            viewPager.setObjectForPosition(view, 2);
        }
        return view;
    }
}
