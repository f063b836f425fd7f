/*
 * Shows the signed-in user's draft posts as a paged, pull-to-refresh list with play, edit and
 * delete actions on each row. The activity builds one request map, hands it to a MyDraftPresenter
 * created with itself as the MyDraftView, and receives results and state changes through the view
 * callbacks below. The page counter and the isRefresh flag are shared between the first load,
 * pull-down refresh and pull-up load-more, and decide whether a full-screen loading state or only
 * the pull header or footer is shown. Each return to the screen reloads from page 1, so edits and
 * deletions made elsewhere show up.
 */
package com.dl.hdfish.ui.personal.draft;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.personal.draft.edit.DraftEditActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.presenter.MyDraftPresenter;
import com.dl.hdfish.ui.personal.view.MyDraftView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.LogUtils;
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
 * 我的草稿箱
 */

public class MyDraftActivity extends BaseActivity implements MyDraftView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.draft_list)
    RecyclerView draftList;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;
    private MyDraftAdapter draftAdapter;
    private MyDraftPresenter draftPresenter;
    private LoadingLayout loadingLayout;

    /**
     * Rows on screen in server order; row click handlers index this list by adapter position, so
     * it must match what the adapter was last given.
     */
    private List<BarListModel> data = new ArrayList<>();
    /**
     * Page to request next, starting at 1; setBarList reads it to choose between replacing the
     * list and appending to it.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * One request map reused by every load; loadData fills all keys, and the pull handlers only
     * overwrite "page", so the token and filters stay from the last loadData.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * False for a first or retry load, which gets the full-screen loading state, and true for a
     * pull gesture, which already shows its own header or footer.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_draft);
        ButterKnife.bind(this);
        initView();
        initRefresh();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on each return, for example after DraftEditActivity closes,
        // so the list always restarts from page 1.
        loadData();
    }

    /**
     * Resets paging and fills the whole map, with the token read fresh each time, before asking
     * the presenter for page 1.
     */
    private void loadData() {
        page = 1;
        isRefresh = false;
        map.put("token", UserInfoUtils.getToken(this));
        map.put("my_type", "1");
        map.put("status", "0");
        map.put("page", page + "");
        map.put("limit", limit + "");
        draftPresenter.getDraftList(map);
    }

    private void initRefresh() {
        HeaderView headerView = new HeaderView(this);
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.addPtrUIHandler(headerView);
        FooterView footerView = new FooterView(this);
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        // PtrDefaultHandler2 handles both directions; which ones are allowed is set later through
        // setMode in setBarList.
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more moves to the next page, for example page 2 with limit 10 asks for rows
                // 11 to 20, and setBarList appends them.
                isRefresh = true;
                page++;
                map.put("page", page + "");
                draftPresenter.getDraftList(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down refresh also restarts at page 1 but keeps isRefresh true, so no
                // full-screen loader covers the list.
                isRefresh = true;
                page = 1;
                map.put("page", page + "");
                draftPresenter.getDraftList(map);
            }
        });
    }

    private void initList() {
        draftAdapter = new MyDraftAdapter(draftList);
        draftList.setAdapter(draftAdapter);
        // Receives clicks from the views the adapter registers in fillData: video area, delete and
        // edit.
        draftAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {

            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.rl_video:
                        Intent intent1 = new Intent(MyDraftActivity.this, NetVideoPlayActivity.class);
                        // The model's video value is a relative path and is joined to the shared
                        // image base URL before it goes to the player.
                        intent1.putExtra("url", NetClient.BASE_IMG_URL + data.get(position).getVideo());
                        mSwipeBackHelper.forward(intent1);
                        break;
                    case R.id.ll_delete:
                        DialogSureCancel delDialog = DialogUtil.buildSCDialog(MyDraftActivity.this, "温馨提示", "确定要删除此草稿");
                        delDialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delDialog.dismiss();
                            }
                        });
                        delDialog.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletes by the draft's id; on success delSuccess reloads the
                                // list from page 1 instead of removing the row locally.
                                draftPresenter.delDraft(UserInfoUtils.getToken(MyDraftActivity.this), data.get(position).getId());
                                delDialog.dismiss();
                            }
                        });
                        delDialog.show();
                        break;
                    case R.id.ll_edit:
                        Intent intent = new Intent(MyDraftActivity.this, DraftEditActivity.class);
                        // The editor gets both the draft id and its md_id from the tapped row.
                        intent.putExtra("blog_id", data.get(position).getId());
                        intent.putExtra("md_id", data.get(position).getMd_id());
                        mSwipeBackHelper.forward(intent);
                        break;
                }
            }
        });
    }

    private void initView() {
        titleName.setText("我的草稿箱");
        // Wraps the pull layout so loading, empty, error and content states replace the list area,
        // not the title bar.
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);
        loadingLayout.setEmptyText("还没有留下任何内容");
        // The presenter must exist before onResume calls loadData, which is why it is built here
        // in onCreate.
        draftPresenter = new MyDraftPresenter(this);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after an error does a full first-page load with the loading state.
                loadData();
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // Only a first or retry load shows the full-screen loader; during pulls the header or
        // footer is the only indicator.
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
        // Replaces the list with the error view, whose retry button calls loadData.
        loadingLayout.showError();
    }

    @Override
    public void onFail1() {
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void refreshSuccess() {
        // Ends the pull header or footer animation once a request has finished.
        pullToRefresh.refreshComplete();
    }

    @Override
    public void setBarList(List<BarListModel> barListModels) {
        // Page 1 replaces the list: it is cleared and pushed to the adapter first, so an empty or
        // null result leaves no stale rows behind the empty view.
        if (page == 1) {
            data.clear();
            draftAdapter.setData(data);
            draftAdapter.notifyDataSetChanged();
            if (barListModels != null) {
                if (barListModels.size() != 0) {
                    // A non-empty first page enables both refresh and load-more.
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.addAll(barListModels);
                    draftAdapter.setData(data);
                    draftAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout.showEmpty();
                    // With nothing to show, load-more is turned off and only pull-down refresh
                    // stays available.
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                loadingLayout.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        } else {
            if (barListModels != null) {
                if (barListModels.size() != 0) {
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    // Later pages append: with 10 rows on screen and 10 returned, data holds 20
                    // and the adapter is given the whole list again.
                    data.addAll(barListModels);
                    draftAdapter.setData(data);
                    draftAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page keeps the current rows, tells the user there is no more
                    // data and disables load-more until a first page refills it.
                    draftAdapter.setData(data);
                    draftAdapter.notifyDataSetChanged();
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                draftAdapter.setData(data);
                draftAdapter.notifyDataSetChanged();
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
        LogUtils.i(this.data.toString());
    }

    @Override
    public void delSuccess() {
        RxToast.success("删除成功");
        // Reloads from page 1 with the full-screen loader so the deleted draft disappears.
        loadData();
    }

    @Override
    public void showDialog() {
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void otherLogin() {
        // Another device has logged into this account: the chat session, login flags and stored
        // user info are cleared before the user is asked to sign in again.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);
        DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                // Either choice closes this screen, since its data needs the cleared token.
                mSwipeBackHelper.backward();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens the login screen before this one is closed.
                Intent intent = new Intent(MyDraftActivity.this, LoginActivity.class);
                startActivity(intent);
                mSwipeBackHelper.backward();
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
