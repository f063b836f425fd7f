/*
 * Shows a screen with three tabs that the user can tap or swipe between. ButterKnife binds the
 * title, tab strip and pager after the layout is inflated. initTab then builds a list of tab
 * titles and a matching list of fragments and hands both to TabPageIndicatorAdapter. Finally it
 * links the tab strip to the pager so that tapping and swiping stay in step.
 */
package com.dl.hdfish.ui.personal.fishplace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.bar.adapter.TabPageIndicatorAdapter;
import com.dl.hdfish.ui.personal.fishplace.add.MyAddPlaceFragment;
import com.dl.hdfish.ui.personal.fishplace.attention.MyAttentionPlaceFragment;
import com.dl.hdfish.ui.personal.fishplace.comment.MyCommentPlaceFragment;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钓场界面
 */
public class MyFishPlaceActivity extends BaseActivity{
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private TabPageIndicatorAdapter fAdapter;

    /**
     * Tab labels. The label at index i belongs to the fragment at index i of list_fragment, so
     * both lists must be filled in the same order.
     */
    private List<String> list_title = new ArrayList<>();
    private List<Fragment> list_fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fish_place);
        // Binding has to run after setContentView and before initView and initTab, because both of
        // those read the bound views.
        ButterKnife.bind(this);
        initView();
        initTab();
    }

    private void initView(){
        titleName.setText("我的钓场");
    }

    private void initTab(){
        // Cleared first so that a repeated call does not add the three labels twice.
        list_title.clear();
        list_title.add("我关注的");
        list_title.add("我添加的");
        list_title.add("我点评的");
        list_fragment = new ArrayList<>();
        list_fragment.clear();
        String token = UserInfoUtils.getToken(this);
        LogUtils.i(token);
        list_fragment.add(new MyAttentionPlaceFragment());
        list_fragment.add(new MyAddPlaceFragment());
        list_fragment.add(new MyCommentPlaceFragment());

        for (int i = 0; i < list_title.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(list_title.get(i)));
        }
        fAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), list_fragment, list_title);
        viewPager.setAdapter(fAdapter);
        // Called after setAdapter so the tab strip can read the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);
        fAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.back_img)
    public void onClick() {
        // Leaves the screen through the swipe-back helper inherited from BaseActivity.
        mSwipeBackHelper.backward();
    }
}
