/*
 * Builds and submits a fishing-catch post: the user fills in a title, body text and pond name,
 * picks fish, bait, technique and rod values, and adds up to nine photos or one video with a cover
 * image, then saves it as a draft or publishes it. Picker, location and contact screens return
 * their choices through onActivityResult, which fills the name fields, addr, stick, videoPath and
 * imgSelected. On save or publish, onClick checks the required fields in order and fills either
 * the string map or the multipart sendMap. When images must be encoded, the work goes to a
 * single-thread EasyThread executor, and the ThreadCallback classes finish the request and call
 * SendBarPresenter, whose results come back through the SendBarView methods. The encoding flag
 * ties these together: it is set before each task and cleared in both callbacks, and while it is
 * true, save, publish and image deletion do nothing.
 */
package com.dl.hdfish.ui.bar.send.fish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjt2325.cameralibrary.util.FileUtil;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.CustomGridView;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.dialog.RxDialogWheelYearMonthDay;
import com.dl.hdfish.ui.bar.presenter.SendBarPresenter;
import com.dl.hdfish.ui.bar.send.ContactListActivity;
import com.dl.hdfish.ui.bar.send.adapter.AtGridAdapter;
import com.dl.hdfish.ui.bar.send.camera.CameraActivity;
import com.dl.hdfish.ui.bar.send.camera.LocalVideoPlayActivity;
import com.dl.hdfish.ui.bar.send.camera.VideoEditActivity;
import com.dl.hdfish.ui.bar.send.select.SelectActivity;
import com.dl.hdfish.ui.bar.view.SendBarView;
import com.dl.hdfish.ui.h5.LoadH5Activity;
import com.dl.hdfish.ui.personal.funs.adapter.PhotoPublishAdapter;
import com.dl.hdfish.ui.place.map.SelectMapActivity;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.RxPhotoUtils;
import com.dl.hdfish.utils.RxTimeUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.google.gson.JsonObject;
import com.hai.mediapicker.entity.Photo;
import com.hai.mediapicker.util.GalleryFinal;
import com.jph.takephoto.model.TResult;
import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.EmotionLayout;
import com.lzh.easythread.Callback;
import com.lzh.easythread.EasyThread;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the SendBarView for SendBarPresenter and as the delete-click callback for
 * PhotoPublishAdapter, so the presenter and the photo grid both report back into this activity.
 */
public class FishBarActivity extends BaseActivity implements PhotoPublishAdapter.MyClickCallback, SendBarView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.photo_grid)
    CustomGridView photoGrid;
    @BindView(R.id.iv_emoj)
    ImageView ivEmoj;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_up_down)
    TextView tvUpDown;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_bait)
    TextView tvBait;
    @BindView(R.id.tv_fish)
    TextView tvFish;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.tv_long)
    TextView tvLong;
    @BindView(R.id.et_place_name)
    EditText etPlaceName;
    @BindView(R.id.et_line_weight)
    EditText etLineWeight;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.at_grid)
    CustomGridView atGrid;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.flEmotionView)
    FrameLayout flEmotionView;
    @BindView(R.id.et_title)
    EditText etTitle;
    /**
     * Rows of the media choice dialog, looked up again each time showMyDialog inflates it.
     */
    private RelativeLayout rl_camera, rl_gallery, rl_video;
    /**
     * Holds the most recent media choice dialog so the row listeners can dismiss it before opening
     * the next screen.
     */
    private AlertDialog alertDialog;
    /**
     * Shows imgSelected in photoGrid. Because it is built on that same list instance, each change
     * to the list followed by notifyDataSetChanged shows up in the grid.
     */
    private PhotoPublishAdapter adapter;
    /**
     * Picker slots left out of 9. It starts at 9, each pick subtracts the number of images it
     * added, and each deletion adds one back.
     */
    private int limit = 9;
    /**
     * Paths of the chosen images, in order. Photo picks fill it, and the video flows append a
     * saved frame or cover image to it. The video upload reads only index 0 as its cover, while
     * the photo upload encodes every entry.
     */
    private List<String> imgSelected = new ArrayList<>();
    /**
     * token is read once in initView and sent with each post. date starts as today and is replaced
     * by the wheel dialog.
     */
    private String token, date;
    private AtGridAdapter atGridAdapter;
    private List<String> atList = new ArrayList<>();
    private EmotionKeyboard mEmotionKeyboard;
    /**
     * addr, longitude and latitude come from the map screen (request 100), and stick comes from
     * the contact screen (request 101). url holds the rule page set by setRule. videoPath is
     * non-empty only while a video is attached, and that alone decides which upload path save and
     * publish take.
     */
    private String addr, url, longitude, latitude, stick, videoPath;
    /**
     * Created in initView, which onCreate calls before getBlogRule, so the presenter exists before
     * its first use.
     */
    private SendBarPresenter sendBarPresenter;
    /**
     * A single named worker, so encode tasks run one at a time. It is shut down in onDestroy.
     */
    private EasyThread executor;
    /**
     * Two callback instances are created once and reused for every task: one for the photo-list
     * upload and one for the video upload.
     */
    private ThreadCallback threadCallback;
    private ThreadCallback1 threadCallback1;
    /**
     * Chosen names from SelectActivity. They start as "" so the JSON ext fields are never missing.
     * fish_name is the only one that is required.
     */
    private String fish_name = "", bait_name = "", skill_name = "", long_name = "";
    /**
     * The encoded result that the worker builds and the callback reads. For photos each image adds
     * ";" plus its encoding. For video it holds the single cover encoding with no separator.
     */
    private StringBuffer stringBuffer;
    private Map<String, String> map;
    private Map<String, RequestBody> sendMap = new HashMap<>();
    /**
     * The video file part. It is built on the worker thread and read by
     * ThreadCallback1.onCompleted when that callback sends the post.
     */
    private MultipartBody.Part body;
    /**
     * Set to false by save and true by publish before any request starts, so sendSuccess knows
     * which toast to show.
     */
    private boolean isSend;
    /**
     * Whether the optional llBottom fields are expanded. It starts false, so the first tv_up_down
     * click expands them.
     */
    private boolean isShow;
    /**
     * True from the moment an encode task is queued until either callback runs. It guards save,
     * publish, clickToDel and the field resets in onClick.
     */
    private boolean encoding;

    /**
     * The order matters: views must be bound before initView uses them, and initView creates
     * sendBarPresenter, which the getBlogRule call at the end needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fish_bar);
        ButterKnife.bind(this);
        initView();
        initList();
        executor = EasyThread.Builder
                .single()
                .name("send_fish")
                .build();
        // Requests the rule page early; setRule stores the answer in url, which the title_right
        // click needs.
        sendBarPresenter.getBlogRule();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the focus on the body text each time the screen returns.
        etContent.clearFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the single worker so no thread outlives the activity. A task already running
        // is not interrupted by shutdown().
        executor.getExecutor().shutdown();
    }

    private void initView() {
        // Sets the title bar text and shows the right-hand title button, which opens the rule
        // page.
        titleName.setText("发帖");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("规则");
        // 默认获取当前时间
        date = RxTimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        // Shows the default date, which is today in yyyy-MM-dd form, until the wheel dialog
        // replaces it.
        tvDate.setText(date);
        // Emoji picked in elEmotion are inserted into etContent.
        elEmotion.attachEditText(etContent);
        initEmotionKeyboard();
        sendBarPresenter = new SendBarPresenter(this);
        threadCallback = new ThreadCallback();
        threadCallback1 = new ThreadCallback1();
        token = UserInfoUtils.getToken(this);
        // Sizes the camera tile as a square a third of the screen width less dimen_60. For
        // example, with a 1080 px screen and a dimension of 180 px, both sides come out at (1080 -
        // 180) / 3 = 300 px.
        int width = DisplayUtil.getScreenWidth(this);
        ViewGroup.LayoutParams prm = ivCamera.getLayoutParams();
        prm.width = (int) (width - (getResources().getDimension(R.dimen.dimen_60))) / 3;
        prm.height = (int) (width - (getResources().getDimension(R.dimen.dimen_60))) / 3;
        ivCamera.setLayoutParams(prm);
    }

    private void initList() {
        // The 9 passed here is the same cap that limit counts down from.
        adapter = new PhotoPublishAdapter(this, imgSelected, this, 9);
        photoGrid.setAdapter(adapter);
        // Only the cell after the last image reacts; taps on image cells are ignored here, and
        // deletion comes through clickToDel instead.
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击最后的添加项时继续选图
                if (position == imgSelected.size()) {
                    // Opens the photo picker with limit as the most it may return, so the grid
                    // cannot go past nine. The images come back in takeSuccess.
                    DialogUtil.uploadMultiplePhoto(FishBarActivity.this, getTakePhoto(), limit);
                }
            }
        });
        atGridAdapter = new AtGridAdapter(this);
        atGrid.setAdapter(atGridAdapter);
    }

    
    /**
     * Ties the emotion keyboard to etContent and to the emoji button, with flEmotionView as the
     * panel it shows.
     */
    private void initEmotionKeyboard() {

        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(etContent);
        mEmotionKeyboard.bindToContent(etContent);
        mEmotionKeyboard.setEmotionLayout(flEmotionView);
        mEmotionKeyboard.bindToEmotionButton(ivEmoj);
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(new EmotionKeyboard.OnEmotionButtonOnClickListener() {
            @Override
            public boolean onEmotionButtonOnClickListener(View view) {
                // Only the emoji button makes elEmotion visible. onBackPressed later checks that
                // view to decide whether Back closes the panel or asks to leave.
                switch (view.getId()) {
                    case R.id.iv_emoj:
                        elEmotion.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Presenter messages are shown as warning toasts.
     */
    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // Shows the shared loading dialog while the presenter works; hideProgress closes it with
        // DialogUtil.dismiss.
        DialogUtil.buildLoading(FishBarActivity.this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.dismiss();
    }


    /**
     * Also called from both worker callbacks when encoding throws, so a failed encode and a failed
     * request show the same error toast.
     */
    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }

    /**
     * Picks the publish or the draft toast from isSend, then leaves the screen in both cases.
     */
    @Override
    public void sendSuccess() {
        if (isSend) {
            RxToast.success("发帖成功");
        } else {
            RxToast.success("保存草稿成功");
        }
        mSwipeBackHelper.backward();
    }

    /**
     * Stores the rule page address. Until this runs, url is null and the rules button does
     * nothing.
     */
    @Override
    public void setRule(String rule) {
        this.url = rule;
    }

    /**
     * Wraps one form value as a text/plain body. Every text field of the multipart video upload
     * goes through this.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), value);
        return requestBody;
    }


    /**
     * 选择图片取消后的回调
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Appends each compressed path and subtracts the number of images returned. For example, with
     * limit at 9 and three images picked, three paths are added and limit drops to 6.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        for (int i = 0; i < result.getImages().size(); i++) {
            imgSelected.add(result.getImages().get(i).getCompressPath());
        }
        limit = limit - result.getImages().size();
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.title_back, R.id.title_right, R.id.tv_location, R.id.iv_at, R.id.rl_video, R.id.tv_date, R.id.ll_select_bait, R.id.ll_select_fish, R.id.ll_select_skill, R.id.ll_select_long, R.id.tv_up_down, R.id.iv_camera, R.id.tv_save, R.id.tv_publish})
    public void onClick(View view) {
        // Every click replaces these while no encode task is running. The worker tasks and
        // callbacks read the fields rather than local copies, so a click during an encode keeps
        // the instances that task is using.
        Intent intent = new Intent(this, SelectActivity.class);
        // While a task is running, the fields are kept so the worker and its callback still share
        // the same buffer and maps.
        if (!encoding) {
            stringBuffer = new StringBuffer();
            map = new HashMap<>();
            sendMap = new HashMap<>();
        }
        // The form texts are read on every click, but only the save and publish cases use them.
        String content = etContent.getText().toString();
        String title = etTitle.getText().toString();
        String placeName = etPlaceName.getText().toString();
        String line = etLineWeight.getText().toString();
        String brand = etBrand.getText().toString();
        switch (view.getId()) {
            // Back in the title bar asks for confirmation first; only the sure button leaves the
            // screen.
            case R.id.title_back:
                final DialogSureCancel dialog = DialogUtil.buildSCDialog(FishBarActivity.this, "温馨提示", "确定放弃编辑吗?");
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSwipeBackHelper.backward();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.title_right:
                // Before setRule has supplied an address, the click does nothing.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent1 = new Intent(this, LoadH5Activity.class);
                    intent1.putExtra("title", "发帖规则");
                    intent1.putExtra("url", url);
                    intent1.putExtra("content", "");
                    mSwipeBackHelper.forward(intent1);
                }
                break;
            case R.id.tv_location:
                Intent mapIntent = new Intent(this, SelectMapActivity.class);
                // Request code 100 is matched in onActivityResult, where it fills addr, longitude
                // and latitude.
                mSwipeBackHelper.forward(mapIntent, 100);
                break;
            case R.id.iv_at:
                Intent intent1 = new Intent(this, ContactListActivity.class);
                intent1.putExtra("type", 1);
                // type 1 is sent to ContactListActivity. The result for request 101 brings back
                // stick and the names shown in atGrid.
                mSwipeBackHelper.forward(intent1, 101);
                break;
            case R.id.rl_video:
                Intent intent2 = new Intent(this, LocalVideoPlayActivity.class);
                // Plays the video that is currently attached, using the path held in videoPath.
                intent2.putExtra("path", videoPath);
                mSwipeBackHelper.forward(intent2);
                break;
            case R.id.tv_date:
                // The 1920 is passed to the wheel dialog as given. Only the sure button changes
                // date; cancel leaves it as it was.
                final RxDialogWheelYearMonthDay dialogWheelYearMonthDay = new RxDialogWheelYearMonthDay(this, 1920);
                dialogWheelYearMonthDay.setCanceledOnTouchOutside(false);
                dialogWheelYearMonthDay.getTv_sure().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joins the year, month and day from the wheel with hyphens. This string
                        // is what goes into the ext date field.
                        date = dialogWheelYearMonthDay.getSelectorYear() + "-" + dialogWheelYearMonthDay.getSelectorMonth() + "-" + dialogWheelYearMonthDay.getSelectorDay();
                        tvDate.setText(date);
                        dialogWheelYearMonthDay.dismiss();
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
            case R.id.ll_select_bait:
                // Each selector opens SelectActivity with its own type (1 to 4) and request code
                // (201 to 204). onActivityResult pairs each code with bait, fish, technique or rod
                // length.
                intent.putExtra("type", 1);
                mSwipeBackHelper.forward(intent, 201);
                break;
            case R.id.ll_select_fish:
                intent.putExtra("type", 2);
                mSwipeBackHelper.forward(intent, 202);
                break;
            case R.id.ll_select_skill:
                intent.putExtra("type", 3);
                mSwipeBackHelper.forward(intent, 203);
                break;
            case R.id.ll_select_long:
                intent.putExtra("type", 4);
                mSwipeBackHelper.forward(intent, 204);
                break;
            case R.id.tv_up_down:
                // Toggles the optional section and the button text together, using isShow as the
                // state.
                if (isShow) {
                    isShow = false;
                    tvUpDown.setText("显示全部");
                    llBottom.setVisibility(View.GONE);
                } else {
                    isShow = true;
                    tvUpDown.setText("暂时收起");
                    llBottom.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_camera:
                // Opens the camera, gallery or video choice dialog.
                showMyDialog();
                break;
            case R.id.tv_save:
                // A second tap while a task runs is ignored. Without this check, the click would
                // also overwrite map and the buffer fields set just above.
                if (encoding) {
                    break;
                }
                // Marks the post as a draft; status "0" below also marks it as a draft for the
                // server.
                isSend = false;
                // Checks the required fields in a fixed order (title, content, place name, fish)
                // and shows a toast only for the first empty one. A null fish_name from
                // onActivityResult counts as empty too.
                if (!TextUtils.isEmpty(title)) {
                    if (!TextUtils.isEmpty(content)) {
                        if (!TextUtils.isEmpty(placeName)) {
                            if (!TextUtils.isEmpty(fish_name)) {
                                // With no video attached, the post goes out as a plain string map.
                                // Otherwise the multipart path below is used.
                                if (TextUtils.isEmpty(videoPath)) {
                                    map.put("token", token);
                                    map.put("md_id", "1");
                                    map.put("title", title);
                                    map.put("content", content);
                                    map.put("status", "0");
                                    // Coordinates are sent only when a location was chosen.
                                    // Without one, position_als is sent as "" and longitude and
                                    // latitude are left out.
                                    if (!TextUtils.isEmpty(addr)) {
                                        map.put("longitude", longitude);
                                        map.put("latitude", latitude);
                                        map.put("position_als", addr);
                                    } else {
                                        map.put("position_als", "");
                                    }
                                    if (!TextUtils.isEmpty(stick)) {
                                        map.put("stick", stick);
                                    } else {
                                        map.put("stick", "");
                                    }
                                    //扩展信息
                                    JsonObject jsonObject = new JsonObject();
                                    // Groups the catch details into one JSON string, sent as the
                                    // ext field. Empty optional inputs become "" so every key is
                                    // always present.
                                    jsonObject.addProperty("date", date);
                                    jsonObject.addProperty("bait", bait_name);
                                    jsonObject.addProperty("pond", placeName);
                                    jsonObject.addProperty("fishtype", fish_name);
                                    jsonObject.addProperty("fishingtype", skill_name);
                                    jsonObject.addProperty("longrod", long_name);
                                    if (!TextUtils.isEmpty(line)) {
                                        jsonObject.addProperty("thickline", line);
                                    } else {
                                        jsonObject.addProperty("thickline", "");
                                    }
                                    if (!TextUtils.isEmpty(brand)) {
                                        jsonObject.addProperty("brand", brand);
                                    } else {
                                        jsonObject.addProperty("brand", "");
                                    }
                                    map.put("ext", jsonObject.toString());
                                    // With images, the post waits for the worker to encode them
                                    // and ThreadCallback sends it. With none, it is sent at once
                                    // from the click.
                                    if (imgSelected.size() != 0) {
                                        encoding = true;
                                        executor.callback(threadCallback).execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Each image adds a leading ";" to the buffer. For
                                                // example, images A and B give ";A;B", and
                                                // ThreadCallback drops the first character to send
                                                // "A;B".
                                                for (int i = 0; i < imgSelected.size(); i++) {
                                                    Bitmap bitmap = BitmapFactory.decodeFile(imgSelected.get(i));
                                                    String img = RxPhotoUtils.Bitmap2StrByBase64(bitmap);
                                                    stringBuffer.append(";" + img);
                                                }
                                            }
                                        });
                                    } else {
                                        sendBarPresenter.sendBar(map);
                                    }
                                } else {
                                    // The video upload sends the same fields as the plain path,
                                    // but wraps each one as a RequestBody so it can travel with
                                    // the file part.
                                    sendMap.put("token", toRequestBody(token));
                                    sendMap.put("md_id", toRequestBody("1"));
                                    sendMap.put("title", toRequestBody(title));
                                    sendMap.put("content", toRequestBody(content));
                                    sendMap.put("status", toRequestBody("0"));
                                    if (!TextUtils.isEmpty(addr)) {
                                        sendMap.put("longitude", toRequestBody(longitude));
                                        sendMap.put("latitude", toRequestBody(latitude));
                                        sendMap.put("position_als", toRequestBody(addr));
                                    } else {
                                        sendMap.put("position_als", toRequestBody(""));
                                    }
                                    if (!TextUtils.isEmpty(stick)) {
                                        sendMap.put("stick", toRequestBody(stick));
                                    } else {
                                        sendMap.put("stick", toRequestBody(""));
                                    }
                                    //扩展信息
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("date", date);
                                    jsonObject.addProperty("bait", bait_name);
                                    jsonObject.addProperty("pond", placeName);
                                    jsonObject.addProperty("fishtype", fish_name);
                                    jsonObject.addProperty("fishingtype", skill_name);
                                    jsonObject.addProperty("longrod", long_name);
                                    if (!TextUtils.isEmpty(line)) {
                                        jsonObject.addProperty("thickline", line);
                                    } else {
                                        jsonObject.addProperty("thickline", "");
                                    }
                                    if (!TextUtils.isEmpty(brand)) {
                                        jsonObject.addProperty("brand", brand);
                                    } else {
                                        jsonObject.addProperty("brand", "");
                                    }
                                    sendMap.put("ext", toRequestBody(jsonObject.toString()));
                                    // The cover is imgSelected.get(0). The video pick flows add a
                                    // frame or cover image to that list. If the list is empty,
                                    // get(0) throws, ThreadCallback1.onError reports the failure,
                                    // and nothing is sent.
                                    final File file = new File(videoPath);
                                    // Set before the task is queued, so any click arriving before
                                    // the worker starts already sees the flag.
                                    encoding = true;
                                    executor.callback(threadCallback1).execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Builds the video file part off the UI thread and
                                            // stores it in body for ThreadCallback1.
                                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                            body = MultipartBody.Part.createFormData("video", file.getName(), requestFile);
                                            Bitmap bitmap = BitmapFactory.decodeFile(imgSelected.get(0));
                                            String img = RxPhotoUtils.Bitmap2StrByBase64(bitmap);
                                            // A single cover image, appended with no separator, so
                                            // ThreadCallback1 sends the buffer unchanged.
                                            stringBuffer.append(img);
                                        }
                                    });
                                }
                            } else {
                                RxToast.error("请选择鱼种");
                            }
                        } else {
                            RxToast.error("钓场名称不能为空");
                        }
                    } else {
                        RxToast.error(getString(R.string.empty_content));
                    }
                } else {
                    RxToast.error("标题不能为空");
                }
                break;
            case R.id.tv_publish:
                if (encoding) {
                    break;
                }
                // Publish follows the same steps as save, except that isSend is true and status is
                // "1".
                isSend = true;
                if (!TextUtils.isEmpty(title)) {
                    if (!TextUtils.isEmpty(content)) {
                        if (!TextUtils.isEmpty(placeName)) {
                            if (!TextUtils.isEmpty(fish_name)) {
                                if (TextUtils.isEmpty(videoPath)) {
                                    map.put("token", token);
                                    map.put("md_id", "1");
                                    map.put("title", title);
                                    map.put("content", content);
                                    map.put("status", "1");
                                    if (!TextUtils.isEmpty(addr)) {
                                        map.put("longitude", longitude);
                                        map.put("latitude", latitude);
                                        map.put("position_als", addr);
                                    } else {
                                        map.put("position_als", "");
                                    }
                                    if (!TextUtils.isEmpty(stick)) {
                                        map.put("stick", stick);
                                    } else {
                                        map.put("stick", "");
                                    }
                                    //扩展信息
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("date", date);
                                    jsonObject.addProperty("bait", bait_name);
                                    jsonObject.addProperty("pond", placeName);
                                    jsonObject.addProperty("fishtype", fish_name);
                                    jsonObject.addProperty("fishingtype", skill_name);
                                    jsonObject.addProperty("longrod", long_name);
                                    if (!TextUtils.isEmpty(line)) {
                                        jsonObject.addProperty("thickline", line);
                                    } else {
                                        jsonObject.addProperty("thickline", "");
                                    }
                                    if (!TextUtils.isEmpty(brand)) {
                                        jsonObject.addProperty("brand", brand);
                                    } else {
                                        jsonObject.addProperty("brand", "");
                                    }
                                    map.put("ext", jsonObject.toString());
                                    // The same encode-then-send split as in save: the worker
                                    // builds ";"-prefixed entries and ThreadCallback trims the
                                    // first separator.
                                    if (imgSelected.size() != 0) {
                                        encoding = true;
                                        executor.callback(threadCallback).execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (int i = 0; i < imgSelected.size(); i++) {
                                                    Bitmap bitmap = BitmapFactory.decodeFile(imgSelected.get(i));
                                                    String img = RxPhotoUtils.Bitmap2StrByBase64(bitmap);
                                                    stringBuffer.append(";" + img);
                                                }
                                            }
                                        });
                                    } else {
                                        sendBarPresenter.sendBar(map);
                                    }
                                } else {
                                    sendMap.put("token", toRequestBody(token));
                                    sendMap.put("md_id", toRequestBody("1"));
                                    sendMap.put("title", toRequestBody(title));
                                    sendMap.put("content", toRequestBody(content));
                                    // Status "1" marks the video post as published rather than a
                                    // draft.
                                    sendMap.put("status", toRequestBody("1"));
                                    if (!TextUtils.isEmpty(addr)) {
                                        sendMap.put("longitude", toRequestBody(longitude));
                                        sendMap.put("latitude", toRequestBody(latitude));
                                        sendMap.put("position_als", toRequestBody(addr));
                                    } else {
                                        sendMap.put("position_als", toRequestBody(""));
                                    }
                                    if (!TextUtils.isEmpty(stick)) {
                                        sendMap.put("stick", toRequestBody(stick));
                                    } else {
                                        sendMap.put("stick", toRequestBody(""));
                                    }
                                    //扩展信息
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("date", date);
                                    jsonObject.addProperty("bait", bait_name);
                                    jsonObject.addProperty("pond", placeName);
                                    jsonObject.addProperty("fishtype", fish_name);
                                    jsonObject.addProperty("fishingtype", skill_name);
                                    jsonObject.addProperty("longrod", long_name);
                                    if (!TextUtils.isEmpty(line)) {
                                        jsonObject.addProperty("thickline", line);
                                    } else {
                                        jsonObject.addProperty("thickline", "");
                                    }
                                    if (!TextUtils.isEmpty(brand)) {
                                        jsonObject.addProperty("brand", brand);
                                    } else {
                                        jsonObject.addProperty("brand", "");
                                    }
                                    sendMap.put("ext", toRequestBody(jsonObject.toString()));
                                    final File file = new File(videoPath);
                                    encoding = true;
                                    // Runs with threadCallback1, which reads sendMap, body and
                                    // stringBuffer once the cover has been encoded.
                                    executor.callback(threadCallback1).execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                            body = MultipartBody.Part.createFormData("video", file.getName(), requestFile);
                                            Bitmap bitmap = BitmapFactory.decodeFile(imgSelected.get(0));
                                            String img = RxPhotoUtils.Bitmap2StrByBase64(bitmap);
                                            stringBuffer.append(img);
                                        }
                                    });
                                }
                            } else {
                                RxToast.error("请选择鱼种");
                            }
                        } else {
                            RxToast.error("钓场名称不能为空");
                        }
                    } else {
                        RxToast.error(getString(R.string.empty_content));
                    }
                } else {
                    RxToast.error("标题不能为空");
                }
                break;
        }
    }

    /**
     * Finishes the video upload once the worker has built the file part and the cover encoding.
     * Both outcomes clear encoding so the buttons work again.
     */
    private class ThreadCallback1 implements Callback {


        @Override
        public void onError(Thread t, Throwable e) {
            // Logs the error, clears the flag and shows the shared failure toast; nothing is sent.
            LogUtils.i(e.getMessage() + "1");
            encoding = false;
            onFail();
        }

        @Override
        public void onCompleted(Thread t) {
            encoding = false;
            // Sends only when a cover encoding was produced. The cover goes out as the pictures
            // field next to the video part.
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                sendMap.put("pictures", toRequestBody(stringBuffer.toString()));
                sendBarPresenter.sendBlogWithVideo(sendMap, body);
            }
        }

        @Override
        public void onStart(Thread t) {
            LogUtils.i("启动");
        }
    }

    /**
     * Finishes the photo upload after every selected image has been encoded into stringBuffer.
     */
    private class ThreadCallback implements Callback {
        @Override
        public void onError(Thread t, Throwable e) {
            LogUtils.i(e.getMessage() + "1");
            encoding = false;
            onFail();
        }

        @Override
        public void onCompleted(Thread t) {
            encoding = false;
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                // substring(1) removes the leading ";" that the encode loop puts before the first
                // image.
                map.put("pictures", stringBuffer.substring(1).toString());
                sendBarPresenter.sendBar(map);
            }
        }

        @Override
        public void onStart(Thread t) {
            LogUtils.i("启动");
        }
    }

    /**
     * Inflates a fresh choice dialog on every call and wires its three rows: camera, a multi-photo
     * gallery pick, and a single video pick.
     */
    private void showMyDialog() {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_dialog, null);
        rl_camera = dialogView.findViewById(R.id.rl_camera);
        rl_gallery = dialogView.findViewById(R.id.rl_gallery);
        rl_video = dialogView.findViewById(R.id.rl_video);
        alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        rl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Request code 200 is not matched in onActivityResult. What the camera returns is
                // handled there by its result codes 101 or 102, whatever the request code.
                mSwipeBackHelper.forward(CameraActivity.class, 200);
            }
        });
        rl_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The 9 matches the grid cap. The chosen list replaces, rather than adds to, the
                // images already picked.
                GalleryFinal.selectMedias(FishBarActivity.this, 1, 9, new GalleryFinal.OnSelectMediaListener() {
                    @Override
                    public void onSelected(ArrayList<Photo> photoInfoList) {
                        // Clearing first means this pick becomes the whole image list.
                        imgSelected.clear();
                        Log.e("TAG", "选择多张照片完成：" + photoInfoList);
                        for (int i = 0; i < photoInfoList.size(); i++) {
                            imgSelected.add(photoInfoList.get(i).getPath());
                        }
                        LogUtils.i(imgSelected.size() + "---" + limit);
                        // The slots left are 9 less the new list size.
                        limit = 9 - imgSelected.size();
                        // Hides the camera tile and shows the grid now that images exist.
                        ivCamera.setVisibility(View.GONE);
                        photoGrid.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                GalleryFinal.selectMedias(FishBarActivity.this, 2, 1, new GalleryFinal.OnSelectMediaListener() {
                    @Override
                    public void onSelected(ArrayList<Photo> photoInfoList) {
                        Log.e("TAG", "选择视频：" + photoInfoList);
                        // Only the first chosen item is used. Anything longer than 10999 goes to
                        // the trim prompt, and anything shorter is attached as it is.
                        long duration = photoInfoList.get(0).getDuration();
                        // videoPath is set before the prompt, so cancelling has to reset it to
                        // null; otherwise an untrimmed video would stay attached.
                        videoPath = photoInfoList.get(0).getPath();
                        if (duration > 10999) {
                            LogUtils.i(duration + "");
                            final DialogSureCancel videoDialog = DialogUtil.buildSCDialog(FishBarActivity.this, "温馨提示", "视频长度大于10s,是否裁剪");
                            videoDialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    videoDialog.dismiss();
                                    videoPath = null;
                                }
                            });
                            videoDialog.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    videoDialog.dismiss();
                                    Intent intent = new Intent(FishBarActivity.this, VideoEditActivity.class);
                                    intent.putExtra("path", videoPath);
                                    // The trimmed video comes back with result code 121, which
                                    // onActivityResult handles by attaching it.
                                    mSwipeBackHelper.forward(intent,300);
                                }
                            });
                            videoDialog.show();

                        } else {
                            ivCamera.setVisibility(View.GONE);
                            rlVideo.setVisibility(View.VISIBLE);
                            // Takes a frame as the preview, saves it to a file and appends that
                            // path to imgSelected, which the video send reads at index 0.
                            Bitmap bitmap = getLocalVideoBitmap(videoPath);
                            ivVideo.setImageBitmap(bitmap);
                            String savePath = FileUtil.saveBitmap("JCamera", bitmap);
                            imgSelected.add(savePath);
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }

    //获取本地视频的一帧作为缩略图
    public static Bitmap getLocalVideoBitmap(String url) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // The finally block still runs after this return, so the retriever is released on both
            // paths.
            return bitmap;
        } finally {
            // release() declares IOException from API 29 on
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return bitmap;
    }


    @Override
    public void clickToDel(final int position) {
        // The images being encoded stay as they are until the task ends.
        if (encoding) {
            return;
        }
        // The position is fixed when the dialog is built; the sure button removes that entry and
        // gives a slot back to limit.
        final DialogSureCancel deleteDialog = DialogUtil.buildSCDialog(this, "温馨提示", "确定要删除此图片吗?");
        deleteDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected.remove(position);
                // Gives the slot back. For example, going from 6 images with limit 3 to 5 images
                // brings limit to 4.
                limit++;
                adapter.notifyDataSetChanged();
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    @Override
    public void onBackPressed() {
        // When the emoji panel is visible, Back is handed to the emotion keyboard; otherwise it
        // asks before leaving, just like the title back button.
        if (elEmotion.isShown()) {
            mEmotionKeyboard.interceptBackPress();
        } else {
            final DialogSureCancel dialog = DialogUtil.buildSCDialog(FishBarActivity.this, "温馨提示", "确定放弃编辑吗?");
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSwipeBackHelper.backward();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK results are matched by request code. The other branches match result codes
        // 101, 102 and 121 without looking at the request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // A non-empty addr is what makes save and publish send the coordinates.
                    addr = data.getStringExtra("addr");
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    tvLocation.setText(addr);
                    break;
                case 101:
                    // stick is sent as the post's stick field; the names only fill atGrid.
                    stick = data.getStringExtra("stick");
                    atList = data.getStringArrayListExtra("names");
                    atGridAdapter.setData(atList);
                    atGridAdapter.notifyDataSetChanged();
                    break;
                case 201:
                    bait_name = data.getStringExtra("bait");
                    tvBait.setText(bait_name);
                    break;
                case 202:
                    // fish_name is the only picked value save and publish require.
                    fish_name = data.getStringExtra("fish_name");
                    tvFish.setText(fish_name);
                    break;
                case 203:
                    skill_name = data.getStringExtra("skill");
                    tvSkill.setText(skill_name);
                    break;
                case 204:
                    long_name = data.getStringExtra("long");
                    tvLong.setText(long_name);
                    break;
                default:
                    break;
            }
        }else if(resultCode == 101){
            Log.i("CJT","picture");
            String path = data.getStringExtra("path");
            File file = new File(path);
            // Tells the media scanner about the new file so it becomes visible to other apps.
            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent1.setData(uri);
            sendBroadcast(intent1);
            imgSelected.clear();
            imgSelected.add(path);
            LogUtils.i(imgSelected.size() + "---" + limit);
            // With one image in the list, limit becomes 8.
            limit = 9 - imgSelected.size();
            ivCamera.setVisibility(View.GONE);
            photoGrid.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }else if(resultCode == 102){
            Log.i("CJT","video");
            // For the camera's video result, path is the image shown as the preview and added as
            // the cover, while the video itself is read from the url extra.
            String path = data.getStringExtra("path");
            File file = new File(path);
            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent1.setData(uri);
            sendBroadcast(intent1);
            videoPath = data.getStringExtra("url");
            LogUtils.i("视频路径" + videoPath);
            ivCamera.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            ivVideo.setImageBitmap(BitmapFactory.decodeFile(path));
            imgSelected.add(path);
        }else if(resultCode == 121){
            // The trimmed video from VideoEditActivity is attached the same way as a short gallery
            // video: a frame is extracted, saved and appended as the cover.
            videoPath = data.getStringExtra("path");
            File file = new File(videoPath);
            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent1.setData(uri);
            sendBroadcast(intent1);
            ivCamera.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            Bitmap bitmap = getLocalVideoBitmap(videoPath);
            ivVideo.setImageBitmap(bitmap);
            String savePath = FileUtil.saveBitmap("JCamera", bitmap);
            imgSelected.add(savePath);
        }
    }
}
