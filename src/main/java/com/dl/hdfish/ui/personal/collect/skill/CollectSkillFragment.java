/*
 * Shows the user's collected posts in a pull-to-refresh list that is fetched page by page through
 * MyCollectPresenter, which calls back into the MyCollectView methods here. onCreateView wires the
 * refresh frame and its LoadingLayout wrapper, builds the presenter, attaches an empty adapter and
 * requests page 1. loadData and the two pull handlers all share one request map, whose page entry
 * follows the page field. setBarList either replaces the list (page 1) or appends to it, switches
 * the frame between refresh-only and refresh-plus-load-more, and reattaches the item listeners.
 * Item taps open the post, its video or the author's profile, toggle a like locally before sending
 * it, or remove the post from the collection and reload.
 */
package com.dl.hdfish.ui.personal.collect.skill;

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
import in.srain.cube.views.ptr.PtrFrameLayout.Mode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectSkillFragment extends Fragment implements MyCollectView {

    /**
     * Package-visible so that CollectSkillFragment_ViewBinding can assign it during
     * ButterKnife.bind, and null until then, so nothing may touch it before the bind in
     * onCreateView.
     */
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;
    @BindView(R.id.bar_list)
    RecyclerView bar_list;
    /**
     * Wraps pullToRefresh to switch between the loading, content, empty and error views; it is
     * created in initRefresh, so it exists before any presenter callback can arrive.
     */
    private LoadingLayout loadingLayout;

    /**
     * Either pull gesture sets this to true, so showProgress then leaves the full-screen loading
     * view hidden. refreshSuccess sets it back to false.
     */
    private boolean isRefresh;

    /**
     * loadData and pull-to-refresh reset this to 1, and load-more increments it before its
     * request; setBarList reads it to choose between replacing the list and appending to it.
     */
    private int page = 1;
    private int limit = 10;

    /**
     * Request parameters shared by every fetch. loadData fills all four keys, while the pull
     * handlers overwrite only page, so they depend on loadData having run first.
     */
    private Map<String, String> map = new HashMap<>();
    private CollectBarAdapter barAdapter;
    private MyCollectPresenter collectPresenter;
    /**
     * Backing list handed to the adapter; click handlers index into it by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    private List<BarListModel> data = new ArrayList<>();

    /**
     * Like flag of the last tapped item before its toggle (0 means the tap liked it, 1 means it
     * unliked it); likeSuccess reads this to pick its toast and then flips it.
     */
    private int isZan;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bar_list, container, false);
        ButterKnife.bind(this, view);

        // initRefresh must come before loadData because it creates collectPresenter, which
        // loadData calls; the item listeners are attached only once setBarList gets a result.
        initRefresh();
        initList();
        loadData();
        return view;
    }

    /**
     * Restarts at page 1 and rewrites every parameter, reading the token again each time; it runs
     * at creation, from the error-view retry and after an un-collect succeeds.
     */
    private void loadData() {
        page = 1;
        map.put("token", UserInfoUtils.getToken(getContext()));
        map.put("md_type", "2");
        map.put("page", page + "");
        map.put("limit", limit + "");

        collectPresenter.getMyCollect(map);
    }

    /**
     * Installs the click handlers on whichever barAdapter is current, so it has to run again each
     * time setBarList swaps in a new adapter; handlers look up data by position at tap time.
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
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Author id of the tapped post, used by the avatar and name branches to tell the
                // user's own profile from someone else's.
                String id = data.get(position).getU_id();
                switch (childView.getId()) {
                    case R.id.rl_video:
                        Intent intent9 = new Intent(getContext(), NetVideoPlayActivity.class);
                        // The model's video value is appended to NetClient.BASE_IMG_URL to form
                        // the URL passed to the player.
                        intent9.putExtra("url", NetClient.BASE_IMG_URL + data.get(position).getVideo());
                        startActivity(intent9);
                        BGASwipeBackHelper.executeForwardAnim(getActivity());

                        break;
                    case R.id.iv_point:
                        DialogVertical dialogVertical = DialogUtil.buildVerticalDialog(getContext(), "取消收藏", "取消", "");

                        dialogVertical.setOnBtn1Listener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Sends "0" for this post's collect flag; on success
                                // collectSuccess reloads page 1, so the removed post disappears
                                // from the list.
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
                        dialogVertical.setCanceledOnTouchOutside(false);
                        dialogVertical.show();
                        break;
                    case R.id.ll_zan:
                        // The model's like flag and count are changed and the row is redrawn
                        // before the server answers; likeSuccess shows only a toast. A logged-out
                        // tap just shows an error toast and sends nothing.
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(getContext());
                            isZan = data.get(position).getFollow_like();
                            // The count is kept as a string: null or empty counts as 0, e.g. "5"
                            // becomes "6" on like and "4" on unlike; a non-numeric value would
                            // make parseInt throw.
                            int liked = 0;
                            if (!TextUtils.isEmpty(data.get(position).getLiked())) {
                                liked = Integer.parseInt(data.get(position).getLiked());
                            }
                            // A flag other than 0 or 1 matches neither branch, so nothing changes
                            // and no request is sent.
                            if (isZan == 0) {
                                data.get(position).setFollow_like(1);
                                data.get(position).setLiked((liked + 1) + "");
                                collectPresenter.likeBar(data.get(position).getId(), token, "1");

                                barAdapter.notifyItemChanged(position);
                            } else if (isZan == 1) {
                                data.get(position).setFollow_like(0);
                                // The count never drops below 0: unliking with a count of 0 leaves
                                // it at "0".
                                if (liked > 0) {
                                    data.get(position).setLiked((liked - 1) + "");
                                }
                                collectPresenter.likeBar(data.get(position).getId(), token, "0");
                                barAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(getString(R.string.not_login));
                        }

                        break;
                    // A logged-in user tapping their own avatar goes to PersonalInfoActivity; any
                    // other author, or any author when logged out, opens OtherInfoActivity with
                    // user_id set.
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

                    // Same routing as the avatar branch, triggered from the user name.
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

                    default:
                        break;
                }
            }
        });
    }


    /**
     * Must run after ButterKnife.bind, since LoadingLayout.wrap takes the bound pullToRefresh; the
     * retry button reloads from page 1.
     */
    private void initRefresh() {
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyText("暂无帖子");
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);

        loadingLayout.setRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // Passing this as the view routes every presenter result back to the callbacks below.
        collectPresenter = new MyCollectPresenter(this);

        HeaderView headerView = new HeaderView(getContext());
        pullToRefresh.setHeaderView(headerView);
        // Each of header and footer is both set as the frame's view and registered as a UI
        // handler, so it gets pull-progress events and can animate.
        pullToRefresh.addPtrUIHandler(headerView);

        // 加载更多 Footer
        FooterView footerView = new FooterView(getContext());
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // isRefresh keeps the full-screen loader hidden while the footer animates; only
                // page is changed, e.g. 2 becomes 3, and the other map entries are reused.
                isRefresh = true;
                page++;
                map.put("page", page + "");

                collectPresenter.getMyCollect(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Going back to page 1 makes setBarList replace the list instead of appending.
                page = 1;
                map.put("page", page + "");

                collectPresenter.getMyCollect(map);
            }
        });
    }

    private void initList() {
        // Placeholder adapter until the first result arrives; setBarList replaces it on every
        // page-1 result.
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
        // Ends the header or footer animation and clears isRefresh, so the next non-pull load
        // (retry or un-collect) shows the full-screen loader again.
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }

    @Override
    public void onFail1() {
        // Unlike onFail, this reports failure only as a toast and leaves the current view as it
        // is.
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void setBarList(List<BarListModel> barList) {
        // A fresh adapter is attached on every first-page result, which is why initListener runs
        // at the end.

        if (page == 1) {
            // A new adapter over the cleared list drops every item from an earlier page 1 before
            // the new items are added.
            barAdapter = new CollectBarAdapter(bar_list);
            bar_list.setAdapter(barAdapter);
            data.clear();
            barAdapter.setData(data);
            barAdapter.notifyDataSetChanged();
            if (barList != null) {
                if (barList.size() != 0) {
                    // A non-empty first page enables load-more (Mode.BOTH); an empty or null one
                    // shows the empty view and allows only pull-to-refresh.
                    pullToRefresh.setMode(Mode.BOTH);

                    data.addAll(barList);
                    barAdapter.setData(data);
                    barAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout.showEmpty();
                    pullToRefresh.setMode(Mode.REFRESH);
                }
            } else {
                loadingLayout.showEmpty();
                pullToRefresh.setMode(Mode.REFRESH);
            }

        } else {
            if (barList != null) {
                if (barList.size() != 0) {
                    pullToRefresh.setMode(Mode.BOTH);

                    // Later pages are appended, e.g. 10 existing items plus 10 new ones give 20.
                    data.addAll(barList);
                    barAdapter.setData(data);
                    barAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page keeps the current items, tells the user there is no more
                    // data and turns load-more off; page keeps its incremented value until a
                    // refresh resets it.
                    barAdapter.setData(data);
                    barAdapter.notifyDataSetChanged();
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(Mode.REFRESH);
                }

            } else {
                barAdapter.setData(data);
                barAdapter.notifyDataSetChanged();
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(Mode.REFRESH);
            }

        }

        // Re-attaches the handlers to the adapter now in use, which page 1 may have just replaced.
        initListener();
    }

    @Override
    public void likeSuccess() {
        // isZan still holds the state from before the tap, so 0 here means a like request
        // succeeded and 1 an unlike.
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
        // Shows the modal loading dialog through DialogUtil; hideDialog closes it through the same
        // helper.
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
        // The chat session, both login flags and the stored user info are cleared before the
        // dialog appears, so the app ends up logged out whichever button is pressed; both buttons
        // finish the host activity, and only sure opens LoginActivity.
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
