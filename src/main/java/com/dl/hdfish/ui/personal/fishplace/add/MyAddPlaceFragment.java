/*
 * Shows the places the current user added as a paged list with pull to refresh. loadData builds a
 * request map and passes it to MyPlacePresenter. The map holds the token, my_type 1, the stored
 * latitude and longitude, the page and the limit. The presenter answers through the MyPlaceView
 * callbacks, and setPlace replaces the list on page 1 and appends to it on later pages. Pulling
 * down resets the page and pulling up increments it; both reuse the same map with only the page
 * entry changed.
 */
package com.dl.hdfish.ui.personal.fishplace.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.ui.personal.fishplace.adapter.PlaceRecAdapter;
import com.dl.hdfish.ui.personal.fishplace.presenter.MyPlacePresenter;
import com.dl.hdfish.ui.personal.fishplace.view.MyPlaceView;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.place.detail.FishPlaceDetailActivity;
import com.dl.hdfish.ui.place.model.PlaceModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我添加的钓场
 */

public class MyAddPlaceFragment extends Fragment implements MyPlaceView {

    @BindView(R.id.bar_list)
    RecyclerView barList;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;

    /**
     * The page number starts at 1. setPlace reads it to choose between replacing and appending, so
     * it must match the page of the request just sent.
     */
    private int page = 1;
    private int limit = 10;
    private PlaceRecAdapter placeAdapter;
    private MyPlacePresenter placePresenter;
    private boolean isRefresh;
    /**
     * The request parameters are shared by loadData and both pull handlers. Later requests change
     * only the page entry, so the token, location and my_type from the last loadData stay in
     * place.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * The backing list handed to the adapter. Item-click positions index into it, so it must stay
     * in the same order as the adapter's rows.
     */
    private List<PlaceModel> data;
    private LoadingLayout loadingLayout;
    private String token = "";
    private String longitude;
    private String latitude;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bar_list, container, false);
        ButterKnife.bind(this, view);
        // The order matters. initView creates the adapter and the LoadingLayout that the callbacks
        // use, and initRefresh installs the pull handlers. Both must be ready before loadData
        // sends the first request.
        initView();
        initRefresh();
        loadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadData(){

        // A new presenter is made on every call, including each retry from the error view. The
        // pull handlers use whichever presenter was made last.
        placePresenter = new MyPlacePresenter(this);
        token = UserInfoUtils.getToken(getContext());
        // The coordinates are read from preferences on each load, so a retry picks up any newer
        // stored values.
        longitude = PreferencesUtils.getString(getContext(),"longitude");
        latitude = PreferencesUtils.getString(getContext(),"latitude");

        // Resets to the first page, so a retry from the error view replaces the list rather than
        // appending to it.
        page = 1;
        map.put("token", token);
        map.put("my_type", "1");
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("page", page +"");
        map.put("limit", limit +"");
        placePresenter.getMyPlace(map);
    }

    /**
     * pullToRefresh刷新框架
     */
    private void initRefresh() {
        final HeaderView headerView = new HeaderView(getContext());
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.addPtrUIHandler(headerView);
        final FooterView footerView = new FooterView(getContext());
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        //刷新方法
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // isRefresh keeps showProgress from covering the list with the full-screen loading
                // view during pulls, until refreshSuccess.
                isRefresh = true;
                // Incremented before the request, so setPlace sees a page above 1 and appends.
                page++;
                map.put("page", page +"");
                placePresenter.getMyPlace(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Back to page 1, so setPlace replaces the list with a fresh first page.
                page = 1;
                map.put("page", page +"");
                placePresenter.getMyPlace(map);
            }
        });
    }

    private void initView() {
        data = new ArrayList<>();
        // wrap places the LoadingLayout around the refresh frame, so the loading, empty and error
        // states cover the list. Retry runs the whole of loadData again.
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyText("暂无钓场");
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_place);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        placeAdapter = new PlaceRecAdapter(barList);
        // Type 1 makes each row show its navigation icon.
        placeAdapter.setType(1);
        barList.setLayoutManager(new LinearLayoutManager(getContext()));
        barList.setAdapter(placeAdapter);
        placeAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getContext(), FishPlaceDetailActivity.class);
                // position indexes data, which setPlace keeps in step with the adapter.
                intent.putExtra("pond_id", data.get(position).getId());
                startActivity(intent);
                // Plays the swipe-back forward transition after the detail screen is started.
                BGASwipeBackHelper.executeForwardAnim(getActivity());
            }
        });
    }


    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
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
        loadingLayout.showError();
    }

    @Override
    public void refreshSuccess() {
        // Ends the header or footer animation of whichever pull started the request.
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }

    @Override
    public void showDialog() {
        DialogUtil.buildLoading(getContext());
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void followSuccess(String msg) {
        RxToast.success(msg);
    }

    @Override
    public void setPlace(List<PlaceModel> placeModels) {
        // For example, the first load returns 10 places and data holds those 10. A pull up sets
        // page 2, and the next 10 are appended, giving 20 rows.
        if (page == 1) {
            if (placeModels != null) {
                if (placeModels.size() != 0) {
                    data.clear();
                    data.addAll(placeModels);
                    placeAdapter.setData(data);
                    placeAdapter.notifyDataSetChanged();
                }else{
                    // A null or empty first page shows the empty view. On later pages, a null or
                    // empty result only shows a toast that there is no more data.
                    loadingLayout.showEmpty();
                }
            }else{
                loadingLayout.showEmpty();
            }
        } else {
            if(placeModels != null){
                if(placeModels.size() !=0){
                    data.addAll(placeModels);
                    placeAdapter.setData(data);
                    placeAdapter.notifyDataSetChanged();
                }else{
                    RxToast.warning(getString(R.string.no_more_data));
                }
            }else{
                RxToast.warning(getString(R.string.no_more_data));
            }
        }
    }

    @Override
    public void otherLogin() {
        //环信登出
        EMClient.getInstance().logout(true);
        // Runs when the account is logged in on another phone. Both login flags are cleared before
        // the dialog appears, so the app treats the user as logged out whichever button is
        // pressed.
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        //清除本地缓存的用户信息
        UserInfoUtils.setUserInfo(getContext(), null);
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(getContext(),
                "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                // Both buttons close the host activity. Only the confirm button opens
                // LoginActivity first.
                getActivity().finish();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                loginDialog.dismiss();
                getActivity().finish();
            }
        });
        loginDialog.show();
    }

}
