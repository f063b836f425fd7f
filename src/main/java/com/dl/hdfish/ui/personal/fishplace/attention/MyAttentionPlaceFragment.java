/*
 * Shows places fetched by MyPlacePresenter.getMyPlace with my_type "2" as a paged list with
 * pull-to-refresh and load-more, and lets each row open its detail screen or be unfollowed from a
 * dialog. Every request reuses one query map, and between loads only its "page" entry changes. The
 * presenter answers through the MyPlaceView callbacks here, which switch the LoadingLayout states
 * and fill the adapter. isRefresh ties the pull handlers to showProgress and refreshSuccess, and
 * page tells setPlace whether a result replaces or extends the list.
 */
package com.dl.hdfish.ui.personal.fishplace.attention;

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

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.dialog.DialogVertical;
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

public class MyAttentionPlaceFragment extends Fragment implements MyPlaceView {


    @BindView(R.id.bar_list)
    RecyclerView barList;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;

    /**
     * 1-based page of the latest request; setPlace replaces the list when this is 1 and appends
     * for any higher value.
     */
    private int page = 1;
    /**
     * Page size sent as "limit": with 10, page 3 asks for the third block of ten places.
     */
    private int limit = 10;
    /**
     * Backing list shared with the adapter through setData; both click listeners index it by
     * adapter position, so it must keep the adapter's order.
     */
    private List<PlaceModel> data;
    private PlaceRecAdapter placeAdapter;
    private LoadingLayout loadingLayout;
    /**
     * True while a pull gesture's request is in flight, from the handler until refreshSuccess.
     */
    private boolean isRefresh;
    private MyPlacePresenter placePresenter;
    /**
     * Query parameters reused by every request; loadData fills every key, and the pull handlers
     * overwrite only "page", so they depend on loadData having run once.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Captured in loadData and reused by the unfollow call, so it holds whatever token was read at
     * the last full load.
     */
    private String token = "";
    private String longitude;
    private String latitude;

    /**
     * Binding must come first because initView wraps pullToRefresh and attaches barList's adapter;
     * loadData runs last so the presenter's callbacks find the loading wrapper and adapter ready.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bar_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        initRefresh();
        loadData();
        return view;
    }

    /**
     * Builds a fresh presenter on each call (first show, retry, after an unfollow), rereads the
     * token and the stored coordinates, and requests page 1. The pull handlers use the
     * placePresenter field, so at least one call must precede any gesture.
     */
    private void loadData() {
        placePresenter = new MyPlacePresenter(this);
        token = UserInfoUtils.getToken(getContext());
        longitude = PreferencesUtils.getString(getContext(), "longitude");
        latitude = PreferencesUtils.getString(getContext(), "latitude");

        // Resetting here makes setPlace replace data rather than append to it.
        page = 1;
        map.put("token", token);
        map.put("my_type", "2");
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        placePresenter.getMyPlace(map);
    }

    /**
     * The header and footer are registered both as views and as UI handlers so they animate with
     * the gesture; PtrDefaultHandler2 supplies both pull-down refresh and pull-up load-more.
     */
    private void initRefresh() {
        HeaderView headerView = new HeaderView(getContext());
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.addPtrUIHandler(headerView);
        FooterView footerView = new FooterView(getContext());
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Stops showProgress from swapping the list for the loading view until
                // refreshSuccess sets isRefresh back to false.
                isRefresh = true;
                // Incremented before the request so setPlace sees a value above 1 and appends;
                // after a load on page 1, the first pull-up asks for page 2.
                page++;
                map.put("page", page + "");
                placePresenter.getMyPlace(map);
            }

            // Goes back to page 1 so the result replaces the list, while isRefresh keeps the list
            // visible instead of the loading view.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                page = 1;
                map.put("page", page + "");
                placePresenter.getMyPlace(map);
            }
        });
    }

    private void initView() {
        data = new ArrayList<>();
        // The wrapper swaps loading, empty and error views in place of pullToRefresh; its retry
        // button reruns loadData from page 1.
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
        // Type 1 shows iv_point on each row and hands its taps to the listener below (unfollow).
        placeAdapter.setType(1);
        barList.setLayoutManager(new LinearLayoutManager(getContext()));
        barList.setAdapter(placeAdapter);
        // A tap on a row child opens a two-button dialog: the first button sends the unfollow
        // request, the second only closes it.
        placeAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, final int position) {
                final DialogVertical dialogVertical = DialogUtil.buildVerticalDialog(getContext(), "取消关注", "取消", "");
                dialogVertical.setOnBtn1Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position indexes data, which the adapter shares through setData. "0" is
                        // the follow state sent; followSuccess reloads the list.
                        placePresenter.attentionPlace(token, data.get(position).getId(), "0");
                        dialogVertical.dismiss();
                    }
                });
                dialogVertical.setOnBtn2Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogVertical.dismiss();
                    }
                });
                // Keeps the dialog up until one of its two buttons is pressed.
                dialogVertical.setCanceledOnTouchOutside(false);
                dialogVertical.show();
            }
        });
        // A tap on the row itself opens the place detail, passing the item's id under "pond_id".
        placeAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getContext(), FishPlaceDetailActivity.class);
                intent.putExtra("pond_id", data.get(position).getId());
                startActivity(intent);
                BGASwipeBackHelper.executeForwardAnim(getActivity());
            }
        });
    }


    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    /**
     * Only loads not started by a gesture (first show, retry, reload after unfollow) replace the
     * list with the loading view.
     */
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

    /**
     * Ends the header or footer animation and clears isRefresh so the next full load shows the
     * loading view again.
     */
    @Override
    public void refreshSuccess() {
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

    /**
     * Reloads from page 1 so the list reflects the changed follow state.
     */
    @Override
    public void followSuccess(String msg) {
        RxToast.success(msg);
        loadData();
    }

    /**
     * On page 1, a non-empty result clears and refills data, and an empty or null one shows the
     * empty state while leaving data untouched. On later pages, results are appended, e.g. 10 rows
     * plus a 10-row page 2 gives 20, and an empty or null page only toasts that there is no more
     * data. page is not lowered in that case, so the next pull-up asks for the page after it.
     */
    @Override
    public void setPlace(java.util.List<PlaceModel> placeModels) {
        if (page == 1) {
            if (placeModels != null) {
                if (placeModels.size() != 0) {
                    data.clear();
                    data.addAll(placeModels);
                    // The same list instance is passed each time, then a full notify redraws every
                    // row.
                    placeAdapter.setData(data);
                    placeAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout.showEmpty();
                }
            } else {
                loadingLayout.showEmpty();
            }
        } else {
            if (placeModels != null) {
                if (placeModels.size() != 0) {
                    data.addAll(placeModels);
                    placeAdapter.setData(data);
                    placeAdapter.notifyDataSetChanged();
                } else {
                    RxToast.warning(getString(R.string.no_more_data));
                }
            } else {
                RxToast.warning(getString(R.string.no_more_data));
            }
        }
    }

    /**
     * Clears the chat session, both login flags and the stored user info before asking the user to
     * sign in again. Either button finishes the host activity, and the confirm button first starts
     * LoginActivity.
     */
    @Override
    public void otherLogin() {
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(getContext(), null);
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(getContext(), "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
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
