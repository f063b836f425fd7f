/*
 * Shows the places returned by MyCommentPlacePresenter.getMyCommentPlace as a paged list with
 * pull-to-refresh and load-more, and opens a place's detail screen when its row is tapped. The
 * paging follows one scheme: a shared query map whose "page" entry is rewritten for each request,
 * and a page counter that setPlaceList reads to replace or append. isRefresh lets gesture loads
 * skip the full loading view until refreshSuccess clears it. The presenter is created once in
 * initView, so initView must run before any load.
 */
package com.dl.hdfish.ui.personal.fishplace.comment;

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
import com.dl.hdfish.ui.personal.fishplace.adapter.CommentPlaceAdapter;
import com.dl.hdfish.ui.personal.fishplace.model.MyCommentPlaceModel;
import com.dl.hdfish.ui.personal.fishplace.presenter.MyCommentPlacePresenter;
import com.dl.hdfish.ui.personal.fishplace.view.MyCommentPlaceView;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.place.detail.FishPlaceDetailActivity;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentPlaceFragment extends Fragment implements MyCommentPlaceView {


    @BindView(R.id.bar_list)
    RecyclerView barList;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;

    private int page = 1;
    private int limit = 10;
    /**
     * Backing list shared with the adapter; the row click reads it by position.
     */
    private List<MyCommentPlaceModel> data;
    private CommentPlaceAdapter placeAdapter;
    private LoadingLayout loadingLayout;
    /**
     * True from a pull gesture until refreshSuccess, which stops showProgress from hiding the
     * list.
     */
    private boolean isRefresh;
    private MyCommentPlacePresenter placePresenter;
    /**
     * Holds token, page and limit; the pull handlers change only "page".
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * initView creates placePresenter, which loadData uses, so the order initView, initRefresh,
     * loadData must hold.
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
     * Rereads the token on each call and restarts at page 1, so a retry or first load replaces the
     * list.
     */
    private void loadData() {
        page = 1;
        map.put("token", UserInfoUtils.getToken(getContext()));
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        placePresenter.getMyCommentPlace(map);
    }

    private void initRefresh() {
        HeaderView headerView = new HeaderView(getContext());
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.addPtrUIHandler(headerView);
        FooterView footerView = new FooterView(getContext());
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        // Load-more advances page so the result is appended, and refresh resets it to 1 so the
        // result replaces the list.
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                page++;
                map.put("page", page + "");
                placePresenter.getMyCommentPlace(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                page = 1;
                map.put("page", page + "");
                placePresenter.getMyCommentPlace(map);
            }
        });
    }

    private void initView() {
        data = new ArrayList<>();
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyText("暂无钓场");
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_place);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });


        placeAdapter = new CommentPlaceAdapter(barList);
        barList.setLayoutManager(new LinearLayoutManager(getContext()));
        barList.setAdapter(placeAdapter);
        // Built once here and shared by loadData, retry and both pull handlers.
        placePresenter = new MyCommentPlacePresenter(this);
        placeAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getContext(), FishPlaceDetailActivity.class);
                // Passes the item's pond id, not its own id, under "pond_id".
                intent.putExtra("pond_id", data.get(position).getPond_id());
                startActivity(intent);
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
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }

    /**
     * Page 1 with rows replaces data, and page 1 empty or null shows the empty state. Later pages
     * append, e.g. 10 rows plus 4 gives 14, and an empty or null later page only toasts and leaves
     * page advanced.
     */
    @Override
    public void setPlaceList(java.util.List<MyCommentPlaceModel> placeModels) {
        if (page == 1) {
            if (placeModels != null) {
                if (placeModels.size() != 0) {
                    data.clear();
                    data.addAll(placeModels);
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
     * Logs out of chat, clears both login flags and the stored user info, then offers a sign-in;
     * both buttons finish the host activity.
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
