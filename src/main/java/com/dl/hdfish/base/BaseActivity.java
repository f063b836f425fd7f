/*
 * Base activity shared by the app's pages. A BGASwipeBackHelper, created before super.onCreate,
 * closes the page both from the back key and from a finished swipe. A TakePhoto, created on first
 * use, receives every onActivityResult and reports back through takeSuccess, takeFail and
 * takeCancel. Helpers supply a device id kept in preferences, the screen width, and a transparent
 * status bar with an optional top-margin offset for one view.
 */
package com.dl.hdfish.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.support.v7.app.AppCompatActivity;

import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import java.util.UUID;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

/**
 * 所有页面的基类：
 * 1. 滑动返回：mSwipeBackHelper 负责带动画的页面跳转（forward）与返回（backward）；
 * 2. 拍照/选图：getTakePhoto() 取得 TakePhoto，结果回调到 takeSuccess/takeFail/takeCancel，子类覆写时先调 super；
 * 3. 设备标识 getIMEI()、屏幕宽度、图片顶到状态栏的沉浸式。
 */
public class BaseActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate, TakePhoto.TakeResultListener {

    /**
     * Preference key for the generated fallback id, so getIMEI returns the same value on later
     * calls.
     */
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Null until onCreate runs; closing by back key and by a finished swipe both go through its
     * backward().
     */
    protected BGASwipeBackHelper mSwipeBackHelper;
    /**
     * Created on the first getTakePhoto call, with this activity as both host and result listener.
     */
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 滑动返回要在 super.onCreate 之前初始化
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 返回键：正在滑动返回时忽略，否则关闭页面。
     */
    @Override
    public void onBackPressed() {
        // While a swipe is in progress the back key does nothing; the swipe's own completion
        // closes the page through onSwipeBackLayoutExecuted.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        // backward() is used instead of super.onBackPressed, so the page closes through the
        // helper.
        mSwipeBackHelper.backward();
    }

    /**
     * Returning true turns swipe-back on for every subclass that does not override this.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    /**
     * 滑动返回完成，关闭页面
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.backward();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on after super, including ones unrelated to photo picking; this
        // also creates TakePhoto if it does not exist yet.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the number of images is logged here; subclasses read the images themselves.
        LogUtils.i("takeSuccess: " + result.getImages().size() + " 张");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.e("takeFail: " + msg);
        // The library's message is only logged; the user sees a fixed error toast.
        RxToast.error("获取图片失败");
    }

    @Override
    public void takeCancel() {
        LogUtils.i("takeCancel");
    }

    /**
     * 设备标识（天气城市等按设备保存）：优先取 ANDROID_ID，取不到时用第一次生成并保存的 UUID。
     */
    public String getIMEI() {
        // ANDROID_ID comes first; the stored UUID is read only when ANDROID_ID is null or empty.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = PreferencesUtils.getString(this, KEY_DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            // With the dashes removed the fallback is 32 hex characters; it is saved at once so
            // later calls read it back instead of generating a new one.
            id = UUID.randomUUID().toString().replace("-", "");
            PreferencesUtils.putString(this, KEY_DEVICE_ID, id);
        }
        return id;
    }

    public int getScreenWidth() {
        return DisplayUtil.getScreenWidth(this);
    }

    /**
     * 状态栏透明，页面顶部的图片延伸到状态栏下面。
     *
     * @param needOffsetView 需要下移一个状态栏高度的控件（如标题栏），可为 null
     */
    protected void setTranslucentForImageView(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        // Lollipop and later: clear the translucent flag, let the window draw the bar background,
        // lay content out under the bar and make the bar colour transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            return;
        }
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // The margin is added to, not set, so calling this twice on the same view moves it
            // down by two bar heights.
            lp.topMargin += getStatusBarHeight();
            needOffsetView.setLayoutParams(lp);
        }
    }

    private int getStatusBarHeight() {
        // Reads the framework's status_bar_height dimen; if the lookup finds no id the offset is
        // 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
