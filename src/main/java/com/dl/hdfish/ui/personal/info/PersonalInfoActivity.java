/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, mobile number,
 * and the QQ, WeChat and WW bindings. Each onResume reloads the stored UserModel and repaints the
 * screen, so changes made on the binding and mobile screens appear on return. Edits are collected
 * as small token-plus-field maps and handed to InfoPresenter, which calls back through the
 * InfoView methods for progress, success, failure and forced logout. The screen updates its own
 * labels right away, before the server answers; setSuccess then saves the returned model as the
 * new stored profile.
 */
package com.dl.hdfish.ui.personal.info;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.dialog.DialogInput;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.dialog.DialogVertical;
import com.dl.hdfish.custom_view.dialog.RxDialogWheelYearMonthDay;
import com.dl.hdfish.ui.personal.info.bindqq.BindQQActivity;
import com.dl.hdfish.ui.personal.info.bindww.BindWWActivity;
import com.dl.hdfish.ui.personal.info.bindww.WWBindedActivity;
import com.dl.hdfish.ui.personal.info.bindwx.BindWXActivity;
import com.dl.hdfish.ui.personal.info.changemobile.CheckMobileActivity;
import com.dl.hdfish.ui.personal.info.presenter.InfoPresenter;
import com.dl.hdfish.ui.personal.info.view.InfoView;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.forget.VerfyMobileActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxDataUtils;
import com.dl.hdfish.utils.RxPhotoUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;
import com.jph.takephoto.model.TResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the InfoView for InfoPresenter, and uses the photo callbacks inherited from BaseActivity
 * for the avatar upload.
 */
public class PersonalInfoActivity extends BaseActivity implements InfoView {

    @BindView(R.id.user_icon)
    RoundedImageView userIcon;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_bind_qq)
    TextView tvBindQq;
    @BindView(R.id.tv_bind_wx)
    TextView tvBindWx;
    @BindView(R.id.tv_bind_ww)
    TextView tvBindWw;
    @BindView(R.id.tv_mobile_num)
    TextView tvMobileNum;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Created once in initView and shared by every edit path, so all updates go through the same
     * presenter.
     */
    private InfoPresenter infoPresenter;

    private Context mContext;
    /**
     * Session token cached from userModel in onResume; every update map sends it under the key
     * "token".
     */
    private String token;
    /**
     * Refreshed in onResume; the click handlers read its binding fields to choose which screen to
     * open.
     */
    private UserModel userModel;
    public static final String WX_LOGIN_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Static, so the WeChat API handle outlives this activity, which closes right after sending
     * the auth request.
     */
    private static IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because initView writes to the bound title view.
        initView();
    }

    private void initView() {
        titleName.setText("个人资料");
        mContext = this;
        infoPresenter = new InfoPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, not only in onCreate, so edits saved elsewhere are shown when
        // the user comes back.
        userModel = UserInfoUtils.getUserInfo(this);
        token = userModel.getToken();
        setInfo(userModel);
    }

    /**
     * Turns the stored model into label text. Empty values fall back to a default avatar or a "tap
     * to set" prompt, and each binding shows bound or unbound.
     */
    private void setInfo(UserModel userModel) {
        if (!TextUtils.isEmpty(userModel.getHeadimg())) {
            Glide.with(this).load(userModel.getHeadimg()).into(userIcon);
        } else {
            userIcon.setImageResource(R.mipmap.user_default_img);
        }
        tvNickName.setText(userModel.getNickname());
        // Sex is stored as a string. Integer.parseInt throws NumberFormatException if it is not a
        // decimal integer, and a value other than 0, 1 or 2 leaves the previous label unchanged.
        int sex = Integer.parseInt(userModel.getSex());
        switch (sex) {
            case 0:
                tvSex.setText("男");
                break;
            case 1:
                tvSex.setText("女");
                break;
            case 2:
                tvSex.setText("保密");
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(userModel.getBirthday())) {
            tvBirthday.setText(userModel.getBirthday());
        } else {
            tvBirthday.setText("点击设置");
        }

        // QQ and WeChat count as bound on any nonzero flag, while WW counts as bound when its id
        // string is non-empty.
        if (userModel.getQq_opid() == 0) {
            tvBindQq.setText("未绑定");
        } else {
            tvBindQq.setText("已绑定");
        }
        if (userModel.getWx_opin() == 0) {
            tvBindWx.setText("未绑定");
        } else {
            tvBindWx.setText("已绑定");
        }
        if (!TextUtils.isEmpty(userModel.getWw_id())) {
            tvBindWw.setText("已绑定");
        } else {
            tvBindWw.setText("未绑定");
        }
        // The username field holds the mobile number, and it is shown masked.
        tvMobileNum.setText(RxDataUtils.hideMobilePhone4(userModel.getUsername()));
    }

    /**
     * One handler serves every row on the screen. The intent built first is used only by the
     * change-password row, which opens the mobile check screen with type 1.
     */
    @OnClick({R.id.title_back, R.id.rl_user_head, R.id.rl_nick_name, R.id.rl_sex, R.id.rl_birthday, R.id.rl_qq, R.id
            .rl_wx, R.id.rl_ww, R.id.rl_mobile, R.id.rl_change})
    public void onClick(View view) {
        final Intent intent = new Intent(this, VerfyMobileActivity.class);
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.rl_user_head:
                DialogUtil.uploadPhoto(this, getTakePhoto());
                break;
            case R.id.rl_nick_name:
                final DialogInput nickNameDialog = DialogUtil.buildInputDialog(this, "请输入昵称", userModel
                        .getNickname());
                // Places the cursor at the end of the prefilled nickname, so typing adds to it.
                nickNameDialog.getEditText().setSelection(nickNameDialog.getContent().length());
                nickNameDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("token", token);
                        // An empty nickname is rejected with a warning and the dialog stays open.
                        // A valid one is sent, and the label changes before any reply from the
                        // server.
                        if (!TextUtils.isEmpty(nickNameDialog.getContent())) {
                            map.put("nickname", nickNameDialog.getContent());
                            infoPresenter.setInfo(map);
                            tvNickName.setText(nickNameDialog.getContent());
                            nickNameDialog.dismiss();
                        } else {
                            RxToast.warning("昵称不能为空");
                        }
                    }
                });
                nickNameDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nickNameDialog.dismiss();
                    }
                });
                // The keyboard is requested in onShow, because the edit text cannot take focus
                // before the dialog window is showing.
                nickNameDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface arg0) {

                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context
                                .INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(nickNameDialog.getEditText(), 0);
                    }
                });
                // Taps outside the dialog cannot dismiss it; only the two buttons close it.
                nickNameDialog.setCanceledOnTouchOutside(false);
                nickNameDialog.show();
                break;
            case R.id.rl_sex:
                // The buttons send the same codes that setInfo decodes: button 1 sends "0" (男),
                // button 2 sends "1" (女) and button 3 sends "2" (保密).
                final DialogVertical sexDialog = DialogUtil.buildVerticalDialog(mContext, "男", "女", "保密");
                sexDialog.setOnBtn1Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("token", token);
                        map.put("sex", "0");
                        infoPresenter.setInfo(map);
                        tvSex.setText("男");
                        sexDialog.dismiss();
                    }
                });
                sexDialog.setOnBtn2Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("token", token);
                        map.put("sex", "1");
                        infoPresenter.setInfo(map);
                        tvSex.setText("女");
                        sexDialog.dismiss();
                    }
                });
                sexDialog.setOnBtn3Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("token", token);
                        map.put("sex", "2");
                        infoPresenter.setInfo(map);
                        tvSex.setText("保密");
                        sexDialog.dismiss();
                    }
                });
                sexDialog.show();
                break;
            case R.id.rl_birthday:
                final RxDialogWheelYearMonthDay dialogWheelYearMonthDay = new RxDialogWheelYearMonthDay(mContext, 1920);
                dialogWheelYearMonthDay.setCanceledOnTouchOutside(false);
                dialogWheelYearMonthDay.getTv_sure().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The birthday joins the three selector values with hyphens; for example
                        // 1990, 5 and 3 give "1990-5-3".
                        String birthday = dialogWheelYearMonthDay.getSelectorYear() + "-" + dialogWheelYearMonthDay
                                .getSelectorMonth() + "-" + dialogWheelYearMonthDay.getSelectorDay();


                        // If the built text equals the label already shown, nothing is sent and
                        // the dialog stays open. Otherwise the label changes, the dialog closes
                        // and the update goes to the presenter.
                        if (birthday.equals(tvBirthday.getText().toString())) {
                            RxToast.warning("信息没有修改");
                        } else {
                            tvBirthday.setText(birthday);
                            dialogWheelYearMonthDay.cancel();
                            Map<String, String> map = new HashMap<>();
                            map.put("token", token);
                            map.put("birthday", birthday);
                            infoPresenter.setInfo(map);
                        }
                    }
                });
                dialogWheelYearMonthDay.getTv_cancle().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogWheelYearMonthDay.cancel();
                    }
                });
                dialogWheelYearMonthDay.show();

                break;
            case R.id.rl_qq:
                mSwipeBackHelper.forward(BindQQActivity.class);
                break;
            case R.id.rl_wx:
                // A flag of exactly 1 opens the WeChat binding screen. Any other value starts
                // WeChat authorization, with the bind flag set on the application instance before
                // the request is sent.
                if (userModel.getWx_opin() == 1) {
                    mSwipeBackHelper.forward(BindWXActivity.class);
                } else {
                    FishApplication.getInstance().setIsBind(true);
                    loginByWX();
                }
                break;
            case R.id.rl_ww:
                // A non-empty WW id opens the screen for an existing binding; otherwise the
                // binding screen opens.
                if (!TextUtils.isEmpty(userModel.getWw_id())) {
                    mSwipeBackHelper.forward(WWBindedActivity.class);
                } else {
                    mSwipeBackHelper.forward(BindWWActivity.class);
                }
                break;
            case R.id.rl_mobile:
                mSwipeBackHelper.forward(CheckMobileActivity.class);
                break;
            case R.id.rl_change:
                intent.putExtra("type", 1);
                mSwipeBackHelper.forward(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Registers the app with WeChat, asks for the snsapi_userinfo scope and sends the auth
     * request. This activity then closes right away, so the auth reply does not come back to it.
     */
    private void loginByWX() {
        iwxapi = WXAPIFactory.createWXAPI(this, WX_LOGIN_APP_ID, true);
        iwxapi.registerApp(WX_LOGIN_APP_ID);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_test";
        iwxapi.sendReq(req);
        mSwipeBackHelper.backward();
    }

    /**
     * Cancel and failure simply defer to BaseActivity; only a successful pick is handled here.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uses the compressed image path. The same file is shown in the avatar view, decoded to a
        // bitmap, Base64-encoded and sent as "headimg".
        String imgResult = result.getImage().getCompressPath();
        File file = new File(imgResult);
        Glide.with(this).load(file).into(userIcon);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("headimg", RxPhotoUtils.Bitmap2StrByBase64(BitmapFactory.decodeFile(imgResult)));
        infoPresenter.setInfo(map);
        // Broadcasts a media scan of the new file so the system media store indexes it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // DialogUtil holds the loading dialog, so hideProgress can close it without a reference.
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.dismiss();
    }

    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }

    /**
     * Saves the returned model as the stored profile, so the next onResume shows what the server
     * accepted.
     */
    @Override
    public void setSuccess(UserModel userModel) {
        UserInfoUtils.setUserInfo(this, userModel);
        RxToast.success(getString(R.string.change_success));
    }

    /**
     * Called when the session is used on another device. It logs out of the chat client, clears
     * the login flags and the stored profile, and only then shows the dialog, so both buttons
     * leave the app logged out.
     */
    @Override
    public void otherLogin() {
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
                mSwipeBackHelper.backward();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInfoActivity.this, LoginActivity.class);
                startActivity(intent);
                mSwipeBackHelper.backward();
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
