/*
 * Hosts a TabLayout over a ViewPager with two fragment pages, MyBarFragment and MyReplyFragment,
 * wired through TabPageIndicatorAdapter. onCreate binds views, sets the screen title, then builds
 * the tab lists and attaches the adapter; the back icon leaves through the swipe-back helper.
 */
package com.dl.hdfish.ui.personal.bar;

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
import com.dl.hdfish.ui.personal.bar.mybar.MyBarFragment;
import com.dl.hdfish.ui.personal.bar.myreply.MyReplyFragment;

import java.util.ArrayList;
import java.util.List;

public class MyBarActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private TabPageIndicatorAdapter fAdapter;
    private List<Fragment> list_fragment;
    private List<String> list_title = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bar);
        ButterKnife.bind(this);
        initView();
        initTab();
    }

    private void initTab() {
        // Clearing first keeps titles from piling up if initTab runs again, since list_title lives
        // as long as the activity.
        list_title.clear();
        list_title.add("我的帖子");
        list_title.add("我的回复");
        list_fragment = new ArrayList<>();
        list_fragment.clear();
        // Fragments are added in the same order as their titles, with MyBarFragment first.
        list_fragment.add(new MyBarFragment());
        list_fragment.add(new MyReplyFragment());

        if (list_fragment.size() != 0) {
            fAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), list_fragment, list_title);
            viewPager.setAdapter(fAdapter);
            // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to
            // be set on viewPager before this call.
            tabLayout.setupWithViewPager(viewPager);
            fAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        titleName.setText("帖子");
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }
}
