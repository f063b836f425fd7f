/*
 * Shows the signed-in user's collected posts in a pull-to-refresh list, paged through
 * MyCollectPresenter, which calls back into the MyCollectView methods implemented here.
 * onCreateView binds the views, sets up the refresh frame and the presenter, then requests page 1.
 * Refresh and load-more reuse one request map and change only its page entry. setBarList replaces
 * or appends to the shared data list and re-attaches the click handlers. Those handlers open post
 * details, profiles or video playback, toggle likes locally before telling the server, or remove a
 * collected post and reload.
 */
package com.dl.hdfish.ui.personal.collect.bar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.dialog.DialogVertical;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.collect.adapter.CollectBarAdapter;
import com.dl.hdfish.ui.personal.info.PersonalInfoActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.presenter.MyCollectPresenter;
import com.dl.hdfish.ui.personal.view.MyCollectView;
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

public class CollectBarFragment extends Fragment implements MyCollectView {

    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;

    @BindView(R.id.bar_list)
    RecyclerView bar_list;
    /**
     * Current page sent to the server. loadData and pull-down refresh reset it to 1, and load-more
     * increments it. setBarList reads it to decide between replacing the list and appending to it.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Request parameters shared by every list request. loadData fills token, md_type, page and
     * limit. The refresh handlers later overwrite only the page entry and rely on loadData having
     * filled the rest.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Backing list for the adapter. Click handlers look items up here by adapter position.
     */
    private List<BarListModel> data = new ArrayList<>();
    private CollectBarAdapter barAdapter;
    private MyCollectPresenter collectPresenter;
    /**
     * True while a pull gesture's request is in flight, so showProgress leaves the list visible;
     * refreshSuccess clears it.
     */
    private boolean isRefresh;
    /**
     * Like flag of the last post tapped on ll_zan, taken before it was toggled; likeSuccess reads
     * it to pick the toast and then flips it.
     */
    private int isZan;
    /**
     * Wraps pullToRefresh and switches it between loading, content, empty and error views.
     */
    private LoadingLayout loadingLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bar_list, container, false);
        // Binding must come before initRefresh and initList, because both use pullToRefresh and
        // bar_list.
        ButterKnife.bind(this, view);
        // initRefresh creates the presenter, so it has to run before loadData.
        initRefresh();
        initList();
        loadData();
        return view;
    }

    /**
     * Requests page 1 when signed in; otherwise it finishes the hosting activity, since the
     * request needs a token. It is also used by retry, after a collect is removed and after the
     * session dialog is cancelled.
     */
    private void loadData() {
        if (FishApplication.getInstance().isLogin()) {
            // Resetting page here makes setBarList treat the result as a fresh list.
            page = 1;
            map.put("token", UserInfoUtils.getToken(getContext()));
            map.put("md_type", "1");
            map.put("page", page + "");
            map.put("limit", limit + "");
            collectPresenter.getMyCollect(map);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Attaches row and child click handlers to the current adapter. setBarList calls it because
     * each page-1 result creates a new adapter.
     */
    private void initListener() {
        barAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getContext(), BarDetailActivity.class);
                intent.putExtra("blog_id", data.get(position).getId());
                startActivity(intent);
                BGASwipeBackHelper.executeForwardAnim(getActivity());
            }
        });
        barAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, final int position) {
                // Author id of the tapped post, compared with the signed-in user's id to choose
                // the profile screen.
                String id = data.get(position).getU_id();
                switch (childView.getId()) {
                    // Tapping the avatar opens PersonalInfoActivity when the author is the
                    // signed-in user, and otherwise OtherInfoActivity with the author id.
                    // Signed-out users always get OtherInfoActivity.
                    case R.id.user_icon:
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
                    // Same routing as the avatar.
                    case R.id.tv_user_name:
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
                    case R.id.rl_video:
                        Intent intent = new Intent(getContext(), NetVideoPlayActivity.class);
                        // The stored video path is prefixed with NetClient.BASE_IMG_URL to form
                        // the address the player loads.
                        intent.putExtra("url", NetClient.BASE_IMG_URL + data.get(position).getVideo());
                        startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim(getActivity());
                        break;
                    // Opens a two-button dialog. The first button asks the server to remove the
                    // collect with flag "0", and collectSuccess then reloads page 1. The second
                    // button only dismisses.
                    case R.id.iv_point:
                        final DialogVertical dialogVertical = DialogUtil.buildVerticalDialog(getContext(), "取消收藏", "取消", "");
                        dialogVertical.setOnBtn1Listener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                collectPresenter.collectBar(data.get(position).getId(), UserInfoUtils.getToken(getContext()), "0");
                                dialogVertical.dismiss();
                            }
                        });
                        dialogVertical.setOnBtn2Listener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogVertical.dismiss();
                            }
                        });
                        // Outside taps do not dismiss it, so it closes only through its buttons.
                        dialogVertical.setCanceledOnTouchOutside(false);
                        dialogVertical.show();
                        break;
                    // The like toggle is optimistic: the item's flag and count change and the row
                    // redraws at once. The presenter call sends "1" to like or "0" to unlike.
                    case R.id.ll_zan:
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(getContext());
                            isZan = data.get(position).getFollow_like();
                            int num = 0;
                            // An empty count counts as 0. For example, liked "5" with follow_like
                            // 0 becomes follow_like 1 and liked "6".
                            if (!TextUtils.isEmpty(data.get(position).getLiked())) {
                                num = Integer.parseInt(data.get(position).getLiked());
                            }
                            if (isZan == 0) {
                                data.get(position).setFollow_like(1);
                                data.get(position).setLiked((num + 1) + "");
                                collectPresenter.likeBar(data.get(position).getId(), token, "1");
                                barAdapter.notifyItemChanged(position);
                            } else if (isZan == 1) {
                                data.get(position).setFollow_like(0);
                                // Keeps the count from going below zero: unliking with liked "0"
                                // leaves it at "0".
                                if (num > 0) {
                                    data.get(position).setLiked((num - 1) + "");
                                }
                                collectPresenter.likeBar(data.get(position).getId(), token, "0");
                                barAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(getString(R.string.not_login));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sets up the loading wrapper, the presenter, and the refresh frame with its header and
     * footer. Both pull directions reuse map and differ only in page.
     */
    private void initRefresh() {
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyText("暂无帖子");
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);
        //重试逻辑
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The presenter is created here, and loadData depends on it.
        collectPresenter = new MyCollectPresenter(this);
        //初始化Headerview
        HeaderView headerView = new HeaderView(getContext());
        //绑定到ptr中
        pullToRefresh.setHeaderView(headerView);
        //刷新辅助工具
        pullToRefresh.addPtrUIHandler(headerView);

        FooterView footerView = new FooterView(getContext());
        // The footer provides the pull-up load-more indicator when the frame mode allows it.
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);

        //Ptr事件处理
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                page++;
                map.put("page", page + "");
                collectPresenter.getMyCollect(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                page = 1;
                map.put("page", page + "");
                collectPresenter.getMyCollect(map);
            }
        });
    }

    /**
     * Creates the first adapter with a vertical layout. Listeners are attached only when
     * setBarList runs, so rows take no clicks before the first result.
     */
    private void initList() {
        barAdapter = new CollectBarAdapter(bar_list);
        bar_list.setLayoutManager(new LinearLayoutManager(getContext()));
        bar_list.setAdapter(barAdapter);
    }


    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // During a pull gesture the frame's header or footer shows progress, so the full-screen
        // loader is skipped.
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
        // Shows the error view, whose retry listener calls loadData.
        loadingLayout.showError();
    }

    @Override
    public void refreshSuccess() {
        // Ends the header or footer animation and lets later requests use the full-screen loader
        // again.
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }

    @Override
    public void onFail1() {
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void setBarList(List<BarListModel> barList) {
        // A page-1 result installs a fresh adapter. This is why initListener runs at the end of this
        // method: it re-attaches the click handlers.
        // Page 1 replaces the list, and an empty or null page 1 shows the empty state and allows
        // only refresh. Later pages append. An empty or null later page keeps the current items,
        // shows no_more_data and turns off load-more. Any non-empty result switches back to BOTH.
        if (page == 1) {
            barAdapter = new CollectBarAdapter(bar_list);
            bar_list.setAdapter(barAdapter);
            // Clearing and notifying before the result is checked drops the old items even when
            // the new page is empty.
            data.clear();
            barAdapter.setData(data);
            barAdapter.notifyDataSetChanged();
            if (barList != null) {
                if (barList.size() != 0) {
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.addAll(barList);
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
            if (barList != null) {
                if (barList.size() != 0) {
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.addAll(barList);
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
        initListener();
    }

    @Override
    public void likeSuccess() {
        // isZan still holds the flag from before the toggle, so 0 means the request was a like and
        // 1 an unlike.
        if (isZan == 0) {
            this.isZan = 1;
            RxToast.success("点赞成功");
        } else if (isZan == 1) {
            this.isZan = 0;
            RxToast.success("取消点赞成功");
        }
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
    public void collectSuccess() {
        RxToast.success("取消收藏成功");
        loadData();
    }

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
                // Login is now cleared, so loadData finishes the hosting activity.
                loadData();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                loginDialog.dismiss();
                // Finishing the host means back navigation from the login screen does not return
                // to this list.
                getActivity().finish();
            }
        });
        loginDialog.show();
    }
}
