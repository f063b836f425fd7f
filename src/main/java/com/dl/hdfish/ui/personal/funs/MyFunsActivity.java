/*
 * Shows the user's fans list and lets the user follow or unfollow each fan. onCreate binds views,
 * then initView wraps the list in a LoadingLayout and asks ContactPresenter for contacts of type
 * "2", and initList wires row taps and attention-button taps. Results come back through the
 * ContactView callbacks. setContact fills the shared data list, followSuccess shows a toast and
 * reloads the list, and otherLogin signs the user out and offers a route to LoginActivity. The
 * follow field carries the chosen action from the click to followSuccess.
 */
package com.dl.hdfish.ui.personal.funs;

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
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.model.ContactModel;
import com.dl.hdfish.ui.personal.presenter.ContactPresenter;
import com.dl.hdfish.ui.personal.view.ContactView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

public class MyFunsActivity extends BaseActivity implements ContactView{
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.funs_list)
    RecyclerView funsList;
    private MyFunsAdapter funsAdapter;
    /**
     * Shared with the adapter, so the positions the click listeners receive index this list. It is
     * replaced only when a non-empty result arrives.
     */
    private List<ContactModel> data = new ArrayList<>();
    private ContactPresenter contactPresenter;
    private LoadingLayout loadingLayout;
    /**
     * 0 when the last attention click asked to follow, 1 when it asked to unfollow; followSuccess
     * reads it to pick the toast. It is set at click time, before the dialog is confirmed, so a
     * cancelled unfollow still leaves it at 1.
     */
    private int follow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_funs);
        ButterKnife.bind(this);
        initView();
        initList();
    }

    private void initList() {
        funsAdapter = new MyFunsAdapter(funsList);
        funsList.setAdapter(funsAdapter);
        funsAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {

            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The fan's u_id goes out as the user_id extra for the profile screen.
                Intent intent=new Intent(MyFunsActivity.this,OtherInfoActivity.class);
                intent.putExtra("user_id",data.get(position).getU_id());
                LogUtils.i(data.toString()+"==="+position);
                startActivity(intent);
                BGASwipeBackHelper.executeForwardAnim(MyFunsActivity.this);
            }
        });
        funsAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, final int position) {
                switch (childView.getId()){
                    case R.id.tv_attention:
                        // A Re_fans value of 0 follows at once with "in". A value of 1 asks for
                        // confirmation first and sends "out" only from the sure button. Any other
                        // value does nothing.
                        if (data.get(position).getRe_fans()==0){
                            follow=0;
                            contactPresenter.followOther(UserInfoUtils.getToken(MyFunsActivity.this),data.get(position).getU_id(),"in");
                        }else if (data.get(position).getRe_fans()==1){
                            follow=1;
                            final DialogSureCancel dialogSureCancel= DialogUtil.buildSCDialog(MyFunsActivity.this,"温馨提示","确定要取消关注?");
                            dialogSureCancel.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogSureCancel.dismiss();
                                }
                            });
                            dialogSureCancel.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // data is read at the captured position when the sure button
                                    // is tapped, not when the dialog opened.
                                    contactPresenter.followOther(UserInfoUtils.getToken(MyFunsActivity.this),data.get(position).getU_id(),"out");
                                    dialogSureCancel.dismiss();
                                }
                            });
                            dialogSureCancel.show();
                        }
                        break;
                }
            }
        });
    }

    private void initView() {
        titleName.setText("我的粉丝");
        // Set up before the first getContact below, so any view callback that uses loadingLayout
        // finds it ready.
        loadingLayout= LoadingLayout.wrap(funsList);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_person);
        loadingLayout.setEmptyText("暂无粉丝");
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the initial fans request. contactPresenter is assigned just below,
                // before any tap can reach this listener.
                contactPresenter.getContact(UserInfoUtils.getToken(MyFunsActivity.this),"2");
            }
        });
        contactPresenter=new ContactPresenter(this);
        // The same "2" argument is used here, on retry and after a follow change, so all three
        // load the same list.
        contactPresenter.getContact(UserInfoUtils.getToken(this),"2");
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
        }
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
        loadingLayout.showContent();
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
    public void followSuccess() {
        if (follow==0){
            RxToast.success("关注成功");
        }else if (follow==1){
            RxToast.success("取消关注成功");
        }
        // Reloads the list so each row's Re_fans and button state match the change on the server.
        contactPresenter.getContact(UserInfoUtils.getToken(this),"2");
    }

    @Override
    public void onFail() {
        loadingLayout.showError();
    }

    @Override
    public void setContact(List<ContactModel> contactModels) {
        // A null or empty result only switches to the empty state; data and the adapter keep their
        // previous rows.
        if (contactModels!=null){
            if (contactModels.size()!=0){
                data.clear();
                data.addAll(contactModels);
                // The adapter gets the same list instance as data, which the click handlers also
                // index.
                funsAdapter.setData(data);
                funsAdapter.notifyDataSetChanged();
            }else {
                loadingLayout.showEmpty();
            }
        }else {
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void otherLogin() {
        // Local sign-out happens before the dialog appears, so the user is signed out whether they
        // confirm or cancel; only the sure button moves on to LoginActivity.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);//清空用户信息
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyFunsActivity.this, LoginActivity.class);
                // forwardAndFinish closes this screen as it opens the login page.
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
