/*
 * Shows the signed-in user's own posts in a paged pull-to-refresh list and lets them open, play,
 * delete or like each one. onCreateView binds views, builds the loading wrapper, presenter,
 * adapter and listeners, then asks the presenter for page 1. The presenter answers through the
 * MyBarView callbacks, above all setBarList, which replaces the list on page 1 and appends on
 * later pages. The request map, page counter, data list, isRefresh flag and isZan flag are fields
 * shared between the click handlers, the refresh handler and those callbacks.
 */
package com.dl.hdfish.ui.personal.bar.mybar;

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
import com.dl.hdfish.ui.personal.collect.adapter.CollectBarAdapter;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.presenter.MyBarPresenter;
import com.dl.hdfish.ui.personal.view.MyBarView;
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

public class MyBarFragment extends Fragment implements MyBarView {

    @BindView(R.id.bar_list)
    RecyclerView barList;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;


    /**
     * Request parameters are reused across calls. loadData fills every key, while refresh and
     * load-more only overwrite "page", so the other keys keep the values from the last loadData.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Liked state of the most recently tapped item before the tap (0 not liked, 1 liked).
     * likeSuccess reads it to choose its toast.
     */
    private int isZan;
    private LoadingLayout loadingLayout;
    /**
     * 1-based page index. setBarList compares it with 1 to decide between replacing and appending.
     */
    private int page = 1;
    private int limit = 10;
    private CollectBarAdapter barAdapter;
    private MyBarPresenter barPresenter;
    /**
     * This same list is handed to the adapter, and click positions index into it directly.
     */
    private List<BarListModel> data = new ArrayList<>();
    /**
     * True while a pull gesture's request is in flight. It keeps showProgress from covering the
     * list, and refreshSuccess clears it.
     */
    private boolean isRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bar_list, container, false);
        // Binding must come first, because initView wraps pullToRefresh. initList must run before
        // initLisenter, which attaches to barAdapter, and loadData needs the presenter built in
        // initView.
        ButterKnife.bind(this, view);
        initView();
        initRefresh();
        initList();
        initLisenter();
        loadData();

        return view;
    }

    /**
     * Attaches row and child listeners to whatever barAdapter currently is, so setBarList calls it
     * again after building a new adapter.
     */
    private void initLisenter() {
        barAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                Intent intent = new Intent(getContext(), BarDetailActivity.class);
                intent.putExtra("blog_id", data.get(i).getId());
                startActivity(intent);
                BGASwipeBackHelper.executeForwardAnim(getActivity());
            }
        });
        barAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, final int position) {
                switch (view.getId()) {
                    case R.id.rl_video:
                        Intent intent = new Intent(getContext(), NetVideoPlayActivity.class);
                        // The stored video path is relative and is prefixed with the image base
                        // URL.
                        intent.putExtra("url", NetClient.BASE_IMG_URL+ data.get(position).getVideo());
                        startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim(getActivity());
                        break;
                    case R.id.iv_point:
                        // The first button deletes and the second dismisses. The third label is
                        // empty.
                        final DialogVertical dialogVertical = DialogUtil.buildVerticalDialog(getContext(),
                                "删除帖子", "取消", "");
                        //设置点击删除的点击事件
                        dialogVertical.setOnBtn1Listener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //调用删除接口
                                barPresenter.delBar(UserInfoUtils.getToken(getContext()), data.get(position).getId());
                                dialogVertical.dismiss();
                            }
                        });
                        dialogVertical.setOnBtn2Listener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogVertical.dismiss();
                            }
                        });
                        //点击空白不可消失
                        dialogVertical.setCanceledOnTouchOutside(false);
                        dialogVertical.show();
                        break;
                    case R.id.ll_zan:
                        // Logged-out users get an error toast, and nothing in the item changes.
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(getContext());
                            // The update is optimistic: the flag and count change and the row
                            // redraws before the server replies. isZan keeps the pre-tap state for
                            // likeSuccess.
                            isZan = data.get(position).getFollow_like();
                            int num = 0;
                            // Liked is a numeric string, and an empty value counts as 0. For
                            // example, liked "5" with follow_like 0 becomes "6" and 1, and "1" is
                            // sent. Unliking at "0" stays "0" because of the num > 0 guard.
                            if (!TextUtils.isEmpty(data.get(position).getLiked())) {
                                num = Integer.parseInt(data.get(position).getLiked());
                            }
                            if (isZan == 0) {
                                data.get(position).setFollow_like(1);
                                data.get(position).setLiked((num + 1) + "");
                                barPresenter.likeBar(data.get(position).getId(), token, "1");
                                //手动刷新点赞
                                barAdapter.notifyItemChanged(position);
                            } else if (isZan == 1) {
                                data.get(position).setFollow_like(0);
                                if (num > 0) {
                                    data.get(position).setLiked((num - 1) + "");
                                }
                                barPresenter.likeBar(data.get(position).getId(), token, "0");
                                //手动刷新点赞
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

    private void initView() {
        // The wrapper puts loading, empty and error screens in place of the pull-to-refresh
        // layout.
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        //设置为空空显示的文字
        loadingLayout.setEmptyText("还未发布帖子");
        //设置空数据或者没有数据的时候的图片展示
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);

        barPresenter = new MyBarPresenter(this);
    }

    /**
     * Resets to page 1 and rewrites every parameter, reading the token fresh. isRefresh is not set
     * here, so showProgress shows the full loading screen. This runs on create, after a delete and
     * after cancelling the re-login dialog.
     */
    private void loadData() {
        page = 1;
        map.put("token", UserInfoUtils.getToken(getContext()));
        map.put("my_type", "1");
        map.put("status", "1");
        map.put("page", page + "");
        map.put("limit", limit + "");
        barPresenter.getMyBarList(map);

    }

    private void initRefresh() {
        /**
         * 创建头部view
         */
        HeaderView headerView = new HeaderView(getContext());
        pullToRefresh.setHeaderView(headerView);
        // The header is both installed and registered as a UI handler so it follows pull progress.
        // The footer below works the same way.
        pullToRefresh.addPtrUIHandler(headerView);


        //创建尾部view
        FooterView footerView = new FooterView(getContext());
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);


        //刷新事件
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Marks the request as gesture-driven, then advances the page before sending.
                isRefresh = true;
                page++;
                map.put("page", page + "");
                barPresenter.getMyBarList(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                isRefresh = true;
                // A pull-down starts over from page 1, changing only the "page" key.
                page = 1;
                map.put("page", page + "");
                barPresenter.getMyBarList(map);
            }
        });
    }

    private void initList() {
        // This first adapter is replaced by a new one on every page-1 result.
        barAdapter = new CollectBarAdapter(barList);
        //设置布局管理器
        barList.setLayoutManager(new LinearLayoutManager(getContext()));
        barList.setAdapter(barAdapter);
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // A pull gesture already shows its own header or footer animation.
        if (!isRefresh) {
            loadingLayout.showLoading();
        }
    }

    @Override
    public void hideProgress() {
        // This always returns to content, and setBarList then switches to the empty view if
        // nothing came back.
        loadingLayout.showContent();
    }

    @Override
    public void showDialog() {
        // showDialog and hideDialog drive a modal loading dialog held by DialogUtil.
        DialogUtil.buildLoading(this.getContext());
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void likeSuccess() {
        // A pre-tap state of 0 means a like just went through, and the flag is flipped to match
        // the new state.
        if (isZan == 0) {
            //已经点赞，设置状态
            isZan = 1;
            RxToast.success("点赞成功");
        } else if (isZan == 1) {
            isZan = 0;
            RxToast.success("取消点赞成功");
        }
    }

    @Override
    public void onFail() {
        // onFail replaces the list with the error screen, while onFail1 below only shows a toast.
        loadingLayout.showError();
    }

    @Override
    public void onFail1() {
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void refreshSuccess() {
        // Ends the header or footer animation and re-enables the full loading screen for later
        // requests.
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }

    @Override
    public void delSuccess() {
        RxToast.success("删除成功");
        loadData();
    }

    @Override
    public void setBarList(List<BarListModel> barListModels) {
        // A page-1 result builds a new adapter; later pages keep it and the scroll position. The
        // click listeners are attached again at the end.
        // First page: clear, then fill. Null or empty results show the empty view and switch to
        // refresh-only mode, so load-more is off.
        if (page == 1) {
            barAdapter = new CollectBarAdapter(barList);
            barList.setAdapter(barAdapter);
            // Old rows are dropped before the new page is added, so a reload never duplicates
            // items.
            data.clear();
            barAdapter.setData(data);
            barAdapter.notifyDataSetChanged();
            if (barListModels != null) {
                if (barListModels.size() != 0) {
                    //请求到数据,设置刷新
                    pullToRefresh.setMode(Mode.BOTH);
                    data.addAll(barListModels);
                    barAdapter.setData(data);
                    barAdapter.notifyDataSetChanged();
                } else {
                    //没请求到数据
                    loadingLayout.showEmpty();
                    pullToRefresh.setMode(Mode.REFRESH);
                }
            } else {
                loadingLayout.showEmpty();
                pullToRefresh.setMode(Mode.REFRESH);
            }
        } else {
            //加载更多的时候走这一步
            if (barListModels != null) {
                if (barListModels.size() != 0) {
                    //请求到数据
                    pullToRefresh.setMode(Mode.BOTH);
                    data.addAll(barListModels);
                    barAdapter.setData(data);
                    barAdapter.notifyDataSetChanged();
                } else {
                    // Rebinding the unchanged list keeps the rows as they were.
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
        // Needed because page 1 swaps in a fresh adapter without listeners.
        initLisenter();
    }

    @Override
    public void otherLogin() {

        // Chat logout, login flags and stored user info are all cleared before the dialog appears,
        // so either button proceeds while logged out.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(getContext(), null);
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(getContext(), "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                // Cancel stays on this screen and reloads page 1 with whatever token is stored
                // now.
                loadData();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens the login screen and closes the hosting activity.
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
