/*
 * Shows paged system messages in a pull-to-refresh list, marks them read one at a time or all at
 * once, and opens a detail screen for a tapped message. The activity is the view for
 * SysMessagePresenter: requests go out through one shared parameter map, and results come back
 * through setSysMessage, the progress and failure callbacks, readSuccess and otherLogin. The page
 * field decides whether a result replaces the list (page 1) or is appended to it. onCreate must
 * bind the views and build the presenter before it reads the token and requests the first page.
 */
package com.dl.hdfish.ui.message.sys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.ui.message.model.SysMessageModel;
import com.dl.hdfish.ui.message.presenter.SysMessagePresenter;
import com.dl.hdfish.ui.message.sys.detail.SysMessageDetailActivity;
import com.dl.hdfish.ui.message.view.SysMessageView;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息列表
 */
public class SystemMessageActivity extends BaseActivity implements SysMessageView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;
    @BindView(R.id.message_list)
    ListView messageList;
    private SysMessagePresenter messagePresenter;
    private LoadingLayout loadingLayout;
    /**
     * Stays true until the first hideProgress, so the full-screen loading state appears only for
     * the initial load, while later loads rely on the pull header and footer.
     */
    private boolean isFirst;
    /**
     * The activity owns this list and indexes it on item clicks; the adapter is handed the same
     * list after each result, so click positions match the rows.
     */
    private List<SysMessageModel> messageData = new ArrayList<>();   //消息列表
    private SysMessageAdapter messageAdapter;
    private String token;
    /**
     * page is 1-based and is the shared state read by setSysMessage.
     */
    int page = 1, limit = 10;   //页码，每页条数
    /**
     * One map is reused for every request, and each request overwrites the same token, page and
     * limit keys.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // Binding must come before initView, which writes to the bound title views and wraps
        // pullToRefresh.
        ButterKnife.bind(this);
        initView();
        initList();
        initRefresh();
        // The token is read only after initView has created the presenter, because loadData needs
        // both.
        token = UserInfoUtils.getToken(SystemMessageActivity.this);
        loadData();
    }

    /**
     * 加载第一页数据
     */
    private void loadData() {
        // Resetting page to 1 makes setSysMessage replace the list instead of appending to it; the
        // initial load, pull-down, retry and readSuccess all use this path.
        page = 1;
        map.put("token", token);
        map.put("page", page + "");
        map.put("limit", limit + "");
        messagePresenter.getSysMessage(map);
    }

    private void initRefresh() {
        HeaderView headerView = new HeaderView(this);
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.addPtrUIHandler(headerView);

        FooterView footerView = new FooterView(this);
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);

        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // page is advanced before the request is sent; for example, with pages 1 and 2
                // shown, pulling up sends page=3 and its results are appended.
                page++;
                map.put("token", token);
                map.put("page", page + "");
                map.put("limit", limit + "");
                messagePresenter.getSysMessage(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
    }

    private void initList() {
        // The adapter starts empty and is filled only through setData in setSysMessage.
        messageAdapter = new SysMessageAdapter(this);
        messageList.setAdapter(messageAdapter);
        messageAdapter.notifyDataSetChanged();
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //系统消息类型单条阅读id传消息id，全部已读传-1
                messagePresenter.readMessage(token, "1", messageData.get(position).getId());
                // The message is passed under the key "message", which SysMessageDetailActivity
                // reads; the mark-read call above runs without waiting for its result.
                Intent intent = new Intent(SystemMessageActivity.this, SysMessageDetailActivity.class);
                intent.putExtra("message", (Serializable) messageData.get(position));
                mSwipeBackHelper.forward(intent);
            }
        });
    }

    private void initView() {
        titleName.setText("系统消息");
        titleRight.setText("全部已读");
        isFirst = true;
        // Wrapping the refresh layout lets the loading, empty, error and content states replace
        // the list area.
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_person);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The presenter must exist before loadData runs in onCreate.
        messagePresenter = new SysMessagePresenter(this);
    }

    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right:
                //全部已读
                final DialogSureCancel readDialog = DialogUtil.buildSCDialog(this, "温馨提示", "确定将消息全部已读吗？");
                readDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        readDialog.dismiss();
                    }
                });
                // On confirm, the all-read request is sent; its success arrives in readSuccess,
                // which reloads page 1 so the list reflects the new read state.
                readDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messagePresenter.readMessage(token, "1", "-1");
                        readDialog.dismiss();
                    }
                });
                readDialog.show();
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // Later requests skip the overlay because isFirst has already been cleared.
        if (isFirst) {
            loadingLayout.showLoading();
        }
    }

    @Override
    public void hideProgress() {
        // The first hide switches to the content view and clears isFirst, so later requests do not
        // flash the full-screen loading state.
        if (isFirst) {
            loadingLayout.showContent();
            isFirst = false;
        }
    }

    @Override
    public void onFail() {
        // The error view is shown whatever page failed, and its retry button reloads page 1.
        loadingLayout.showError();
    }

    @Override
    public void setSysMessage(List<SysMessageModel> messageModelList) {
        // On page 1, a non-empty result replaces the list, while a null or empty one clears it and
        // shows the empty image. On later pages, results are appended; a null or empty result only
        // shows a no-more-data toast and keeps the existing rows.
        if (page == 1) {
            if (messageModelList != null) {
                if (messageModelList.size() != 0) {
                    messageData.clear();
                    messageData.addAll(messageModelList);
                    messageAdapter.setData(messageData);
                    messageAdapter.notifyDataSetChanged();
                    loadingLayout.showContent();
                } else {
                    messageData.clear();
                    messageAdapter.setData(messageData);
                    messageAdapter.notifyDataSetChanged();
                    loadingLayout.showEmpty();
                }
            } else {
                messageData.clear();
                messageAdapter.setData(messageData);
                messageAdapter.notifyDataSetChanged();
                loadingLayout.showEmpty();
            }
        } else {
            if (messageModelList != null) {
                if (messageModelList.size() != 0) {
                    messageData.addAll(messageModelList);
                    messageAdapter.setData(messageData);
                    messageAdapter.notifyDataSetChanged();
                } else {
                    RxToast.warning(getString(R.string.no_more_data));
                }
            } else {
                RxToast.warning(getString(R.string.no_more_data));
            }
        }
    }

    @Override
    public void refreshSuccess() {
        // Ends whichever of the header or footer animations the pull started.
        pullToRefresh.refreshComplete();
    }

    @Override
    public void readSuccess() {
        // Reloading page 1 after a single or all-read request refreshes each row's read state.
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
        // The chat session, login flags and stored user info are cleared before the dialog
        // appears, so the local session is gone whichever button the user picks.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);

        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录",
                "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                // Cancelling leaves this screen, because it cannot work without a session.
                mSwipeBackHelper.backward();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SystemMessageActivity.this, LoginActivity.class);
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
