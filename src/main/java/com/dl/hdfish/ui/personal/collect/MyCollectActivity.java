/*
 * Screen that shows collected content in two tabs, posts and skills. Each tab is a fragment in a
 * ViewPager linked to a TabLayout. onCreate binds the views, sets the title and then builds the
 * tabs.
 */
package com.dl.hdfish.ui.personal.collect;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.bar.adapter.TabPageIndicatorAdapter;
import com.dl.hdfish.ui.personal.collect.bar.CollectBarFragment;
import com.dl.hdfish.ui.personal.collect.skill.CollectSkillFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 我的收藏
 */

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * Tab titles in tab order. They must match list_fragment in size and order, so the first title
     * labels CollectBarFragment and the second labels CollectSkillFragment.
     */
    private List<String> list_title=new ArrayList<>();
    private TabPageIndicatorAdapter fAdapter;
    private List<Fragment> list_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);

        ButterKnife.bind(this);
        initView();
        initTab();
    }

    private void initTab() {
        list_title.clear();
        list_title.add("帖子");
        list_title.add("技巧");

        list_fragment = new ArrayList<>();
        list_fragment.clear();
        list_fragment.add(new CollectBarFragment());
        list_fragment.add(new CollectSkillFragment());

        if (list_fragment.size() != 0) {
            fAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), list_fragment, list_title);
            viewPager.setAdapter(fAdapter);
            // setupWithViewPager creates one tab per adapter page and takes the labels from the
            // adapter, so it must run after setAdapter.
            tabLayout.setupWithViewPager(viewPager);
            fAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        titleName.setText("我的收藏");
    }

    @OnClick(R.id.back_arrow)
    public void onClick() {
        // The back arrow closes the screen through the swipe-back helper inherited from
        // BaseActivity.
        mSwipeBackHelper.backward();
    }
}
