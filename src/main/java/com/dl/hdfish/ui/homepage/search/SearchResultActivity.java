/*
 * Shows results for the term passed in the "search" extra as three tabs, posts, fishing spots and
 * tackle shops, each a fragment created with that term. The term is read and shown in the search
 * box first, then tab titles and fragments are built in matching order and handed to one pager
 * adapter that the TabLayout follows.
 */
package com.dl.hdfish.ui.homepage.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.bar.BarListFragment;
import com.dl.hdfish.ui.bar.adapter.TabPageIndicatorAdapter;
import com.dl.hdfish.ui.place.PlaceListFragment;
import com.dl.hdfish.ui.place.ShopListFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private String search;

    private List<String> list_title = new ArrayList<String>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        // getData must run before initTab, because the fragments are created with search.
        getData();
        initTab();
    }

    private void getData() {
        search = getIntent().getStringExtra("search");
        etSearch.setText(search);
    }

    private void initTab() {
        // Both lists are cleared before filling, so a second call does not duplicate tabs, and
        // title i belongs to fragment i.
        list_title.clear();
        list_title.add("帖子");
        list_title.add("钓场");
        list_title.add("渔具店");
        fragmentList.clear();
        fragmentList.add(BarListFragment.newInstance(search));
        fragmentList.add(PlaceListFragment.newInstance(search));
        fragmentList.add(ShopListFragment.newInstance(search));
        TabPageIndicatorAdapter pAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragmentList, list_title);
        viewPager.setAdapter(pAdapter);
        // Links the tabs to the pager so that swiping and tapping a tab stay in step.
        tabLayout.setupWithViewPager(viewPager);
        pAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        mSwipeBackHelper.backward();
    }
}
