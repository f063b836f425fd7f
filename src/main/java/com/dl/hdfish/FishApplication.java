package com.dl.hdfish;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.widget.ImageView;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackManager;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dl.hdfish.service.GTService;
import com.dl.hdfish.ui.HomeActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.NotifierUtils;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.exceptions.HyphenateException;
import com.igexin.sdk.PushManager;
import com.lqr.emoji.IImageLoader;
import com.lqr.emoji.LQREmotionKit;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * Application subclass that sets up the swipe-back, chat UI, crash report, map, push and emoji
 * libraries once per process. It also keeps the login, bind and unread-count values in
 * preferences.
 */
public class FishApplication extends Application {

    /**
     * Set in onCreate. Every preference getter and setter below reads it, so they only work once
     * onCreate has run.
     */
    private static Context mContext;

    private static FishApplication mApplication;

    public static NotifierUtils notifierUtils;
    private boolean notShow;
    private boolean isLogin;
    private boolean isHXLogin;
    private boolean isBind; // 是否绑定
    private int isUserMsg;// 用户消息数
    private int isSysMsg;// 系统消息数

    public Vibrator mVibrator;
    protected EMMessageListener messageListener = null;

    @Override
    public void onCreate() {
        super.onCreate();
        BGASwipeBackManager.getInstance().init(this);
        //初始化 EaseUI
        EaseUI.getInstance().init(this, null);
        // Must be assigned before RxUtils, NotifierUtils, the chat client and the Vibrator lookup
        // below, because they all receive it.
        mContext = getApplicationContext();
        RxUtils.init(mContext);
        // 腾讯Bugly App异常捕获
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        notifierUtils = new NotifierUtils();
        notifierUtils.init(mContext);
        SDKInitializer.initialize(getApplicationContext());
        // 初始化个推
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GTService.class);
        PushManager.getInstance().turnOnPush(getApplicationContext());
        //环信
        EMClient.getInstance().init(mContext, initChatOptions());
        EaseAvatarOptions avatarOptions = new EaseAvatarOptions();
        avatarOptions.setAvatarShape(1);
        EaseUI.getInstance().setAvatarOptions(avatarOptions);
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // The emoji kit loads its images through Glide, which caches the source file on disk.
        LQREmotionKit.init(this, new IImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            }
        });
        registerEventListener();
    }

    /**
     * Called once from onCreate while the chat client is initialised. Friend requests are not
     * auto-accepted, read receipts are on and delivery receipts are off.
     */
    protected EMOptions initChatOptions() {
        Log.d("dalang", "init HuanXin Options");
        EMOptions options = new EMOptions();
        // 添加好友时需要验证
        options.setAcceptInvitationAlways(false);
        // 设置是否需要已读回执
        options.setRequireAck(true);
        // 设置是否需要已送达回执
        options.setRequireDeliveryAck(false);
        return options;
    }


    public static FishApplication getInstance() {
        if (mApplication == null) {
            mApplication = new FishApplication();
        }
        return mApplication;
    }

    public EaseNotifier getNotifier(){
        return EaseUI.getInstance().getNotifier();
    }

    /**
     * set message listener
     */
    private void registerEventListener() {
        // For every received message: install a notification provider, raise the stored
        // user-message count by one, then post the notification.
        messageListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for(EMMessage message : messages){

                    EaseNotifier notifier = getNotifier();
                    // A new provider is set for each message in the batch, before onNewMsg is
                    // called for that message.
                    notifier.setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {
                        @Override
                        public String getTitle(EMMessage message) {
                            // 标题取消息的 fn 属性
                            String fn = null;
                            try {
                                // The title comes from the message's "fn" string attribute. When
                                // reading it throws, a generic chat title is used instead.
                                fn = message.getStringAttribute("fn");
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                fn = "聊天消息";
                            }
                            return fn;
                        }

                        @Override
                        public int getSmallIcon(EMMessage message) {
                            //设置小图标，这里为默认
                            return 0;
                        }

                        @Override
                        public String getDisplayedText(EMMessage message) {
                            // 设置状态栏的消息提示
                            return "您有一条新的消息";
                        }

                        @Override
                        public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                            // 设置状态栏的消息提示
                            return "您有一条新的消息";
                        }

                        @Override
                        public Intent getLaunchIntent(EMMessage message) {
                            //设置点击通知栏跳转事件
                            Intent intent = null;

                            // On tap, opens HomeActivity when the stored "isLogin" flag is true,
                            // otherwise LoginActivity. A missing flag counts as not logged in.
                            boolean isLogin = PreferencesUtils.getBoolean(getApplicationContext(), "isLogin");
                            if (isLogin) {
                                intent = new Intent(getApplicationContext(), HomeActivity.class);
                            } else {
                                intent = new Intent(getApplicationContext(), LoginActivity.class);
                            }

                            return intent;
                        }
                    });

                    LogUtils.i("环信阅读");
                    // Read, add one, write back under "is_hx_msg", so a stored 4 becomes 5. The
                    // count survives restarts.
                    int isUserMsg = isUserMsg();
                    isUserMsg++;
                    setUserMsg(isUserMsg);
                    notifier.onNewMsg(message);

                }

            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                //收到透传消息
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
                //收到已读回执
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
                //收到已送达回执
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
                //消息被撤回
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                //消息状态变动
            }
        };

        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * Each getter reloads its value from preferences and caches it in the field. The preference is
     * the source of truth, and the field only mirrors the last read or write.
     */
    public boolean notShowPhoto() {
        notShow = PreferencesUtils.getBoolean(mContext, "not_show_photo", false);
        return notShow;
    }

    public void setNotShowPhoto(boolean notShow) {
        PreferencesUtils.putBoolean(mContext, "not_show_photo", notShow);
        this.notShow = notShow;
    }

    public boolean isLogin() {
        isLogin = PreferencesUtils.getBoolean(mContext, "isLogin", false);
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        PreferencesUtils.putBoolean(mContext, "isLogin", isLogin);
        this.isLogin = isLogin;
    }

    public boolean isHXLogin() {
        isHXLogin = PreferencesUtils.getBoolean(mContext, "isHXLogin", false);
        return isHXLogin;
    }

    public void setIsHXLogin(boolean isHXLogin) {
        PreferencesUtils.putBoolean(mContext, "isHXLogin", isHXLogin);
        this.isHXLogin = isHXLogin;
    }

    public boolean isBind() {
        isBind = PreferencesUtils.getBoolean(mContext, "is_bind", false);
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        PreferencesUtils.putBoolean(mContext, "is_bind", isBind);
        this.isBind = isBind;
    }

    /**
     * Stored under "is_sys_msg". Reads 0 when the value has never been written.
     */
    public int isSysMsg() {
        isSysMsg = PreferencesUtils.getInt(mContext, "is_sys_msg", 0);
        return isSysMsg;
    }

    public void setSysMsg(int isSysMsg) {
        PreferencesUtils.putInt(mContext, "is_sys_msg", isSysMsg);
        this.isSysMsg = isSysMsg;
    }

    /**
     * Stored under "is_hx_msg", and raised by one for each message the chat listener receives.
     */
    public int isUserMsg() {
        isUserMsg = PreferencesUtils.getInt(mContext, "is_hx_msg", 0);
        return isUserMsg;
    }

    public void setUserMsg(int isUserMsg) {
        PreferencesUtils.putInt(mContext, "is_hx_msg", isUserMsg);
        this.isUserMsg = isUserMsg;
    }
}
