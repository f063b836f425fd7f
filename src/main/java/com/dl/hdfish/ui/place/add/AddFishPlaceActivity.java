/*
 * Screen for submitting a new fishing place. The photo, map location, place type, fee type and
 * fish type come back from other screens through takeSuccess and onActivityResult and are stored
 * in fields, while the rest is typed in. Submit checks the required values in a fixed order,
 * writes them into the shared map, and starts one background job that adds the photo as Base64.
 * Only when that job completes does AddPlacePresenter send the map. The encoding flag is held from
 * the start of the job until its callback and blocks further submits.
 */
package com.dl.hdfish.ui.place.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.bar.send.select.SelectActivity;
import com.dl.hdfish.ui.place.FishPlaceActivity;
import com.dl.hdfish.ui.place.add.presenter.AddPlacePresenter;
import com.dl.hdfish.ui.place.add.select.SelectFeeTypeActivity;
import com.dl.hdfish.ui.place.add.view.AddPlaceView;
import com.dl.hdfish.ui.place.map.SelectMapActivity;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.RxPhotoUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.jph.takephoto.model.TResult;
import com.lzh.easythread.EasyThread;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AddFishPlaceActivity extends BaseActivity implements AddPlaceView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.radio_person)
    RadioButton radioPerson;
    @BindView(R.id.radio_boss)
    RadioButton radioBoss;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_fee_type)
    TextView tvFeeType;
    @BindView(R.id.tv_fish_type)
    TextView tvFishType;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_content_2)
    EditText etContent2;
    @BindView(R.id.et_content_3)
    EditText etContent3;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_head)
    RelativeLayout llHead;
    @BindView(R.id.tv_place_type)
    TextView tvPlaceType;
    /**
     * Path of the compressed chosen photo, set in takeSuccess; submit refuses while it is empty,
     * and the worker decodes the image from it.
     */
    private String imgResult;
    /**
     * Request parameters, created once in initView and reused by every submit; the UI thread puts
     * the text values before the job starts and the worker adds pictures, so the map is complete
     * when onCompleted sends it.
     */
    private Map<String, String> map;
    /**
     * addr, longitude and latitude arrive together from the map screen under request code 100;
     * only addr is checked on submit.
     */
    private String addr;
    private String longitude;
    private String latitude;
    /**
     * Codes returned by the selection screens and sent in the request; the matching display names
     * go only into the TextViews.
     */
    private String fish_type;
    private String free_type;
    private String pond_type;
    private AddPlacePresenter placePresenter;
    private ThreadCallback threadCallback;
    private EasyThread executor;
    /**
     * Set just before the encode job starts and cleared in both ThreadCallback outcomes.
     */
    private boolean encoding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fish_place);
        // Must run before initView, which uses titleName, titleRight and llHead.
        ButterKnife.bind(this);
        initView();
        // A single worker thread for the encode job; a submit while it runs is ignored.
        executor = EasyThread.Builder.single().name("add_place").build();
    }

    private void initView() {
        //改变状态栏
        setColorForSwipeBack(this, getResources().getColor(R.color.white), 50);
        titleName.setText("添加钓场");
        titleRight.setText("提交");
        titleRight.setVisibility(View.VISIBLE);

        int screenWidth = DisplayUtil.getScreenWidth(this);
        ViewGroup.LayoutParams bannerLayoutParams = llHead.getLayoutParams();
        bannerLayoutParams.width = screenWidth;
        // Keeps the header at a 414:183 width-to-height ratio; multiplying before dividing keeps
        // integer precision, e.g. a 1080 px width gives 1080*183/414 = 477 px of height.
        bannerLayoutParams.height = screenWidth * 183 / 414;
        llHead.setLayoutParams(bannerLayoutParams);

        map = new HashMap<>();
        // The presenter gets this activity as its AddPlaceView, so showProgress, hideProgress,
        // onFail and addSuccess below are the methods it can call.
        placePresenter = new AddPlacePresenter(this);
        threadCallback = new ThreadCallback();

    }

    /**
     * 设置状态栏
     * @param activity Activity
     */
    public static void setColorForSwipeBack(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha) {
        // Has effect only from API 19, where the work is done by setTransparentForWindow.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            setTransparentForWindow(activity);
        }
    }

    /**
     * 设置状态栏颜色及布局标志
     * @param activity Activity
     */
    private static void setTransparentForWindow(Activity activity) {
        // From API 21 the status bar gets the blueDark color and the layout extends beneath it; on
        // API 19 and 20 the status bar is made translucent instead; below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.blueDark));
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.ll_upload, R.id.iv_img, R.id.ll_location, R.id.ll_place_type,
            R.id.ll_fee_type, R.id.ll_fish_type})
    public void onClick(View view) {
        // Shared by the place-type and fish-type cases: both open SelectActivity with request code
        // 101 and are told apart by the type extra, 5 or 2, which onActivityResult reads back.
        Intent intent = new Intent(this, SelectActivity.class);
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right:
                // A tap while the image is still being encoded is ignored, so one request goes
                // out per submit.
                if (encoding) {
                    break;
                }
                String name = etName.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String detailed1 = etContent.getText().toString().trim();
                String detailed2 = etContent2.getText().toString().trim();
                String detailed3 = etContent3.getText().toString().trim();

                // Checks run in this order and only the first empty value is reported; addr is set
                // only by a result from the location picker, so a typed address alone does not
                // pass.
                if (TextUtils.isEmpty(imgResult)) {
                    RxToast.error("钓场图片不能为空");
                } else if (TextUtils.isEmpty(name)) {
                    RxToast.error("钓场名称不能为空");
                } else if (TextUtils.isEmpty(address)) {
                    RxToast.error("地址不能为空");
                } else if (TextUtils.isEmpty(addr)) {
                    RxToast.error("请先定位");
                } else if (TextUtils.isEmpty(pond_type)) {
                    RxToast.error("钓场类型不能为空");
                } else if (TextUtils.isEmpty(free_type)) {
                    RxToast.error("收费类型不能为空");
                } else if (TextUtils.isEmpty(fish_type)) {
                    RxToast.error("鱼种类型不能为空");
                } else if (TextUtils.isEmpty(phone)) {
                    RxToast.error("钓场电话不能为空");
                } else if (TextUtils.isEmpty(detailed1)) {
                    RxToast.error("钓场简介不能为空");
                } else if (TextUtils.isEmpty(detailed2)) {
                    RxToast.error("鱼情介绍不能为空");
                } else if (TextUtils.isEmpty(detailed3)) {
                    RxToast.error("注意事项不能为空");
                } else {
                    map.put("token", UserInfoUtils.getToken(this));
                    map.put("name", name);
                    map.put("longitude", longitude);
                    map.put("latitude", latitude);
                    map.put("position_als", addr);
                    map.put("fish_type", fish_type);
                    map.put("pond_type", pond_type);
                    map.put("free_type", free_type);
                    map.put("phone", phone);
                    if (!TextUtils.isEmpty(address)) {
                        map.put("address", address);
                    }

                    // identity is 1 when radioBoss is checked and 0 otherwise.
                    if (radioBoss.isChecked()) {
                        map.put("identity", "1");
                    } else {
                        map.put("identity", "0");
                    }
                    map.put("detailed1", detailed1);
                    map.put("detailed2", detailed2);
                    map.put("detailed3", detailed3);

                    // 图片在后台线程转成 Base64，完成后在回调中提交
                    encoding = true;
                    executor.callback(threadCallback).execute(new Runnable() {
                        @Override
                        public void run() {
                            // Decoding and Base64 encoding run on the worker thread; an exception
                            // thrown here is delivered to ThreadCallback.onError and no request is
                            // sent.
                            Bitmap bitmap = BitmapFactory.decodeFile(imgResult);
                            map.put("pictures", RxPhotoUtils.Bitmap2StrByBase64(bitmap));

                        }
                    });
                }
                break;
            // The upload row and the preview image open the same photo dialog; the chosen picture
            // arrives in takeSuccess.
            case R.id.ll_upload:
                DialogUtil.uploadPhoto(this, getTakePhoto());
                break;
            case R.id.iv_img:
                DialogUtil.uploadPhoto(this, getTakePhoto());
                break;
            case R.id.ll_location:
                Intent mapIntent = new Intent(this, SelectMapActivity.class);
                // Request code 100; the address and coordinates come back in onActivityResult.
                mSwipeBackHelper.forward(mapIntent, 100);
                break;
            case R.id.ll_place_type:
                intent.putExtra("type", 5);
                mSwipeBackHelper.forward(intent, 101);
                break;
            case R.id.ll_fee_type:
                Intent feeIntent = new Intent(this, SelectFeeTypeActivity.class);
                // Request code 102; the fee code and its name come back in onActivityResult.
                mSwipeBackHelper.forward(feeIntent, 102);
                break;
            case R.id.ll_fish_type:
                intent.putExtra("type", 2);
                mSwipeBackHelper.forward(intent, 101);
                break;
        }
    }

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
        // A new pick replaces the previous path, and the preview is shown from the same file.
        imgResult = result.getImage().getCompressPath();
        File file = new File(imgResult);
        ivImg.setVisibility(View.VISIBLE);
        Glide.with(this).load(file).into(ivImg);

        // Asks the media scanner to index the new file so it appears in the device gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks are ignored and earlier choices stay; a missing string extra yields null,
        // which the submit checks then report as empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    addr = data.getStringExtra("addr");
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    tvLocation.setText(addr);
                    LogUtils.i(longitude + "====" + latitude);
                    break;
                case 101:
                    // A missing type extra defaults to 0, which matches neither branch, so nothing
                    // changes.
                    int type = data.getIntExtra("type", 0);
                    if (type == 2) {
                        fish_type = data.getStringExtra("fish_type");
                        String fish_name = data.getStringExtra("fish_name");
                        tvFishType.setText(fish_name);
                    } else if (type == 5) {
                        pond_type = data.getStringExtra("pond_type");
                        String pond_name = data.getStringExtra("pond_name");
                        tvPlaceType.setText(pond_name);
                    }
                    break;
                case 102:
                    free_type = data.getStringExtra("free_type");
                    String free_name = data.getStringExtra("free_name");
                    tvFeeType.setText(free_name);
                    break;
            }

        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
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
    public void addSuccess() {
        RxToast.success("添加成功");
        // Reports RESULT_OK to the screen that opened this one, then leaves.
        Intent intent = new Intent(this, FishPlaceActivity.class);
        setResult(RESULT_OK, intent);
        mSwipeBackHelper.backward();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the worker's executor from taking new jobs once the screen is gone.
        executor.getExecutor().shutdown();
        if (threadCallback != null) {
            threadCallback = null;
        }
    }

    /**
     * Receives the outcome of the encode job started by submit; both ending paths clear encoding
     * so another submit can start.
     */
    private class ThreadCallback implements com.lzh.easythread.Callback {

        @Override
        public void onError(Thread thread, Throwable t) {
            // No request is sent; the failure is logged and shown to the user.
            encoding = false;
            LogUtils.i(t.getMessage()+"1");
            onFail();
        }

        @Override
        public void onCompleted(Thread thread) {
            encoding = false;
            // By now the worker has added pictures, so every field goes out in this one call.
            placePresenter.addPlace(map);
        }

        @Override
        public void onStart(Thread thread) {
            LogUtils.i("启动");
        }
    }
}
