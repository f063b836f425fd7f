/*
 * Shows a paged, pull-to-refresh list of shops near the stored coordinates, filtered by a key from
 * newInstance, in the same layout the place list uses. initView creates the loading wrapper and
 * the UnderShopPresenter, initList attaches the adapter, and loadData sends the first page
 * request. That order matters because loadData calls the presenter built in initView. One shared
 * map carries latitude, longitude, page, limit and key, and the pull handlers change only the page
 * entry before requesting again. Results come back through the UnderShopView callbacks, where
 * getSuccess replaces rows on page 1 and appends them on later pages.
 */
package com.dl.hdfish.ui.place;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.ui.place.adapter.UnderShopAdapter;
import com.dl.hdfish.ui.place.undershop.model.UnderShopModel;
import com.dl.hdfish.ui.place.undershop.presenter.UnderShopPresenter;
import com.dl.hdfish.ui.place.undershop.view.UnderShopView;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @explain 地点--门店列表
 */
public class ShopListFragment extends Fragment implements UnderShopView {

    /**
     * newInstance stores the search key under this bundle key, and onCreate reads it back.
     */
    public static final String ARGUMENT = "argument";
    @BindView(R.id.place_list)
    RecyclerView placeList;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;

    private String mArgument;
    private UnderShopAdapter shopAdapter;
    private UnderShopPresenter underShopPresenter;
    /**
     * 1-based page number. onLoadMoreBegin raises it before requesting, and getSuccess reads it to
     * choose between replacing and appending.
     */
    private int page = 1;
    private int limit = 10;
    private Map<String, String> map = new HashMap<>();
    private List<UnderShopModel> data = new ArrayList<>();
    private LoadingLayout loadingLayout;
    /**
     * Set by the pull handlers so that showProgress skips the full loading view; loadData clears
     * it.
     */
    private boolean isRefresh;
    private String longitude, latitude;

    /**
     * 调方法创建Fragment
     */
    public static ShopListFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        ShopListFragment placeListFragment = new ShopListFragment();
        placeListFragment.setArguments(bundle);
        return placeListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArgument = bundle.getString(ARGUMENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        initList();
        loadData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void loadData() {
        // The coordinates are read again from preferences on every loadData, including retries.
        longitude = PreferencesUtils.getString(getContext(), "longitude");
        latitude = PreferencesUtils.getString(getContext(), "latitude");
        page = 1;
        // Cleared so that showProgress shows the loading view, including after a retry from the
        // empty or error state.
        isRefresh = false;
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        map.put("key", mArgument);

        // This call uses the presenter built in initView, so initView must run first.
        underShopPresenter.getUnderShop(map);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        shopAdapter = new UnderShopAdapter(placeList);
        placeList.setAdapter(shopAdapter);
    }

    /**
     * 初始化view
     */
    private void initView() {
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        // The presenter is created once here, so the first load, retries and pulls all go through
        // this one instance.
        underShopPresenter = new UnderShopPresenter(this);

        loadingLayout.setEmptyImage(R.mipmap.icon_empty_place);
        loadingLayout.setEmptyText("没有找到相关结果");
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the empty or error view reloads page 1.
                loadData();
            }
        });

        //头部刷新
        HeaderView headerView = new HeaderView(getContext());
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.addPtrUIHandler(headerView);

        //底部刷新
        FooterView footerView = new FooterView(getContext());
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);

        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // For example, after page 1 a pull up sets page 2 and sends the map with the key
                // and coordinates kept from loadData.
                page++;
                map.put("page", "" + page);
                underShopPresenter.getUnderShop(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Going back to page 1 makes getSuccess clear the rows and replace them.
                page = 1;
                map.put("page", "" + page);
                underShopPresenter.getUnderShop(map);
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // Pulls show their own header or footer, so the full loading view appears only for loads
        // that are not pulls.
        if (!isRefresh) {
            loadingLayout.showLoading();
        }
    }

    @Override
    public void hideProgress() {
        loadingLayout.showContent();
    }

    @Override
    public void onFail() {
        // A failed request on any page swaps the list for the error view, whose retry listener
        // calls loadData.
        loadingLayout.showError();
    }

    @Override
    public void getSuccess(List<UnderShopModel> modelList) {
        if (page == 1) {
            // The rows are cleared and the adapter is notified before the result is checked, so an
            // empty or null first page leaves no old rows behind the empty view.
            data.clear();
            shopAdapter.setData(data);
            shopAdapter.notifyDataSetChanged();
            if (modelList != null) {
                if (modelList.size() != 0) {
                    data.clear();
                    data.addAll(modelList);
                    shopAdapter.setData(data);
                    shopAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout.showEmpty();
                }
            } else {
                loadingLayout.showEmpty();
            }
        } else {
            // Later pages are appended. An empty or null page shows only a no-more-data toast, and
            // the pull mode is not changed here.
            if (modelList != null) {
                if (modelList.size() != 0) {
                    data.addAll(modelList);
                    shopAdapter.setData(data);
                    shopAdapter.notifyDataSetChanged();
                } else {
                    RxToast.warning(getString(R.string.no_more_data));
                }
            } else {
                RxToast.warning(getString(R.string.no_more_data));
            }
        }
    }

    @Override
    public void refreshSuccess() {
        // Ends the header or footer animation. isRefresh stays set until the next loadData.
        pullToRefresh.refreshComplete();
    }
}
