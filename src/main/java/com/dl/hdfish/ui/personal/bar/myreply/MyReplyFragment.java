/*
 * Shows the user's bar replies in a pull-to-refresh list and acts as the view that
 * MyBarReplyPresenter reports back to. onCreateView binds the views, then initRefresh creates the
 * presenter and the loading wrapper, initList sets up the adapter, and loadData requests page 1.
 * That order matters because loadData uses the presenter that initRefresh creates. Every request
 * shares the map field and the page counter, and results arrive in setBarList, which replaces or
 * appends to data depending on page. A delete, or choosing cancel in the elsewhere-login dialog,
 * calls loadData again to reload from page 1.
 */
package com.dl.hdfish.ui.personal.bar.myreply;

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

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.dialog.DialogVertical;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.ui.personal.bar.adapter.MyReplyAdapter;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.model.MyBarReplyModel;
import com.dl.hdfish.ui.personal.presenter.MyBarReplyPresenter;
import com.dl.hdfish.ui.personal.view.MyBarReplyView;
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

/**
 * @describe 我的回复
 */

public class MyReplyFragment extends Fragment implements MyBarReplyView {

    @BindView(R.id.bar_list)
    RecyclerView barList;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;

    private LoadingLayout loadingLayout;
    /**
     * True when a pull gesture started the request, so showProgress skips the full loading state
     * because the header or footer already shows progress. loadData sets it back to false.
     */
    private boolean isRefresh;

    private MyBarReplyPresenter barReplyPresenter;
    private MyReplyAdapter replyAdapter;

    /**
     * The page number sent to the server. setBarList reads it to choose between replacing and
     * appending, so it must be set before each request.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * One parameter map is reused for every request. The pull handlers only overwrite page, so
     * token and limit keep the values from the last loadData call.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Backing list passed to the adapter. It gathers the loaded pages and is indexed by the
     * clicked position when deleting.
     */
    private List<MyBarReplyModel> data = new ArrayList<>();

    public MyReplyFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bar_list, container, false);

        ButterKnife.bind(this, view);
        initRefresh();
        initList();
        loadData();

        return view;
    }

    private void loadData() {
        // When the user is not logged in, an empty token is still put, so the key is present in
        // every request.
        if (FishApplication.getInstance().isLogin()) {
            map.put("token", UserInfoUtils.getToken(getContext()));
        } else {
            map.put("token", "");
        }
        // Clearing isRefresh lets showProgress cover the list with the loading state for this
        // first load or reload.
        isRefresh = false;
        page = 1;
        map.put("page", page + "");
        map.put("limit", limit + "");
        barReplyPresenter.getMyBarReply(map);
    }

    private void initRefresh() {
        // Wraps the pull container in loading, empty and error states; the retry button reloads
        // from page 1.
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The presenter is created here, before onCreateView calls loadData, which would otherwise
        // have no presenter to call.
        barReplyPresenter = new MyBarReplyPresenter(this);
        HeaderView headerView = new HeaderView(getContext());
        pullToRefresh.setHeaderView(headerView);
        // Registering the header and footer as UI handlers lets them receive pull progress and
        // state changes.
        pullToRefresh.addPtrUIHandler(headerView);
        FooterView footerView = new FooterView(getContext());
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Load-more moves page up, for example from 1 to 2, so setBarList appends the
                // result instead of replacing data.
                page++;
                map.put("page", page + "");
                barReplyPresenter.getMyBarReply(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Refresh resets page to 1 so setBarList clears data before adding the new items.
                page = 1;
                map.put("page", page + "");
                barReplyPresenter.getMyBarReply(map);
            }
        });

    }

    private void initList() {
        replyAdapter = new MyReplyAdapter(barList);
        barList.setLayoutManager(new LinearLayoutManager(getContext()));
        barList.setAdapter(replyAdapter);
        replyAdapter.notifyDataSetChanged();
        replyAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, final int position) {
                switch (childView.getId()) {
                    case R.id.iv_point:
                        // The menu button opens a vertical dialog: the first button deletes this
                        // reply and the second only closes the dialog.
                        final DialogVertical dialogVertical = DialogUtil.buildVerticalDialog(getContext(), "删除评论", "取消", "");
                        dialogVertical.setOnBtn1Listener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is captured when the dialog opens and is used as an
                                // index into data to find the reply id.
                                barReplyPresenter.delComment(UserInfoUtils.getToken(getContext()), data.get(position).getId());
                                dialogVertical.dismiss();
                            }
                        });
                        dialogVertical.setOnBtn2Listener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogVertical.dismiss();
                            }
                        });
                        // Touching outside does not close the dialog, so the user has to choose a
                        // button.
                        dialogVertical.setCanceledOnTouchOutside(false);
                        dialogVertical.show();
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // Pull-started requests already show their header or footer, so only loadData requests
        // show the full loading state.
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
    }

    @Override
    public void setBarList(List<MyBarReplyModel> replyModels) {
        // Page 1 means a first load or a refresh. data is cleared and redrawn first, so an empty
        // or null result leaves an empty list under the empty state.
        if (page == 1) {
            data.clear();
            replyAdapter.setData(data);
            replyAdapter.notifyDataSetChanged();
            if (replyModels != null) {
                if (replyModels.size() != 0) {
                    // A non-empty page turns on both pull directions, which enables load-more
                    // again.
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.addAll(replyModels);
                    replyAdapter.setData(data);
                    replyAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout.showEmpty();
                    // With no items to show, only pull-down refresh stays on.
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                loadingLayout.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        } else {
            // Later pages append. For example, 10 items on page 1 plus 10 on page 2 give data 20
            // items.
            if (replyModels != null) {
                if (replyModels.size() != 0) {
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.addAll(replyModels);
                    replyAdapter.setData(data);
                    replyAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page keeps the current items, shows a no-more-data toast and
                    // turns load-more off.
                    replyAdapter.setData(data);
                    replyAdapter.notifyDataSetChanged();
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                replyAdapter.setData(data);
                replyAdapter.notifyDataSetChanged();
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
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
    public void delSuccess() {
        RxToast.success("删除成功");
        // Reloading from page 1 brings the list back in line with the server after the delete.
        loadData();
    }

    @Override
    public void otherLogin() {
        // Runs when the account is in use on another device. It logs out the chat client, clears
        // both login flags and the stored user info, then asks the user what to do.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(getContext(), null);
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(getContext(), "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                // Cancel reloads the list. After setIsLogin(false) above, loadData sends an empty
                // token.
                loadData();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sure opens the login screen and finishes the hosting activity.
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
