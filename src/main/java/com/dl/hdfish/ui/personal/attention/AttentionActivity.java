/*
 * Shows the logged-in user's follow list and lets the user unfollow entries. onCreate binds views,
 * builds the LoadingLayout and ContactPresenter, wires the adapter, then requests contacts. The
 * presenter answers through the ContactView methods, which switch the LoadingLayout between its
 * states and refill the shared data list. Row taps open OtherInfoActivity for that user, while the
 * iv_point button runs a two-step dialog that ends in followOther with "out", and a successful
 * call reloads the list. otherLogin clears the local session and offers a way to LoginActivity.
 */
package com.dl.hdfish.ui.personal.attention;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.dialog.DialogVertical;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.model.ContactModel;
import com.dl.hdfish.ui.personal.presenter.ContactPresenter;
import com.dl.hdfish.ui.personal.view.ContactView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends BaseActivity implements ContactView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.attention_list)
    RecyclerView attentionList;
    /**
     * The same list instance is handed to the adapter, so an adapter position indexes straight
     * into it to find a user id.
     */
    private List<ContactModel> data = new ArrayList<>();
    private MyAttentionAdapter attentionAdapter;
    private ContactPresenter contactPresenter;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        // Views must be bound before initView touches titleName and llContent.
        ButterKnife.bind(this);
        initView();
        initList();
        // Runs last because it needs contactPresenter from initView and the adapter from initList.
        loadData();
    }

    private void loadData() {
        // When not logged in the screen closes instead of requesting contacts; otherLogin relies
        // on this to leave once the session is cleared.
        if (FishApplication.getInstance().isLogin()) {
            contactPresenter.getContact(UserInfoUtils.getToken(this), "1");
        } else {
            mSwipeBackHelper.backward();
        }
    }

    private void initList() {
        attentionAdapter = new MyAttentionAdapter(attentionList);
        attentionList.setAdapter(attentionAdapter);
        attentionAdapter.notifyDataSetChanged();
        attentionAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(AttentionActivity.this, OtherInfoActivity.class);
                // The position comes from the adapter that shares data, so it maps to the tapped
                // contact's u_id.
                intent.putExtra("user_id", data.get(position).getU_id());
                startActivity(intent);
                BGASwipeBackHelper.executeForwardAnim(AttentionActivity.this);
            }
        });

        attentionAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.iv_point:
                        // The first dialog is a small menu: button 1 leads to a confirmation step,
                        // button 2 only closes it.
                        DialogVertical dialogVertical = DialogUtil.buildVerticalDialog(AttentionActivity.this,"取消关注","取消","");
                        dialogVertical.setOnBtn1Listener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogVertical.dismiss();
                                // Second step: only the sure button sends the unfollow request,
                                // and cancel just closes this dialog.
                                DialogSureCancel dialogSureCancel = DialogUtil.buildSCDialog(AttentionActivity.this,"温馨提示","确定要取消关注?");
                                dialogSureCancel.setCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogSureCancel.dismiss();
                                    }
                                });
                                dialogSureCancel.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The position was captured from the child click, so the
                                        // request targets the row tapped when the menu opened;
                                        // success comes back through followSuccess.
                                        contactPresenter.followOther(UserInfoUtils.getToken(AttentionActivity.this),data.get(position).getU_id(),"out");
                                        dialogSureCancel.dismiss();
                                    }
                                });
                                dialogSureCancel.show();
                            }
                        });
                        dialogVertical.setOnBtn2Listener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogVertical.dismiss();
                            }
                        });
                        // A tap outside the menu does not dismiss it, so it is closed through one
                        // of its buttons.
                        dialogVertical.setCanceledOnTouchOutside(false);
                        dialogVertical.show();
                        break;
                }
            }
        });

    }

    private void initView() {
        titleName.setText("我的关注");
        // Wrapping llContent lets the loading, empty and error views take the place of the list
        // area.
        loadingLayout = LoadingLayout.wrap(llContent);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_person);
        loadingLayout.setEmptyText("还没有关注任何人");
        // The presenter is created here, before loadData runs, and receives this activity as its
        // ContactView.
        contactPresenter = new ContactPresenter(this);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        loadingLayout.showLoading();
    }

    @Override
    public void hideProgress() {
        // Hiding progress switches to the content view; setContact may then switch it to the empty
        // view.
        loadingLayout.showContent();
    }

    @Override
    public void showDialog() {
        // Opens a loading dialog through DialogUtil, which hideDialog closes with
        // DialogUtil.dismiss.
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void followSuccess() {
        RxToast.success("取消关注成功");
        // Fetching again makes the unfollowed user drop out of the displayed list.
        loadData();
    }

    @Override
    public void onFail() {
        loadingLayout.showError();
    }

    @Override
    public void setContact(List<ContactModel> contactModels) {
        if (contactModels != null) {
            if (contactModels.size() != 0) {
                data.clear();
                data.addAll(contactModels);
                attentionAdapter.setData(data);
                attentionAdapter.notifyDataSetChanged();
            } else {
                loadingLayout.showEmpty();
            }
        } else {
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void otherLogin() {
        // The session is torn down before the dialog appears: chat logout, both login flags set
        // false, and stored user info set to null.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(AttentionActivity.this, null);
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                // Because isLogin is now false, loadData closes this screen, so cancel means
                // leaving without logging in again.
                loadData();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttentionActivity.this, LoginActivity.class);
                // forwardAndFinish opens the login screen and finishes this one instead of keeping
                // it underneath.
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
