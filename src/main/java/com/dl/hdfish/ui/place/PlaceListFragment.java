/*
 * Shows a paged, pull-to-refresh list of places filtered by a search key passed to newInstance,
 * and opens a place's detail screen when a row is tapped. The first load, pull-down refresh and
 * pull-up load-more all share one request map. The map carries the stored coordinates, page, limit
 * and key to PlacePresenter.getPlaceList. The presenter answers through the PlaceView callbacks:
 * getSuccess replaces rows or appends them depending on page, onFail undoes a page step, and
 * refreshSuccess ends the pull animation. onCreateView runs initList and initView before loadData
 * because the callbacks use the adapter and the loading layout.
 */
package com.dl.hdfish.ui.place;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;
import com.dl.hdfish.ui.place.adapter.PlaceRecycleAdapter;
import com.dl.hdfish.ui.place.detail.FishPlaceDetailActivity;
import com.dl.hdfish.ui.place.model.PlaceAreaModel;
import com.dl.hdfish.ui.place.model.PlaceModel;
import com.dl.hdfish.ui.place.presenter.PlacePresenter;
import com.dl.hdfish.ui.place.view.PlaceView;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @explain 地点列表Fragment
 */
public class PlaceListFragment extends Fragment implements PlaceView {

    /**
     * newInstance stores the search key under this bundle key, and onCreate reads it back.
     */
    public static final String ARGUMENT = "argument";
    @BindView(R.id.place_list)
    RecyclerView placeList;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;

    private String mArgument;
    private PlaceRecycleAdapter placeAdapter;
    private PlacePresenter placePresenter;
    /**
     * Set to true in both pull handlers and cleared in refreshSuccess. While it is true,
     * showProgress does not cover the list with the loading view.
     */
    private boolean isRefresh;
    private LoadingLayout loadingLayout;
    /**
     * Request parameters reused across calls. The pull handlers overwrite page and key, while
     * latitude, longitude and limit keep the values set by loadData.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * 1-based page number. Load-more raises it before the request, onFail lowers it again, and
     * getSuccess reads it to decide between replacing and appending.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Backing list for both the adapter and the click handler, so a clicked position indexes into
     * this list.
     */
    private List<PlaceModel> data = new ArrayList<>();
    private String longitude, latitude;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_list, container, false);
        ButterKnife.bind(this, view);
        initList();
        initView();
        loadData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArgument = bundle.getString(ARGUMENT);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The pull-to-refresh container is wrapped so the loading, empty and content states can be
        // shown in its place.
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_place);
        loadingLayout.setEmptyText("没有找到相关结果");
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry builds a fresh presenter and starts again from page 1.
                loadData();
            }
        });

        //头部刷新
        HeaderView headerView = new HeaderView(getContext());
        pullToRefresh.setHeaderView(headerView);
        // Each indicator is both set as the view and added as a UI handler, so it receives pull
        // state updates.
        pullToRefresh.addPtrUIHandler(headerView);

        //底部刷新
        FooterView footerView = new FooterView(getContext());
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);

        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // The page advances before the request. For example, from page 2 a pull up asks
                // for page 3, and onFail takes it back to 2 if that request fails.
                page++;
                map.put("page", "" + page);
                map.put("key", mArgument);
                placePresenter.getPlaceList(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Resetting to page 1 makes getSuccess replace the rows instead of appending to
                // them.
                page = 1;
                map.put("page", "" + page);
                map.put("key", mArgument);
                placePresenter.getPlaceList(map);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void loadData() {
        placePresenter = new PlacePresenter(this);
        // The coordinates are read from stored preferences and sent exactly as stored.
        longitude = PreferencesUtils.getString(getContext(), "longitude");
        latitude = PreferencesUtils.getString(getContext(), "latitude");
        // Resetting here means a retry after paging starts again at the first page.
        page = 1;
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        map.put("key", mArgument);

        // isRefresh is not changed here. On the first load it is false, so showProgress shows the
        // full loading view.
        placePresenter.getPlaceList(map);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        placeAdapter = new PlaceRecycleAdapter(placeList);
        placeList.setAdapter(placeAdapter);
        placeAdapter.notifyDataSetChanged();

        //列表点击事件
        placeAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getContext(), FishPlaceDetailActivity.class);
                // The id comes from the current data list, so the position must match the rows
                // last given to the adapter.
                intent.putExtra("pond_id", data.get(position).getId());
                startActivity(intent);
                // Plays the swipe-back library's forward transition for the host activity after
                // the detail screen starts.
                BGASwipeBackHelper.executeForwardAnim(PlaceListFragment.this.getActivity());
            }
        });
    }

    /**
     * 构造
     */
    public static PlaceListFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        PlaceListFragment placeListFragment = new PlaceListFragment();
        placeListFragment.setArguments(bundle);
        return placeListFragment;
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // Pull requests already show their own header or footer, so the full-screen loading view
        // is used only when no pull is under way.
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
        // Undoes the step taken in onLoadMoreBegin so the next pull asks for the same page again;
        // page never drops below 1 here.
        if (page > 1) {
            page--;
        }
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void getSuccess(List<PlaceModel> placeModels) {
        // Page 1 means a first load or a refresh. A non-empty result replaces the rows and enables
        // both pull directions, and an empty or null result shows the empty state and allows only
        // pull-down refresh.
        if (page == 1) {
            if (placeModels != null) {
                if (placeModels.size() != 0) {
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.clear();
                    data.addAll(placeModels);
                    placeAdapter.setData(data);
                    placeAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout.showEmpty();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                loadingLayout.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        } else {
            // Later pages are appended. For example, with pages of 10, 10 and then 0 rows, the
            // third pull shows the no-more-data toast and switches the pull mode to refresh only,
            // which stops further load-more.
            if (placeModels != null) {
                if (placeModels.size() != 0) {
                    data.addAll(placeModels);
                    placeAdapter.setData(data);
                    placeAdapter.notifyDataSetChanged();
                } else {
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
    }

    @Override
    public void refreshSuccess() {
        // Ends the header or footer animation and clears isRefresh, so later loads that are not
        // pulls show the loading view again.
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }

    @Override
    public void setPlaceType(List<TagFishModel> type) {
    }

    @Override
    public void setPlaceArea(List<PlaceAreaModel.DataBean> area) {
    }
}
