/*
 * Drives the settings screen: onCreate asks SettingPresenter for the hotline, the about-page URL
 * and the version info, and the answers come back through the SettingView callbacks, which store
 * them for later taps. onClick dispatches each row to the about page, the feedback screen, a
 * clear-cache confirmation, an update dialog, the phone dialer or a logout confirmation. The
 * clear-cache and logout flows each run from the sure listener of a DialogSureCancel; logout
 * finishes in logoutSuccess, which resets login state. The shared handler times the clear-cache
 * dialogs and is emptied in onDestroy.
 */
package com.dl.hdfish.ui.personal.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.dialog.DialogImgText;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.dialog.DialogUpdate;
import com.dl.hdfish.ui.h5.LoadH5Activity;
import com.dl.hdfish.ui.personal.setting.advice.AdviceActivity;
import com.dl.hdfish.ui.personal.setting.model.HotLineModel;
import com.dl.hdfish.ui.personal.setting.model.VersionModel;
import com.dl.hdfish.ui.personal.setting.presenter.SettingPresenter;
import com.dl.hdfish.ui.personal.setting.view.SettingView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxFileUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

public class SettingActivity extends BaseActivity implements SettingView{

    /**
     * Created in onCreate and used for every server request on this screen; it reports back
     * through the SettingView methods below.
     */
    private SettingPresenter settingPresenter;
    private DialogSureCancel clearDialog,loginOutDialog;
    private DialogImgText clearIng;
    /**
     * Main-thread handler that times the clear-cache progress and success dialogs.
     */
    private Handler handler = new Handler();
    /**
     * Set only by setVersion; until the version reply arrives it is false, so the check-update row
     * shows the up-to-date toast.
     */
    private boolean isUpdate;
    /**
     * url comes from setAbout; currentVersion, version_v and version_c come from setVersion and
     * feed showVersionDialog.
     */
    private String currentVersion,url,version_v,version_c;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.tv_phone)
    TextView tvPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        titleName.setText("设置");
        settingPresenter = new SettingPresenter(this);
        // The three requests are independent; each result arrives through setHotLine, setAbout or
        // setVersion.
        settingPresenter.getHotLine();
        settingPresenter.getAbout();
        settingPresenter.getVersion();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending clear-cache runnables so they do not show or dismiss dialogs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.title_back, R.id.rl_about, R.id.rl_advice, R.id.rl_clear,
            R.id.rl_test, R.id.rl_service,R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.rl_about:
                // url stays null until setAbout runs, so taps before the about reply do nothing.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(this, LoadH5Activity.class);
                    intent.putExtra("title", "关于鱼趣");
                    intent.putExtra("url", url);
                    intent.putExtra("content","");
                    mSwipeBackHelper.forward(intent);
                }
                break;
            case R.id.rl_advice:
                mSwipeBackHelper.forward(AdviceActivity.class);
                break;
            case R.id.rl_clear:
                clearDialog = DialogUtil.buildSCDialog(this, "温馨提示", "确定要清除缓存吗?");
                clearDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearIng = DialogUtil.buildImgTextDialog(SettingActivity.this, R.mipmap.icon_clear_cache, "清除缓存中");
                        clearIng.show();
                        // Keeps the dialog shown now, so the delayed runnable dismisses this one
                        // even if another tap replaces clearIng first.
                        final DialogImgText shownClearIng = clearIng;
                        // Cleaning runs synchronously on the UI thread before any delay; the waits
                        // below only keep the dialogs on screen, and isClear is only logged.
                        boolean isClear = RxFileUtils.cleanCustomCache(RxFileUtils.getImgDir());
                        // Timeline: the progress dialog stays 2000 ms, then the success dialog
                        // stays 1000 ms, about 3 s in all.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shownClearIng.dismiss();
                                final DialogImgText clearSuccess = DialogUtil.buildImgTextDialog(SettingActivity.this, R.mipmap.icon_clear_success, "清除成功");
                                clearSuccess.show();
                                Log.i("dalang", isClear + "====");
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clearSuccess.dismiss();
                                    }
                                }, 1000);
                            }
                        }, 2000);
                        // The confirmation closes at once, while the progress dialog stays until
                        // the first delayed runnable fires.
                        clearDialog.dismiss();
                    }
                });
                clearDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearDialog.dismiss();
                    }
                });
                clearDialog.show();
                break;
            case R.id.rl_test:
                if (isUpdate) {
                    showVersionDialog(currentVersion,version_v,version_c);
                } else {
                    RxToast.warning("当前已是最新版本");
                }
                break;
            case R.id.rl_service:
                // ACTION_DIAL opens the dialer prefilled with the number shown in tvPhone, which
                // holds the hotline once setHotLine has run; no call is placed automatically.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString()));
                startActivity(intentPhone);
                break;
            case R.id.tv_login_out:
                loginOutDialog = DialogUtil.buildSCDialog(this, "温馨提示", "确定要退出登录吗?");
                loginOutDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the server request starts here; local login state is reset in
                        // logoutSuccess once the presenter reports success.
                        settingPresenter.logout(UserInfoUtils.getToken(SettingActivity.this));
                        loginOutDialog.dismiss();
                    }
                });
                loginOutDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginOutDialog.dismiss();
                    }
                });
                loginOutDialog.show();
                break;
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the lookup fails; setVersion
     * compares it with the server version.
     */
    public String getVersion(){
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // Loading dialog handled by DialogUtil; hideProgress closes it through DialogUtil.dismiss.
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

    @Override
    public void logoutSuccess() {
        // Signs out of the EMClient chat session, then clears the app-wide login flags, the
        // system-message count and the stored user info before going back.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        FishApplication.getInstance().setSysMsg(0);
        UserInfoUtils.setUserInfo(SettingActivity.this,null);
        mSwipeBackHelper.backward();
        RxToast.success(getString(R.string.logout_success));
    }

    @Override
    public void setHotLine(HotLineModel hotLine) {
        // On a null model the number already in tvPhone is left as it is.
        if (hotLine != null){
            tvPhone.setText(hotLine.getData());
        }
    }

    @Override
    public void setAbout(String aboutData) {
        // Stored rather than opened; the about row reads it on tap.
        url = aboutData;
    }


    /**
     * 版本比较大小是否大于
     * @param minVersion 当前最低版本
     * @param version 应用版本
     */
    private boolean compareVersion(String minVersion, String version) {

        String[] min = minVersion.split("\\.");
        String[] ver = version.split("\\.");
        int m1 = Integer.parseInt(min[0]);
        int m2 = Integer.parseInt(min[1]);
        int m3 = Integer.parseInt(min[2]);

        int v1 = Integer.parseInt(ver[0]);
        int v2 = Integer.parseInt(ver[1]);
        int v3 = Integer.parseInt(ver[2]);

        boolean flag = true;

        if(v1 > m1){

        }else if(v1 < m1){
            flag = false;
            return flag;
        } else if(v1 == m1) {

            if(v2 > m2){

            }else if(v2 < m2){
                flag = false;
                return flag;
            }else if(v2 == m2){

                if(v3 > m3){

                }else if(v3 < m3){
                    flag = false;
                    return flag;
                }else if(v3 == m3){

                }
            }

        }
        return flag;
    }

    @Override
    public void setVersion(VersionModel versionModel) {
        if (versionModel != null) {
            currentVersion = versionModel.getVersion_code();
            versionModel.getMinimum_version();
            String version = getVersion();
            version_v = versionModel.getVersion_v();
            version_c = versionModel.getVersion_c();
            // Plain string equality, so any difference counts: installed 1.0.2 against server
            // 1.0.3 shows the red dot, and so does 1.0.3 against 1.0.2 or an empty name from
            // getVersion.
            if (!version.equals(currentVersion)){
                redPoint.setVisibility(View.VISIBLE);
                isUpdate = true;

            } else {
                isUpdate = false;
                redPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the update dialog with version as its label, text1 after an interface-improvements tag
     * and text2 after a function-improvements tag; both buttons dismiss it.
     */
    private void showVersionDialog(String version,String text1, String text2) {
        final DialogUpdate updateDialog = DialogUtil.buildUpdateDialog(this);
        updateDialog.setText1("[界面优化] "+text1);
        updateDialog.setText2("[功能优化] "+text2);
        updateDialog.setVersion(version);
        updateDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxToast.info("跳向更新");
                updateDialog.dismiss();
            }
        });
        updateDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateDialog.show();
    }
}
