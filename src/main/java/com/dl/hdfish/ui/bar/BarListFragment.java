/*
 * Shows a paged, pull-to-refresh list of bar posts for the key passed in the fragment arguments,
 * and serves as the view that BarListPresenter calls back. One shared request map carries the key,
 * location, page, limit and an optional token. loadData fills the whole map, while the pull-down
 * and pull-up handlers only update page and token before handing the map to the presenter. Results
 * come back through setBarList, which rebuilds or extends the list the adapter shows and
 * reattaches the row click handlers. Row taps open detail, video or profile screens, and follow or
 * like taps change the row locally before the request is sent.
 */
package com.dl.hdfish.ui.bar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dl.hdfish.custom_view.AutoViewPager;
import com.dl.hdfish.custom_view.FullyLinearLayoutManager;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.adapter.TieBarListAdapter;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.presenter.BarListPresenter;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.bar.view.BarListView;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.info.PersonalInfoActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onCreate must run before onCreateView, so that mArgument is set when loadData first builds the
 * request.
 */
public class BarListFragment extends Fragment implements BarListView {
    @BindView(R.id.bar_list)
    RecyclerView barList;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;
    private TieBarListAdapter barAdapter;
    private List<String> atList = new ArrayList<>();
    private AutoViewPager viewPager;
    /**
     * Bundle key under which newInstance stores the search key and from which onCreate reads it
     * back.
     */
    public static final String ARGUMENT = "argument";
    private String mArgument;
    private BarListPresenter barListPresenter;
    /**
     * Page number, starting at 1. setBarList reads it when a response arrives, not when the
     * request was sent, so a value of 1 means the next result replaces the list rather than
     * appending to it.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Request parameters reused by every list request. Entries persist between calls, so page and
     * token are rewritten each time, and token is removed when the user is logged out.
     */
    private Map<String, String> map = new HashMap<>();
    private String latitude, longitude;
    /**
     * Backing list given to the adapter. The click listeners use the row position as an index into
     * this same list.
     */
    private List<BarListModel> data = new ArrayList<>();
    /**
     * Follow or like state of the last row tapped, before it was toggled. likeSuccess and
     * followSuccess read it to choose their toast.
     */
    private int isZan, isAttention;
    private LoadingLayout loadingLayout;
    /**
     * True while a pull gesture is loading, so that showProgress1 does not cover the list.
     * refreshSuccess clears it.
     */
    private boolean isRefresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance, which leaves
        // mArgument null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArgument = bundle.getString(ARGUMENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bar_list, container, false);
        // Binding must come first, because initRefresh and initList use the bound pullToRefresh
        // and barList.
        ButterKnife.bind(this, v);
        barListPresenter = new BarListPresenter(this);
        initRefresh();
        initList();
        // Runs after initRefresh, because the presenter's progress and error callbacks use the
        // loadingLayout created there.
        loadData();
        return v;
    }

    /**
     * Rebuilds the full request from the stored location preferences and the search key, and
     * always restarts at page 1. It is also the retry action of the error view.
     */
    private void loadData() {
        longitude = PreferencesUtils.getString(getContext(), "longitude");
        latitude = PreferencesUtils.getString(getContext(), "latitude");
        map.put("key", mArgument);
        page = 1;
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        if (FishApplication.getInstance().isLogin()) {
            map.put("token", UserInfoUtils.getToken(getContext()));
        } else {
            map.remove("token");
        }
        barListPresenter.getBarList(map);
    }

    private void initListener() {
        //点击进入贴吧详情
        barAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getContext(), BarDetailActivity.class);
                // data is the same list set on the adapter, so the position matches the tapped
                // row.
                intent.putExtra("blog_id", data.get(position).getId());
                startActivity(intent);
                BGASwipeBackHelper.executeForwardAnim(getActivity());
            }
        });
        barAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Author id of the tapped row, used by the name and avatar branches below.
                String id = data.get(position).getU_id();
                switch (childView.getId()) {
                    case R.id.tv_attention: {
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(getContext());
                            isAttention = data.get(position).getFollow_user();
                            // The follow state is flipped and the row redrawn before the server
                            // answers. "in" follows and "out" unfollows. Any value other than 0 or 1
                            // is ignored.
                            if (isAttention == 0) {
                                data.get(position).setFollow_user(1);
                                barListPresenter.followOther(token, data.get(position).getU_id(), "in");
                                barAdapter.notifyItemChanged(position);
                            } else if (isAttention == 1) {
                                data.get(position).setFollow_user(0);
                                barListPresenter.followOther(token, data.get(position).getU_id(), "out");
                                barAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(getString(R.string.not_login));
                        }
                        break;
                    }
                    case R.id.ll_zan: {
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(getContext());
                            isZan = data.get(position).getFollow_like();
                            int num = 0;
                            // The like count is kept as a string, and an empty value counts as 0.
                            // For example, "" becomes 0, and after a like it is stored as "1". A
                            // non-numeric value would make parseInt throw.
                            if (!TextUtils.isEmpty(data.get(position).getLiked())) {
                                num = Integer.parseInt(data.get(position).getLiked());
                            }
                            if (isZan == 0) {
                                data.get(position).setFollow_like(1);
                                data.get(position).setLiked("" + (num + 1));
                                // The third argument is "1" to like and "0" to unlike.
                                barListPresenter.likeBar(data.get(position).getId(), token, "1");
                                barAdapter.notifyItemChanged(position);
                            } else if (isZan == 1) {
                                data.get(position).setFollow_like(0);
                                // Unliking never takes the count below 0.
                                if (num > 0)
                                    data.get(position).setLiked("" + (num - 1));
                                barListPresenter.likeBar(data.get(position).getId(), token, "0");
                                barAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(getString(R.string.not_login));
                        }
                        break;
                    }
                    case R.id.rl_video: {
                        Intent intent = new Intent(getContext(), NetVideoPlayActivity.class);
                        // The stored video path has the image base URL put in front of it to form
                        // the playable address.
                        intent.putExtra("url", NetClient.BASE_IMG_URL + data.get(position).getVideo());
                        startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim(getActivity());
                        break;
                    }
                    case R.id.tv_user_name: {
                        if (FishApplication.getInstance().isLogin()) {
                            UserModel userModel = UserInfoUtils.getUserInfo(getContext());
                            // Tapping your own name opens the personal screen. Any other user, or
                            // any tap while logged out, opens the other-user screen with that
                            // user's id.
                            if (id.equals(userModel.getU_id())) {
                                Intent intent = new Intent(getContext(), PersonalInfoActivity.class);
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim((Activity) getContext());
                            } else {
                                Intent intent = new Intent(getContext(), OtherInfoActivity.class);
                                intent.putExtra("user_id", id);
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim(getActivity());
                            }

                        } else {
                            Intent intent = new Intent(getContext(), OtherInfoActivity.class);
                            intent.putExtra("user_id", id);
                            startActivity(intent);
                            BGASwipeBackHelper.executeForwardAnim(getActivity());
                        }
                        break;
                    }
                    // Avatar taps follow the same routing as name taps.
                    case R.id.user_icon: {
                        if (FishApplication.getInstance().isLogin()) {
                            UserModel userModel = UserInfoUtils.getUserInfo(getContext());
                            if (id.equals(userModel.getU_id())) {
                                Intent intent = new Intent(getContext(), PersonalInfoActivity.class);
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim((Activity) getContext());
                            } else {
                                Intent intent = new Intent(getContext(), OtherInfoActivity.class);
                                intent.putExtra("user_id", id);
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim(getActivity());
                            }

                        } else {
                            Intent intent = new Intent(getContext(), OtherInfoActivity.class);
                            intent.putExtra("user_id", id);
                            startActivity(intent);
                            BGASwipeBackHelper.executeForwardAnim(getActivity());
                        }
                        break;
                    }
                }
            }
        });
    }

    private void initRefresh() {
        // Wraps the pull layout so that the loading, empty and error views can take its place.
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);
        loadingLayout.setEmptyText("没有找到相关结果");
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        HeaderView headerView = new HeaderView(getContext());
        pullToRefresh.setHeaderView(headerView);
        // Header and footer are also registered as UI handlers, so they receive pull progress and
        // state changes.
        pullToRefresh.addPtrUIHandler(headerView);
        FooterView footerView = new FooterView(getContext());
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Set so that showProgress1 leaves the list visible during the pull.
                isRefresh = true;
                // Pull-down resets to page 1, so setBarList replaces the data. Key, location and
                // limit stay as loadData last set them.
                page = 1;
                map.put("page", "" + page);
                if (FishApplication.getInstance().isLogin()) {
                    map.put("token", UserInfoUtils.getToken(getContext()));
                } else {
                    map.remove("token");
                }
                barListPresenter.getBarList(map);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Pull-up advances the page, for example from 1 to 2, and setBarList then appends
                // the results.
                page++;
                map.put("page", "" + page);
                if (FishApplication.getInstance().isLogin()) {
                    map.put("token", UserInfoUtils.getToken(getContext()));
                } else {
                    map.remove("token");
                }
                barListPresenter.getBarList(map);
            }
        });
    }

    private void initList() {
        // This first adapter is replaced when the first page arrives in setBarList.
        barAdapter = new TieBarListAdapter(barList);
        barList.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        barList.setAdapter(barAdapter);
        // With nested scrolling off, the RecyclerView does not pass its scroll events to a
        // nested-scrolling parent.
        barList.setNestedScrollingEnabled(false);
    }

    /**
     * Stores the search key in the arguments, which Android keeps when the fragment is recreated.
     */
    public static BarListFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        BarListFragment fragment = new BarListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress1() {
        // During a pull, the header or footer shows progress instead of the full-screen loader.
        if (!isRefresh)
            loadingLayout.showLoading();
    }

    @Override
    public void hideProgress1() {
        loadingLayout.showContent();
    }

    @Override
    public void onFail1() {
        loadingLayout.showError();
    }

    /**
     * Each page-1 result installs a new adapter, so initListener runs again at the end; later pages
     * keep it and the scroll position. Page 1 replaces the data. A null or empty first page shows the empty view
     * and leaves only pull-down refresh. A later page appends. A null or empty later page shows
     * "no more data" and turns load-more off.
     */
    @Override
    public void setBarList(List<BarListModel> barData) {
        if (page == 1) {
            barAdapter = new TieBarListAdapter(barList);
            barList.setAdapter(barAdapter);
            // Clearing and notifying first empties the visible list, even when the new page turns
            // out to be empty.
            data.clear();
            barAdapter.setData(data);
            barAdapter.notifyDataSetChanged();
            if (barData != null) {
                if (barData.size() != 0) {
                    // BOTH turns pull-up load-more back on once a page has results.
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.addAll(barData);
                    barAdapter.setData(data);
                    barAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout.showEmpty();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                loadingLayout.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        } else {
            if (barData != null) {
                if (barData.size() != 0) {
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.addAll(barData);
                    barAdapter.setData(data);
                    barAdapter.notifyDataSetChanged();
                } else {
                    barAdapter.setData(data);
                    barAdapter.notifyDataSetChanged();
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }

            } else {
                barAdapter.setData(data);
                barAdapter.notifyDataSetChanged();
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
        // Sets the listeners on whichever adapter is current. For later pages, this sets them
        // again on the same adapter.
        initListener();
    }

    @Override
    public void refreshSuccess() {
        // Ends the header or footer animation and lets showProgress1 use the full-screen loader
        // again.
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }

    @Override
    public void likeSuccess() {
        // isZan still holds the state from before the tap, so 0 means the tap was a like. It is
        // then flipped to match the row.
        if (isZan == 0) {
            isZan = 1;
            RxToast.success("点赞成功");
        } else if (isZan == 1) {
            isZan = 0;
            RxToast.success("取消点赞成功");
        }
    }

    @Override
    public void showDialog() {
        // Shows a loading dialog while a request runs. hideDialog dismisses it.
        DialogUtil.buildLoading(getContext());
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void followSuccess() {
        // isAttention holds the state from before the tap, so 0 means a follow succeeded. It is
        // then flipped to match the row.
        if (isAttention == 0) {
            RxToast.success("关注成功");
            isAttention = 1;
        } else if (isAttention == 1) {
            RxToast.success("取消关注成功");
            isAttention = 0;
        }
    }
}
