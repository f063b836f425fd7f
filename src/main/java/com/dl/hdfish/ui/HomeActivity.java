/*
 * Hosts the main screen: a bottom tab bar that swaps lazily created fragments in one container,
 * plus a centre button that opens a dialog fragment. On creation it selects the first tab, checks
 * runtime permissions and starts the push SDK, either at once or after the user grants them. It
 * also creates a presenter whose setCount callback stores the system-message count. Each resume
 * checks that GPS is on. For a logged-in user it also requests the message count and logs in to
 * the chat server unless the application flag already marks that login as done. Back presses close
 * the add dialog first, then need a second press within two seconds to exit.
 */
package com.dl.hdfish.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.service.PushService;
import com.dl.hdfish.ui.bar.BarFragment;
import com.dl.hdfish.ui.homepage.DialogFragmentWindow;
import com.dl.hdfish.ui.homepage.HomePageFragment;
import com.dl.hdfish.ui.mall.TMallFragment;
import com.dl.hdfish.ui.message.model.MessageCountModel;
import com.dl.hdfish.ui.message.presenter.MessageCountPresenter;
import com.dl.hdfish.ui.message.view.MessageCountView;
import com.dl.hdfish.ui.personal.PersonalFragment;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.exceptions.HyphenateException;
import com.igexin.sdk.PushManager;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

/**
 * Implements MessageCountView so the presenter can report back to this activity. Only setCount has
 * a body.
 */
public class HomeActivity extends BaseActivity implements MessageCountView {

    @BindView(R.id.iv_homepage)
    ImageView ivHomepage;
    @BindView(R.id.tv_homepage)
    TextView tvHomepage;
    @BindView(R.id.ll_homepage)
    LinearLayout llHomepage;
    @BindView(R.id.iv_mall)
    ImageView ivMall;
    @BindView(R.id.tv_mall)
    TextView tvMall;
    @BindView(R.id.ll_mall)
    LinearLayout llMall;
    @BindView(R.id.iv_new_add)
    ImageView ivNewAdd;
    @BindView(R.id.iv_bar)
    ImageView ivBar;
    @BindView(R.id.tv_bar)
    TextView tvBar;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.fragment)
    FrameLayout fragment;

    /**
     * Each fragment stays null until its tab is first chosen. switchFragment and hideFragment
     * treat null as "not yet added to the container".
     */
    private HomePageFragment homePageFragment;
    private TMallFragment tMallFragment;
    private BarFragment barFragment;
    private PersonalFragment personalFragment;
    /**
     * Request code that onRequestPermissionsResult matches against.
     */
    private static final int REQUEST_PERMISSION = 0;
    /**
     * Holds PackageManager result constants. These fields are only assigned and compared on API 23
     * and above.
     */
    private int coarsePermission;
    private int finePermission;
    private int readPermission;
    private int audioPermission;
    private int cameraPermission;
    private DialogFragmentWindow dialogFragmentWindow;
    /**
     * Static flag, also settable through setIsFragment. It is true while the add dialog is treated
     * as open, and onBackPressed checks it before anything else.
     */
    public static boolean isFragment;
    private String cid;
    /**
     * Service class handed to the push SDK each time it is initialized.
     */
    private Class userPushService = PushService.class;
    private MessageCountPresenter countPresenter;
    /**
     * Window in milliseconds in which a second back press exits.
     */
    private static final int TIME_INTERVAL = 2000;
    /**
     * Time of the last warning back press. It starts at 0, so the first press always warns.
     */
    private long mBackPressed;
    private boolean test1;

    public static void setIsFragment(boolean fragment) {
        isFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(getApplicationContext(), R.color.blueMain), 50);
        // Must run after ButterKnife.bind, because it uses the bound tab views.
        setDefaultFragment();
        verifyGT();
        // Created after the other setup steps. onResume uses it on every resume, including the
        // first.
        countPresenter = new MessageCountPresenter(this);
    }

    /**
     * Chooses between starting push now and asking for permissions first. Below API 23,
     * permissions are granted at install time, so push starts at once. On 23 and above, if any of
     * the seven permissions is missing, the request is sent and push starts later in
     * onRequestPermissionsResult.
     */
    private void verifyGT() {
        PackageManager pkgManager = getPackageManager();
        // 读写 sd card 权限
        boolean sdCardWritePermission = pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // read phone state 权限
        boolean phoneSatePermission = pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        //判断安卓6.0模式下权限获取
        if (Build.VERSION.SDK_INT >= 23) {
            audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            coarsePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            finePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (!sdCardWritePermission || !phoneSatePermission || coarsePermission != PackageManager.PERMISSION_GRANTED || finePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED || audioPermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            } else {
                PushManager.getInstance().initialize(this, userPushService);
            }
        } else {
            PushManager.getInstance().initialize(this, userPushService);
        }
        cid = PushManager.getInstance().getClientid(this);
    }

    //获取权限
    private void requestPermission() {
        // The order of this array matters, because onRequestPermissionsResult reads
        // grantResults[0], which belongs to WRITE_EXTERNAL_STORAGE.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        }, REQUEST_PERMISSION);
    }

    /**
     * 设置默认的Fragment
     */
    private void setDefaultFragment() {
        // Only the home tab is set to its checked look here; no reset runs first.
        setTabState(tvHomepage, ivHomepage, R.mipmap.home_icon_fish_check,
                getResources().getColor(R.color.blueMain));
        switchFragment(0);
    }

    /**
     * 获取公共通知栏提示
     */
    public EaseNotifier getNotifier() {
        // Returns EaseUI's shared notifier. registerEventListener sets its info provider before
        // each notification is posted.
        return EaseUI.getInstance().getNotifier();
    }

    /**
     * Stays null until registerEventListener assigns it.
     */
    protected EMMessageListener messageListener = null;

    /**
     * Builds a chat message listener. When messages arrive and the user is logged in, it stores
     * the unread count of the conversation keyed by the user's chat id in the application. It then
     * posts one notification per message with fixed text and a title taken from the message's "fn"
     * attribute.
     */
    private void registerEventListener() {
        messageListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                if (FishApplication.getInstance().isLogin()) {
                    UserModel user = UserInfoUtils.getUserInfo(HomeActivity.this);
                    // Uses the result of getConversation directly to read the unread count.
                    EMConversation converseration = EMClient.getInstance().chatManager().getConversation(user.getHuanxin());
                    int unreader = converseration.getUnreadMsgCount();
                    LogUtils.i("消息到来时候" + unreader);
                    FishApplication.getInstance().setUserMsg(unreader);
                }
                //消息到来时生成一个通知栏提示
                for (EMMessage message : messages) {
                    // A new provider is set on every pass of the loop. Each one behaves the same,
                    // so the notifier always formats with identical rules.
                    EaseNotifier notifier = getNotifier();
                    notifier.setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {
                        @Override
                        public String getDisplayedText(EMMessage emMessage) {
                            return "您有一条新的消息";
                        }

                        @Override
                        public String getLatestText(EMMessage emMessage, int fromUsersNum, int messageNum) {
                            LogUtils.i("环信阅读" + messageNum);
                            return "您有一条新的消息";
                        }

                        @Override
                        public String getTitle(EMMessage emMessage) {
                            String name;
                            try {
                                // If the "fn" attribute can't be read, a HyphenateException sends
                                // control to the generic chat title below.
                                name = emMessage.getStringAttribute("fn");
                            } catch (HyphenateException e) {
                                name = "聊天消息";
                                e.printStackTrace();
                            }
                            return name;
                        }

                        @Override
                        public int getSmallIcon(EMMessage emMessage) {
                            return 0;
                        }

                        @Override
                        public Intent getLaunchIntent(EMMessage emMessage) {
                            // A tap on the notification opens this activity when the stored
                            // "isLogin" preference is true, and the login screen otherwise. This
                            // check reads the preference, not FishApplication's isLogin.
                            if (PreferencesUtils.getBoolean(HomeActivity.this, "isLogin")) {
                                return new Intent(HomeActivity.this, HomeActivity.class);
                            } else {
                                return new Intent(HomeActivity.this, LoginActivity.class);
                            }
                        }
                    });
                    notifier.onNewMsg(message);
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        };
    }

    /**
     * One handler covers all five views. Each tab case resets every tab first and then highlights
     * its own, so only one tab looks checked. The mall case never switches fragments; it leaves
     * the app instead.
     */
    @OnClick({R.id.ll_homepage, R.id.ll_mall, R.id.iv_new_add, R.id.ll_bar, R.id.ll_personal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_homepage:
                //首页
                resetTabState();
                setTabState(tvHomepage, ivHomepage, R.mipmap.home_icon_fish_check,
                        getResources().getColor(R.color.blueMain));
                switchFragment(0);
                break;
            case R.id.ll_mall:
                //淘宝码头
                if (checkPackage("com.taobao.taobao")) {
                    goToTaoBao();
                } else {
                    RxToast.warning("请在应用市场下载最新版淘宝");
                    try {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_APP_MARKET);
                        // NEW_TASK starts the market in its own task rather than on top of this
                        // one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        RxToast.warning("请先安装应用市场");
                    }
                }
                break;
            case R.id.iv_new_add:
                //新增
                if (FishApplication.getInstance().isLogin()) {
                    isFragment = true;
                    dialogFragmentWindow = new DialogFragmentWindow();
                    dialogFragmentWindow.show(getSupportFragmentManager(), "1");
                } else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;
            case R.id.ll_bar:
                resetTabState();
                setTabState(tvBar, ivBar, R.mipmap.home_icon_bar_check, getResources().getColor(R.color.blueMain));
                // Index 2 is the bar tab. No click leads to index 1, so tMallFragment is never
                // created from this handler.
                switchFragment(2);
                break;
            case R.id.ll_personal:
                resetTabState();
                setTabState(tvPersonal, ivPersonal, R.mipmap.home_icon_person_check,
                        getResources().getColor(R.color.blueMain));
                switchFragment(3);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume. The GPS dialog therefore appears again each time the user
        // returns with GPS still off.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        EaseUI.getInstance().pushActivity(this);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // When the GPS provider is disabled, a dialog that can't be cancelled makes the user
        // choose between opening settings and leaving.
        if (!ok) {
            DialogSureCancel locationDialog = DialogUtil.buildSCDialog(HomeActivity.this, "温馨提示", "当前定位权限被禁止，请到设置中更改权限");
            locationDialog.setSure("设置");
            locationDialog.setCancel("退出");
            locationDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The exit path goes through the swipe-back helper inherited from
                    // BaseActivity.
                    mSwipeBackHelper.backward();
                }
            });
            locationDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Opens the general settings screen.
                    intent.setAction(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                    // Dismissed here, so returning from settings runs onResume again, which
                    // re-checks GPS and builds a new dialog if it is still off.
                    locationDialog.dismiss();
                }
            });
            locationDialog.setCancelable(false);
            locationDialog.setCanceledOnTouchOutside(false);
            locationDialog.show();
        }
        if (FishApplication.getInstance().isLogin()) {
            // Requested with the stored token on each resume. The result arrives in setCount.
            countPresenter.getMessageCount(UserInfoUtils.getToken(this));
            UserModel user = UserInfoUtils.getUserInfo(this);
            // isHXLogin is set true only in onSuccess. After a failed login the flag stays false,
            // so the login is tried again on the next resume.
            if (!FishApplication.getInstance().isHXLogin()) {
                // Logs in with the user's chat account id.
                EMClient.getInstance().login(user.getHuanxin(), "1", new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // After a successful login, loads groups and conversations from the chat
                        // SDK's local store.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        FishApplication.getInstance().setIsHXLogin(true);
                        LogUtils.i("登录聊天服务器成功！");
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, String message) {
                        LogUtils.i("登录聊天服务器失败！" + message);
                    }
                });
            }

        }
    }

    /**
     * Overrides the persistable variant with an empty body as well, so nothing is saved on that
     * path either.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        //不保存实例状态
    }

    /**
     * Without the super call the fragment manager's state isn't saved. A recreated activity
     * therefore starts with null fragment fields and adds fresh fragments through switchFragment.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不调用super，不保存实例状态
    }

    /**
     * 跳转到 淘宝码头
     */
    private void goToTaoBao() {
        //跳转到 淘宝码头
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("https://shop.example/?shop_id=000000000");
        intent.setData(content_url);
        // Targets a named activity inside the checked package instead of letting the system pick a
        // handler for the URL.
        intent.setClassName("com.taobao.taobao", "com.taobao.android.shop.activity.ShopHomePageActivity");
        startActivity(intent);
    }

    /**
     * 根据包名判断是否安装此应用
     */
    public boolean checkPackage(String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their
            // data. The package counts as absent only when NameNotFoundException is thrown.
            getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 根据下标切换Fragment
     */
    private void switchFragment(int position) {
        // Hides every fragment already added, then either adds the chosen one on first use or
        // shows it again, all in one transaction. Hidden fragments are not removed, so they keep
        // their state. New fragments get the tag "tag" plus the index, for example "tag2" for the
        // bar. An unknown index leaves everything hidden.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0:
                if (homePageFragment == null) {
                    homePageFragment = new HomePageFragment();
                    transaction.add(R.id.fragment, homePageFragment, "tag" + position);
                } else {
                    transaction.show(homePageFragment);
                }
                break;
            case 1:
                if (tMallFragment == null) {
                    tMallFragment = new TMallFragment();
                    transaction.add(R.id.fragment, tMallFragment, "tag" + position);
                } else {
                    transaction.show(tMallFragment);
                }
                break;
            case 2:

                if (barFragment == null) {
                    barFragment = new BarFragment();
                    transaction.add(R.id.fragment, barFragment, "tag" + position);
                } else {
                    transaction.show(barFragment);
                }
                break;
            case 3:
                if (personalFragment == null) {
                    personalFragment = new PersonalFragment();
                    transaction.add(R.id.fragment, personalFragment, "tag" + position);
                } else {
                    transaction.show(personalFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction; the fragment manager applies it later on the main
        // thread.
        transaction.commit();
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks are needed because fragments are created lazily; hide is only called on
        // fragments this activity has added.
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (tMallFragment != null) {
            transaction.hide(tMallFragment);
        }
        if (barFragment != null) {
            transaction.hide(barFragment);
        }
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }
    }

    /**
     * 切换tab状态
     */
    private void setTabState(TextView textView, ImageView imageView, int imageResources, int textColor) {
        // The caller passes a resolved colour value, not a colour resource id.
        textView.setTextColor(textColor);
        imageView.setImageResource(imageResources);
    }

    /**
     * 重置Tab状态
     */
    private void resetTabState() {
        // Returns all four tabs to their unchecked icons and muted colour before one tab is
        // highlighted again.
        setTabState(tvHomepage, ivHomepage, R.mipmap.home_icon_fish,
                getResources().getColor(R.color.black_little));
        setTabState(tvMall, ivMall, R.mipmap.home_icon_mall,
                getResources().getColor(R.color.black_little));
        setTabState(tvBar, ivBar, R.mipmap.home_icon_bar,
                getResources().getColor(R.color.black_little));
        setTabState(tvPersonal, ivPersonal, R.mipmap.home_icon_person,
                getResources().getColor(R.color.black_little));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // Handles the single request made in requestPermission. Whether push starts depends only
        // on grantResults[0], the storage-write result; the other six don't affect it. An empty
        // result array (a cancelled request) goes to the else branch.
        switch (requestCode) {
            case REQUEST_PERMISSION:
                if (grantResults.length > 1) {
                    // With seven results that are all granted, this logs "7===00", because both
                    // values are 0 and are joined as digits.
                    LogUtils.i(grantResults.length + "===" + grantResults[0] + grantResults[1]);
                }
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Initializes push with the application context.
                    PushManager.getInstance().initialize(getApplicationContext(), userPushService);
                } else {
                    // Logs the same fixed text whichever permission was refused.
                    LogUtils.i("用户拒绝定位权限");
                }
                break;
            default:
                break;
        }
        // super still runs for every request code, after the local handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // While the add-dialog flag is set, a back press closes the dialog and clears the flag
        // instead of moving toward exit.
        if (isFragment) {
            dialogFragmentWindow.dismiss();
            isFragment = false;
        } else if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            RxToast.warning("再按一次退出应用");
            mBackPressed = System.currentTimeMillis();
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void setCount(MessageCountModel countModel) {
        // A null model leaves the stored count as it was.
        if (countModel != null) {
            int sysNum = countModel.getAll();
            // Both branches store the same value; a zero count is stored as 0.
            if (sysNum == 0) {
                FishApplication.getInstance().setSysMsg(0);
            } else {
                FishApplication.getInstance().setSysMsg(sysNum);
            }
        }
    }

    @Override
    public void refreshSuccess() {

    }

    @Override
    public void otherLogin() {

    }
}
