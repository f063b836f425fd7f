/*
 * Renders the current user's profile tab and routes its menu taps to other screens. Each time the
 * fragment resumes or its hidden state changes, it checks the application's login flag; with a
 * cached user and a non-empty token it asks SignInPresenter and UserInfoPresenter for sign-in
 * state and profile data. The answers arrive through the SignInView and UserInfoView methods
 * implemented near the end, which fill the views and rewrite the user info cached by UserInfoUtils
 * that other handlers read later. When logged out, a login entry replaces the profile block and
 * the counters reset to zero.
 */
package com.dl.hdfish.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.message.MessageCenterActivity;
import com.dl.hdfish.ui.personal.adapter.TagShowAdapter;
import com.dl.hdfish.ui.personal.adapter.WinShowAdapter;
import com.dl.hdfish.ui.personal.attention.AttentionActivity;
import com.dl.hdfish.ui.personal.bar.MyBarActivity;
import com.dl.hdfish.ui.personal.collect.MyCollectActivity;
import com.dl.hdfish.ui.personal.draft.MyDraftActivity;
import com.dl.hdfish.ui.personal.fishplace.MyFishPlaceActivity;
import com.dl.hdfish.ui.personal.funs.MyFunsActivity;
import com.dl.hdfish.ui.personal.funs.model.FunsModel;
import com.dl.hdfish.ui.personal.funs.welfare.FunsVerifyActivity;
import com.dl.hdfish.ui.personal.funs.welfare.FunsWelfareActivity;
import com.dl.hdfish.ui.personal.grade.MyGradeActivity;
import com.dl.hdfish.ui.personal.info.PersonalInfoActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.register.select.SelectTagActivity;
import com.dl.hdfish.ui.personal.setting.SettingActivity;
import com.dl.hdfish.ui.personal.signin.SignInActivity;
import com.dl.hdfish.ui.personal.signin.model.SignInModel;
import com.dl.hdfish.ui.personal.signin.presenter.SignInPresenter;
import com.dl.hdfish.ui.personal.signin.presenter.UserInfoPresenter;
import com.dl.hdfish.ui.personal.signin.view.SignInView;
import com.dl.hdfish.ui.personal.signin.view.UserInfoView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * 个人fragment
 */

public class PersonalFragment extends Fragment implements SignInView, UserInfoView {
    /**
     * The views below are injected by ButterKnife.bind in onCreateView and stay null until then,
     * so nothing may touch them earlier.
     */
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.user_icon)
    RoundedImageView userIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.win_list)
    RecyclerView winList;
    @BindView(R.id.tv_user_grade)
    TextView tvUserGrade;
    @BindView(R.id.tag_list)
    RecyclerView tagList;
    @BindView(R.id.tv_set_tag)
    TextView tvSetTag;
    @BindView(R.id.tv_bar_num)
    TextView tvBarNum;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.tv_funs_num)
    TextView tvFunsNum;
    @BindView(R.id.ll_funs)
    LinearLayout llFuns;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_ground)
    LinearLayout llGround;
    @BindView(R.id.ll_draft)
    LinearLayout llDraft;
    @BindView(R.id.ll_welfare)
    LinearLayout llWelfare;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_to_login)
    LinearLayout llToLogin;

    private List<String> winImg;
    private WinShowAdapter winShowAdapter;
    private TagShowAdapter tagShowAdapter;
    /**
     * Created in initView from WX_LOGIN_APP_ID and used only by shareToWX to send the invite
     * message.
     */
    private IWXAPI iwxapi;
    public static final String WX_LOGIN_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Badge attached to ivMessage; every refresh rebinds it and sets the unread count.
     */
    private QBadgeView qBadgeView;

    /**
     * Request parameters for getUserInfo; the same map is reused, so each refresh overwrites its
     * "token" entry instead of adding one.
     */
    private Map<String, String> map = new HashMap<>();
    private UserInfoPresenter infoPresenter;
    /**
     * Keeps the last non-null result passed to setFunsInfo.
     */
    private FunsModel funsModel;
    private SignInPresenter signInPresenter;
    /**
     * Label whose text setSuccess switches between the two sign-in states.
     */
    @BindView(R.id.tv_sigin_in)
    TextView tvSiginIn;

    /**
     * Binding must come before initView, because initView configures tagList and winList, which
     * are null until ButterKnife injects them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Sets up both horizontal lists, creates the two presenters with this fragment as their view,
     * and builds the WeChat API object and message badge used later.
     */
    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagList.setLayoutManager(linearLayoutManager);
        tagShowAdapter = new TagShowAdapter(tagList);
        tagList.setAdapter(tagShowAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        winList.setLayoutManager(linearLayoutManager1);
        winShowAdapter = new WinShowAdapter(winList);
        winList.setAdapter(winShowAdapter);

        signInPresenter = new SignInPresenter(this);
        infoPresenter = new UserInfoPresenter(this);

        iwxapi = WXAPIFactory.createWXAPI(getContext(), WX_LOGIN_APP_ID);
        qBadgeView = new QBadgeView(getContext());
        // Tapping any tag opens tag selection with type 1, while the empty-tags prompt in onClick
        // opens it with type 0; the tapped position is ignored.
        tagShowAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent1 = new Intent(getActivity(), SelectTagActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                BGASwipeBackHelper.executeForwardAnim(getActivity());
            }
        });
    }

    /**
     * Fires when a fragment transaction shows or hides this fragment, which does not trigger
     * onResume, so the same refresh as onResume runs here; it runs on hiding as well as showing
     * because hidden is not checked.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (FishApplication.getInstance().isLogin()) {

            llLogin.setVisibility(View.VISIBLE);
            llToLogin.setVisibility(View.GONE);
            UserModel data = UserInfoUtils.getUserInfo(getContext());
            // Requests are made only when both a cached user and a non-empty token exist;
            // otherwise the logged-in layout shows whatever values the views already hold.
            if (data != null) {
                String token = UserInfoUtils.getToken(getContext());
                if (!TextUtils.isEmpty(token)) {
                    // Two independent requests: sign-in state goes to setSuccess and profile data
                    // to setUser.
                    signInPresenter.getSignIn(token);
                    map.put("token", token);
                    LogUtils.i(token);
                    infoPresenter.getUserInfo(map);
                }
            }
            // The badge shows the sum of the two counts kept by the application object, for
            // example 2 and 3 give 5.
            int num = FishApplication.getInstance().isSysMsg() + FishApplication.getInstance().isUserMsg();
            LogUtils.i("个人1页面" + num);
            if (num > 0) {
                qBadgeView.bindTarget(ivMessage)
                        .setBadgeNumber(num);
            } else {
                // Resetting to 0 keeps an earlier count from lingering once the messages have been
                // read.
                qBadgeView.bindTarget(ivMessage)
                        .setBadgeNumber(0);
            }
        } else {

            // Logged out: the login entry replaces the profile block and the three counters go
            // back to "0", so no figures from a previous account stay visible.
            llToLogin.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            tvBarNum.setText("0");
            tvAttentionNum.setText("0");
            tvFunsNum.setText("0");
            qBadgeView.bindTarget(ivMessage)
                    .setBadgeNumber(0);
        }

    }

    /**
     * Same refresh as onHiddenChanged, so returning from a screen started here, such as login or
     * profile editing, reloads the data and badge.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (FishApplication.getInstance().isLogin()) {

            llLogin.setVisibility(View.VISIBLE);
            llToLogin.setVisibility(View.GONE);
            UserModel data = UserInfoUtils.getUserInfo(getContext());
            if (data != null) {
                String token = UserInfoUtils.getToken(getContext());
                if (!TextUtils.isEmpty(token)) {
                    signInPresenter.getSignIn(token);

                    map.put("token", token);
                    infoPresenter.getUserInfo(map);
                }
            }
            int num = FishApplication.getInstance().isSysMsg() + FishApplication.getInstance().isUserMsg();
            LogUtils.i("个人页面" + num);
            if (num > 0) {
                qBadgeView.bindTarget(ivMessage)
                        .setBadgeNumber(num);
            } else {
                qBadgeView.bindTarget(ivMessage)
                        .setBadgeNumber(0);
            }
        } else {

            llToLogin.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            tvBarNum.setText("0");
            tvAttentionNum.setText("0");
            tvFunsNum.setText("0");

            qBadgeView.bindTarget(ivMessage)
                    .setBadgeNumber(0);
        }
    }

    /**
     * Writes a fetched profile into the header; called from setUser after the model has been
     * cached.
     */
    private void setInfo(UserModel data) {
        // An empty or null avatar address falls back to the bundled default image instead of
        // calling Glide.
        if (!TextUtils.isEmpty(data.getHeadimg())) {
            Glide.with(getContext()).load(data.getHeadimg()).into(userIcon);
        } else {
            userIcon.setImageResource(R.mipmap.user_default_img);
        }
        tvUserName.setText(data.getNickname());
        // The logo list is passed on only when present, so a response without it leaves the
        // previous items in winShowAdapter.
        if (data.getLogo() != null) {
            winShowAdapter.setData(data.getLogo());
        }

        tvBarNum.setText(data.getBlog());
        tvAttentionNum.setText(data.getFollow());
        tvFunsNum.setText(data.getFans());
        // With no tags, the list is hidden and the "set tag" prompt shown; that prompt opens tag
        // selection with type 0.
        if (data.getTags().size() == 0) {
            tagList.setVisibility(View.GONE);
            tvSetTag.setVisibility(View.VISIBLE);
        } else {
            tagList.setVisibility(View.VISIBLE);
            tvSetTag.setVisibility(View.GONE);
            tagShowAdapter.setData(data.getTags());
        }
    }

    /**
     * One handler serves every bound click id. Most rows check the login flag first and show a
     * "not logged in" warning otherwise; each navigation is followed by
     * BGASwipeBackHelper.executeForwardAnim for the forward transition.
     */
    @OnClick({R.id.user_icon, R.id.iv_message, R.id.ll_attention, R.id.ll_bar, R.id.iv_setting, R.id.ll_to_login, R.id.tv_set_tag, R.id.ll_funs
            , R.id.ll_grade, R.id.ll_collect, R.id.ll_invite, R.id.ll_ground, R.id.ll_draft, R.id.ll_welfare, R.id.ll_group, R.id.ll_sign_in})
    public void onClick(View view) {
        switch (view.getId()) {
            // Unlike the other gated rows, the avatar does nothing at all when logged out, not
            // even a toast.
            case R.id.user_icon:
                if (FishApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                }
                break;
            case R.id.iv_message:
                if (FishApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else {
                    RxToast.warning(getString(R.string.not_login));
                }
                break;
            case R.id.iv_setting:
                if (FishApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else {
                    RxToast.warning(getString(R.string.not_login));
                }
                break;
            case R.id.ll_attention:
                if (FishApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), AttentionActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else {
                    RxToast.warning(getString(R.string.not_login));
                }
                break;
            case R.id.ll_funs:
                if (FishApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MyFunsActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else {
                    RxToast.warning(getString(R.string.not_login));
                }
                break;
            case R.id.ll_bar:
                if (FishApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MyBarActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else {
                    RxToast.warning(getString(R.string.not_login));
                }
                break;
            case R.id.ll_draft:
                if (FishApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MyDraftActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else {
                    RxToast.warning(getString(R.string.not_login));
                }
                break;
            // Shows a success toast whether or not the user is logged in and opens nothing.
            case R.id.ll_group:
                RxToast.success("敬请期待");
                break;
            // Nothing opens directly here; the request's result decides the next screen in
            // setFunsInfo or notVerify.
            case R.id.ll_welfare:
                if (FishApplication.getInstance().isLogin()) {
                    // Reads the token from the cached user model rather than through
                    // UserInfoUtils.getToken as the refresh code does.
                    UserModel userinfo = UserInfoUtils.getUserInfo(getContext());
                    infoPresenter.getFunsInfo(userinfo.getToken());
                } else {
                    RxToast.warning(getString(R.string.not_login));
                }
                break;
            // No login check here, since this entry is the way to log in.
            case R.id.ll_to_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                BGASwipeBackHelper.executeForwardAnim(getActivity());
                break;
            // Reached from the prompt shown when the user has no tags; type 0 separates this entry
            // from the tag-list tap, which sends 1.
            case R.id.tv_set_tag:
                Intent intent = new Intent(getActivity(), SelectTagActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                BGASwipeBackHelper.executeForwardAnim(getActivity());
                break;
            case R.id.ll_sign_in:
                if (FishApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else {
                    RxToast.warning(getString(R.string.not_login));
                }
                break;
            case R.id.ll_grade:
                if (FishApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MyGradeActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else {
                    RxToast.warning(getString(R.string.not_login));
                }
                break;
            case R.id.ll_collect:
                if (FishApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else {
                    RxToast.warning(getString(R.string.not_login));
                }
                break;
            // Invite opens the share sheet rather than another activity.
            case R.id.ll_invite:
                if (FishApplication.getInstance().isLogin()) {
                    showShare();
                } else {
                    RxToast.warning(getString(R.string.not_login));
                }
                break;
            case R.id.ll_ground:
                if (FishApplication.getInstance().isLogin()) {
                    // Logs the stored token before opening the fishing-place screen.
                    LogUtils.i(UserInfoUtils.getToken(getContext()));
                    startActivity(new Intent(getActivity(), MyFishPlaceActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else {
                    RxToast.warning(getString(R.string.not_login));
                }
                break;

        }
    }

    /**
     * Builds a bottom-sheet share menu from the pop_share layout; each share option sends its
     * message and then closes the sheet.
     */
    private void showShare() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_share, null);
        TextView tv_wx = popView.findViewById(R.id.tv_wx);
        TextView tv_wx_friend = popView.findViewById(R.id.tv_wx_friend);
        TextView view = popView.findViewById(R.id.tv_collect);
        LinearLayout ll_collect = popView.findViewById(R.id.ll_collect);
        TextView tv_report = popView.findViewById(R.id.tv_report);
        TextView tv_cancel = popView.findViewById(R.id.tv_cancel);
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // INVISIBLE hides the collect and report entries of the shared layout but keeps their
        // space, so the remaining options stay where they are.
        ll_collect.setVisibility(View.INVISIBLE);
        tv_report.setVisibility(View.INVISIBLE);

        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 selects the chat-session scene in shareToWX; 2 below falls into its timeline
                // branch.
                shareToWX(1);
                dialog.dismiss();
            }
        });
        tv_wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWX(2);
                dialog.dismiss();
            }
        });

        dialog.setContentView(popView);
        dialog.show();
    }

    /**
     * Sends a web-page card with a fixed title and description; type 1 targets a chat session and
     * any other value targets the timeline.
     */
    private void shareToWX(int type) {

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://www.baidu.com";
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = "钓鱼钓生活尽在示例App";
        wxMediaMessage.description = "我在示例App认识了好多钓友，你快来加入吧!";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" followed by the current millisecond count, which lets a
        // response be matched to this request.
        req.transaction = buildTransaction("webpage");
        req.message = wxMediaMessage;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        iwxapi.sendReq(req);
    }

    /**
     * A null type gives only the millisecond count, otherwise the type is prefixed; two calls in
     * the same millisecond produce the same string.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Messages from the presenters appear as warning toasts.
     */
    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    /**
     * The profile is cached before it is drawn, so later reads through UserInfoUtils, such as the
     * welfare row and setFunsInfo, see the fresh data.
     */
    @Override
    public void setUser(UserModel data) {
        UserInfoUtils.setUserInfo(getContext(), data);
        setInfo(data);
    }

    /**
     * No progress indicator is shown on this screen, so both progress callbacks do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Every failure reported here shows the same generic error toast.
     */
    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }

    /**
     * A null result is ignored. A non-empty ww_id is copied into the cached user model and saved
     * back. The status then picks the outcome: "0" shows an under-review toast, "1" opens the
     * welfare screen with number and time extras, "2" shows a failure toast and reopens
     * verification; any other value does nothing.
     */
    @Override
    public void setFunsInfo(FunsModel funsInfo) {
        if (funsInfo == null) {
            return;
        }
        String ww_id = funsInfo.getWw_id();
        // Stored before the status is checked, so it keeps the last result even when no screen
        // opens.
        funsModel = funsInfo;
        if (!TextUtils.isEmpty(ww_id)) {
            UserModel userModel = UserInfoUtils.getUserInfo(getContext());
            userModel.setWw_id(ww_id);
            UserInfoUtils.setUserInfo(getContext(), userModel);
        }

        if (funsInfo.getStatus().equals("0")) {
            RxToast.warning("认证审核中，请耐心等待");
        } else if (funsInfo.getStatus().equals("1")) {
            Intent intent = new Intent(getActivity(), FunsWelfareActivity.class);
            intent.putExtra("number", funsInfo.getNumber());
            intent.putExtra("time", funsInfo.getTime());
            startActivity(intent);
            BGASwipeBackHelper.executeForwardAnim(getActivity());
        } else if (funsInfo.getStatus().equals("2")) {
            RxToast.error("认证失败，请重新认证");
            startActivity(new Intent(getActivity(), FunsVerifyActivity.class));
            BGASwipeBackHelper.executeForwardAnim(getActivity());
        }
    }

    /**
     * Reached when the user has no verification yet; goes straight to the verification screen.
     */
    @Override
    public void notVerify() {
        startActivity(new Intent(getActivity(), FunsVerifyActivity.class));
        BGASwipeBackHelper.executeForwardAnim(getActivity());
    }

    /**
     * A signin value of 0 shows the sign-in-for-coins label, and any other value shows the
     * already-signed-in label.
     */
    @Override
    public void setSuccess(SignInModel.DataBean model) {
        int signin = model.getSignin();
        if (signin == 0) {
            tvSiginIn.setText("签到送金币");
        } else {
            tvSiginIn.setText("已签到");
        }
    }

    /**
     * The tab only displays sign-in state, so a completed sign-in needs no handling here.
     */
    @Override
    public void signInSuccess(SignInModel.DataBean model) {

    }

    /**
     * Runs when the account has been logged in on another phone. Login state is cleared before the
     * dialog appears: the chat client logs out, both login flags go false and the cached user
     * becomes null. So cancelling only closes the dialog, yet the next refresh still shows the
     * logged-out layout.
     */
    @Override
    public void otherLogin() {

        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(getContext(), null);
        DialogSureCancel loginDialog = DialogUtil.buildSCDialog(getContext(), "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
            }
        });
        // Confirming opens the login screen and then dismisses the dialog.
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }


}
