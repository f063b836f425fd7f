package com.dl.hdfish.ui.bar.send.normal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.dl.hdfish.ui.bar.presenter.SendBarPresenter;
import com.dl.hdfish.ui.bar.send.ContactListActivity;
import com.dl.hdfish.ui.bar.send.adapter.AtGridAdapter;
import com.dl.hdfish.ui.bar.send.camera.CameraActivity;
import com.dl.hdfish.ui.bar.send.camera.LocalVideoPlayActivity;
import com.dl.hdfish.ui.bar.send.camera.VideoEditActivity;
import com.dl.hdfish.ui.bar.view.SendBarView;
import com.dl.hdfish.ui.h5.LoadH5Activity;
import com.dl.hdfish.ui.personal.funs.adapter.PhotoPublishAdapter;
import com.dl.hdfish.ui.place.map.SelectMapActivity;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.RxPhotoUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hai.mediapicker.entity.Photo;
import com.hai.mediapicker.util.GalleryFinal;
import com.jph.takephoto.model.TResult;
import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionSelectedListener;
import com.lqr.emoji.LQREmotionKit;
import com.lqr.emoji.MoonUtils;
import com.lzh.easythread.EasyThread;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the presenter's SendBarView, as the photo grid's delete callback and as the emoji
 * panel's selection listener, so the presenter, the adapter and the emoji panel all call back into
 * this one screen.
 */
public class NormalBarActivity extends BaseActivity implements PhotoPublishAdapter.MyClickCallback, IEmotionSelectedListener, SendBarView {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.photo_grid)
    CustomGridView photoGrid;
    @BindView(R.id.at_grid)
    CustomGridView atGrid;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;
    @BindView(R.id.flEmotionView)
    FrameLayout flEmotionView;
    @BindView(R.id.iv_emoj)
    ImageView ivEmoj;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Ties the soft keyboard and the emoji panel to the content field so they do not overlap; it
     * is set up once in initEmotionKeyboard.
     */
    private EmotionKeyboard mEmotionKeyboard;
    private SendBarPresenter sendBarPresenter;
    /**
     * Number of picture slots still free out of nine. Picking from the gallery sets it to 9 minus
     * the selection, each taken photo lowers it by one and each delete raises it by one; the add
     * cell passes it to the multi-photo dialog as its maximum.
     */
    private int limit = 9;
    /**
     * Local paths of the pictures to upload, in display order, and the list given to the photo
     * grid's adapter. When a video is attached, its cover image is appended here, and the video
     * send encodes entry 0 as the cover.
     */
    private List<String> imgSelected = new ArrayList<>();
    private List<String> atList = new ArrayList<>();
    private PhotoPublishAdapter adapter;
    private AtGridAdapter atGridAdapter;
    private String videoPath;
    private String token;
    private String md_id;
    private String longitude;
    private String stick;
    private String latitude;
    private String addr;
    private String url;
    /**
     * Plain text fields for a send without a video; it is rebuilt on each save or publish click
     * and gets "pictures" added by ThreadCallback.
     */
    private Map<String, String> map;
    private ThreadCallback threadCallback;
    private ThreadCallback1 threadCallback1;
    /**
     * Multipart text fields for a send with a video; it is rebuilt on each save or publish click
     * and gets "pictures" added by ThreadCallback1.
     */
    private Map<String, RequestBody> sendMap = new HashMap<>();
    /**
     * Collects the Base64 picture text written by the background task and read by the callback
     * once the task completes.
     */
    private StringBuffer stringBuffer;
    private EasyThread executor;
    /**
     * True for publish and false for save; sendSuccess reads it to pick which success toast to
     * show.
     */
    private boolean isSend;
    /**
     * Set just before a background encode starts and cleared in both callbacks; while it is true,
     * save, publish and picture deletion do nothing, so the shared buffers and imgSelected stay
     * untouched during the encode.
     */
    private boolean encoding;
    private RelativeLayout rl_camera,rl_gallery,rl_video;
    private AlertDialog alertDialog;
    /**
     * Video file part built on the worker thread and read by ThreadCallback1 when it sends.
     */
    private MultipartBody.Part body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_bar);
        ButterKnife.bind(this);
        // Reads md_id before anything uses it; it is copied into every send map later.
        getFromIntent();
        initView();
        initList();
        // A single-thread executor runs encode tasks one at a time, in the order they were
        // submitted.
        executor = EasyThread.Builder.single().name("send_normal").build();
        // Must come after initView, because the presenter is created there; the rule URL comes
        // back later through setRule.
        sendBarPresenter.getBlogRule();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutting the executor down refuses new tasks but lets a task that is already running
        // finish.
        executor.getExecutor().shutdown();
    }

    private void getFromIntent(){
        // Stays null if the launching intent has no md_id extra; the null is then passed as is
        // into the send maps.
        md_id = getIntent().getStringExtra("md_id");
    }

    private void initView() {
        titleName.setText("发帖");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("规则");
        elEmotion.attachEditText(etContent);
        initEmotionKeyboard();
        sendBarPresenter = new SendBarPresenter(this);
        threadCallback = new ThreadCallback();
        threadCallback1 = new ThreadCallback1();
        //获取token
        token = UserInfoUtils.getToken(this);
        int width = DisplayUtil.getScreenWidth(this);
        ViewGroup.LayoutParams prm = ivCamera.getLayoutParams();
        // Makes the camera tile a square one third of the width left after the dimen_60 margin;
        // for example, on a 1080 px screen where dimen_60 is 180 px, (1080 - 180) / 3 gives a 300
        // px side.
        prm.width = (int) (width - getResources().getDimension(R.dimen.dimen_60)) / 3;
        prm.height = (int) (width - getResources().getDimension(R.dimen.dimen_60)) / 3;
        ivCamera.setLayoutParams(prm);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes focus off the content field each time the screen comes back, for example after
        // returning from a picker.
        etContent.clearFocus();
    }

    private void initList() {
        adapter = new PhotoPublishAdapter(this, imgSelected, this, 9);
        photoGrid.setAdapter(adapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a position equal to the picture count, one past the last picture, opens the
                // multi-photo dialog, capped at the slots still free; taps on the pictures
                // themselves do nothing here.
                if (position == imgSelected.size()) {
                    DialogUtil.uploadMultiplePhoto(NormalBarActivity.this, getTakePhoto(), limit);
                }
            }
        });
        atGridAdapter = new AtGridAdapter(this);
        atGrid.setAdapter(atGridAdapter);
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
    public void sendSuccess() {
        // The same success callback serves both buttons, so isSend, set at click time, chooses the
        // message.
        if (isSend) {
            RxToast.success("发帖成功");
        } else {
            RxToast.success("保存草稿成功");
        }
        // Either way, the screen closes after a successful send.
        mSwipeBackHelper.backward();
    }

    @Override
    public void setRule(String rule) {
        // Until this arrives, tapping the rule button has no effect, because the click handler
        // checks that url is not empty.
        url = rule;
    }

    private void initEmotionKeyboard() {
        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(etContent);
        mEmotionKeyboard.bindToContent(etContent);//bindToContent
        mEmotionKeyboard.setEmotionLayout(flEmotionView);
        mEmotionKeyboard.bindToEmotionButton(ivEmoj);//bindToEmotionButton
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(new EmotionKeyboard.OnEmotionButtonOnClickListener() {
            @Override
            public boolean onEmotionButtonOnClickListener(View view) {
                switch (view.getId()) {
                    case R.id.iv_emoj:
                        elEmotion.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Makes this activity the receiver of emoji picks and hides the panel's add and settings
     * entries.
     */
    public void initListener() {
        elEmotion.setEmotionSelectedListener(this);
        elEmotion.setEmotionAddVisiable(false);
        elEmotion.setEmotionSettingVisiable(false);
    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.tv_location, R.id.iv_at, R.id.rl_video, R.id.iv_camera, R.id.tv_save,R.id.tv_publish})
    public void onClick(View view) {
        // Each save or publish click starts with new buffers and maps, so fields and encoded
        // pictures from an earlier send do not carry over. The callbacks read these same fields
        // when the background task finishes; while a task is encoding, save and publish are
        // ignored.
        if (view.getId() == R.id.tv_save || view.getId() == R.id.tv_publish) {
            if (encoding) {
                return;
            }
            stringBuffer = new StringBuffer();
            map = new HashMap<>();
            sendMap = new HashMap<>();
        }
        // Both texts are read on every click, but only the save and publish cases use them.
        String content = etContent.getText().toString();
        String title = etTitle.getText().toString();
        switch (view.getId()) {
            case R.id.title_back:
                // Asks for confirmation before leaving, so a stray tap does not throw away the
                // draft.
                final DialogSureCancel dialog = DialogUtil.buildSCDialog(this, "温馨提示", "确定放弃编辑吗?");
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
                // The rule page opens only after getBlogRule has delivered a URL.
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
                // Request code 100 is matched in onActivityResult to read the chosen address and
                // coordinates.
                mSwipeBackHelper.forward(mapIntent, 100);
                break;
            case R.id.iv_at:
                Intent intent2 = new Intent(this, ContactListActivity.class);
                intent2.putExtra("type", 0);
                // Request code 101 is matched in onActivityResult to read stick and the mentioned
                // names.
                mSwipeBackHelper.forward(intent2, 101);
                break;
            case R.id.rl_video:
                Intent i = new Intent(this, LocalVideoPlayActivity.class);
                // Passes the current video path to the player; this can be null if no video has
                // been chosen.
                i.putExtra("path", videoPath);
                mSwipeBackHelper.forward(i);
                break;
            case R.id.iv_camera:
                showMyDialog();
                break;
            case R.id.tv_save:
                // Marks a draft; the maps below carry status "0", and sendSuccess shows the draft
                // message.
                isSend = false;
                // Checks run in this order: title, then content, then whether a video is attached,
                // which picks the multipart route or the plain-map route.
                if(!TextUtils.isEmpty(title)){
                    if(!TextUtils.isEmpty(content)) {
                        if (!TextUtils.isEmpty(videoPath)) {
                            sendMap.put("token", toRequestBody(token));
                            sendMap.put("md_id", toRequestBody(md_id));
                            sendMap.put("title", toRequestBody(title));
                            sendMap.put("content", toRequestBody(content));
                            sendMap.put("status", toRequestBody("0"));
                            // Coordinates are sent only together with an address; with no address,
                            // only an empty position_als is sent.
                            if (!TextUtils.isEmpty(addr)) {
                                sendMap.put("longitude", toRequestBody(longitude));
                                sendMap.put("latitude", toRequestBody(latitude));
                                sendMap.put("position_als", toRequestBody(addr));
                            } else {
                                sendMap.put("position_als",toRequestBody(""));
                            }
                            // An empty stick is sent when no contacts were mentioned, so the field
                            // is always present.
                            if (!TextUtils.isEmpty(stick)) {
                                sendMap.put("stick", toRequestBody(stick));
                            } else {
                                sendMap.put("stick", toRequestBody(""));
                            }
                            final File file = new File(videoPath);
                            // Set on the UI thread before the task is queued, so a second tap on
                            // save or publish is ignored from this point on.
                            encoding = true;
                            executor.callback(threadCallback1).execute(new Runnable() {
                                @Override
                                public void run() {
                                    RequestBody requestFile =
                                            RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    body =
                                            MultipartBody.Part.createFormData("video", file.getName(), requestFile);
                                    // The cover is imgSelected entry 0, normally the thumbnail
                                    // added when the video was chosen; if the list is empty,
                                    // get(0) throws inside the task and ThreadCallback1.onError
                                    // reports the failure.
                                    Bitmap bitmap = BitmapFactory.decodeFile(imgSelected.get(0));
                                    String img = RxPhotoUtils.Bitmap2StrByBase64(bitmap);
                                    // Appended with no separator because only one picture is sent
                                    // on the video route, and ThreadCallback1 sends the buffer as
                                    // is.
                                    stringBuffer.append(img);
                                }
                            });
                        } else {
                            map.put("token", token);
                            map.put("md_id", md_id);
                            map.put("title", title);
                            map.put("content", content);
                            map.put("status", "0");
                            if (!TextUtils.isEmpty(addr)) {
                                map.put("longitude", longitude);
                                map.put("latitude", latitude);
                                map.put("position_als", addr);
                            } else {
                                map.put("position_als","");
                            }
                            if (!TextUtils.isEmpty(stick)) {
                                map.put("stick", stick);
                            } else {
                                map.put("stick", "");
                            }
                            // With pictures, the send waits for the background encode and goes out
                            // from ThreadCallback; with none, the map is sent at once.
                            if (imgSelected.size() != 0) {
                                encoding = true;
                                executor.callback(threadCallback).execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < imgSelected.size(); i++) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(imgSelected.get(i));
                                            String img = RxPhotoUtils.Bitmap2StrByBase64(bitmap);
                                            // Each picture is prefixed with ";"; for example, two
                                            // pictures A and B give ";A;B", and ThreadCallback
                                            // strips the first character to send "A;B".
                                            stringBuffer.append(";" + img);
                                        }
                                    }
                                });
                            } else {
                                sendBarPresenter.sendBar(map);
                            }
                        }
                    } else {
                        RxToast.error(getString(R.string.empty_content));
                    }
                } else {
                    RxToast.error("标题不能为空");
                }
                break;
                case R.id.tv_publish:
                // Same as the save branch except for status "1" and the publish success message.
                isSend = true;
                if(!TextUtils.isEmpty(title)){
                    if(!TextUtils.isEmpty(content)) {
                        if (!TextUtils.isEmpty(videoPath)) {
                            sendMap.put("token", toRequestBody(token));
                            sendMap.put("md_id", toRequestBody(md_id));
                            sendMap.put("title", toRequestBody(title));
                            sendMap.put("content", toRequestBody(content));
                            // Status "1" is the only field that differs from a draft on the video
                            // route.
                            sendMap.put("status", toRequestBody("1"));
                            if (!TextUtils.isEmpty(addr)) {
                                sendMap.put("longitude", toRequestBody(longitude));
                                sendMap.put("latitude", toRequestBody(latitude));
                                sendMap.put("position_als", toRequestBody(addr));
                            } else {
                                sendMap.put("position_als",toRequestBody(""));
                            }
                            if (!TextUtils.isEmpty(stick)) {
                                sendMap.put("stick", toRequestBody(stick));
                            } else {
                                sendMap.put("stick", toRequestBody(""));
                            }
                            final File file = new File(videoPath);
                            // Blocks further sends until ThreadCallback1 clears the flag.
                            encoding = true;
                            executor.callback(threadCallback1).execute(new Runnable() {
                                @Override
                                public void run() {
                                    RequestBody requestFile =
                                            RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    body =
                                            MultipartBody.Part.createFormData("video", file.getName(), requestFile);
                                    // Encodes entry 0 as the cover, as in the draft route.
                                    Bitmap bitmap = BitmapFactory.decodeFile(imgSelected.get(0));
                                    String img = RxPhotoUtils.Bitmap2StrByBase64(bitmap);
                                    stringBuffer.append(img);
                                }
                            });
                        } else {
                            map.put("token", token);
                            map.put("md_id", md_id);
                            map.put("title", title);
                            map.put("content", content);
                            // Status "1" is the only field that differs from a draft on the
                            // plain-map route.
                            map.put("status", "1");
                            if (!TextUtils.isEmpty(addr)) {
                                map.put("longitude", longitude);
                                map.put("latitude", latitude);
                                map.put("position_als", addr);
                            } else {
                                map.put("position_als","");
                            }
                            if (!TextUtils.isEmpty(stick)) {
                                map.put("stick", stick);
                            } else {
                                map.put("stick", "");
                            }
                            if (imgSelected.size() != 0) {

                                // Blocks further sends until ThreadCallback clears the flag.
                                encoding = true;
                                executor.callback(threadCallback).execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < imgSelected.size(); i++) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(imgSelected.get(i));
                                            String img = RxPhotoUtils.Bitmap2StrByBase64(bitmap);
                                            // Uses the same ";" prefix scheme that ThreadCallback
                                            // strips with substring(1).
                                            stringBuffer.append(";" + img);
                                        }
                                    }
                                });
                            } else {
                                sendBarPresenter.sendBar(map);
                            }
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
     * Wraps a form value as a text/plain body so it can be sent as a multipart field next to the
     * video part.
     */
    public static RequestBody toRequestBody (String value) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), value);
        return requestBody;
    }

    private void showMyDialog() {
        // A new dialog view is inflated on every tap of the camera tile, and its three rows
        // replace the fields that held the previous dialog's rows.
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.select_dialog,null);
        rl_camera = dialogView.findViewById(R.id.rl_camera);
        rl_gallery = dialogView.findViewById(R.id.rl_gallery);
        rl_video = dialogView.findViewById(R.id.rl_video);
        alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();

        rl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Request code 200; the camera replies with result code 101 for a photo or 102 for
                // a video, which onActivityResult handles whatever the request code was.
                mSwipeBackHelper.forward(CameraActivity.class, 200);
            }
        });
        rl_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Gallery selection of up to nine items; the result replaces the current pictures,
                // not adds to them.
                GalleryFinal.selectMedias(NormalBarActivity.this, 1, 9, new GalleryFinal.OnSelectMediaListener() {

                    @Override
                    public void onSelected(ArrayList<Photo> medias) {
                        imgSelected.clear();
                        Log.e("TAG", "选择多张照片完成：" + medias);
                        for (int i = 0; i < medias.size(); i++) {
                            imgSelected.add(medias.get(i).getPath());
                        }
                        LogUtils.i(imgSelected.size() + "---" + limit);
                        // Recomputes the free slots from the new selection; for example, four
                        // picked pictures leave limit at 5.
                        limit = 9 - imgSelected.size();
                        // After a gallery pick, the grid takes the place of the single camera
                        // tile.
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
                // Picks exactly one video; its duration decides whether trimming is offered first.
                GalleryFinal.selectMedias(NormalBarActivity.this, 2, 1, new GalleryFinal.OnSelectMediaListener() {
                    @Override
                    public void onSelected(ArrayList<Photo> medias) {
                        Log.e("TAG", "选择视频：" + medias);
                        long time = medias.get(0).getDuration();
                        videoPath = medias.get(0).getPath();
                        // A duration above 10999 (for example 12000) offers trimming, while 10999
                        // or less is attached at once with a thumbnail cover.
                        if (time > 10999) {
                            LogUtils.i(time + "");
                            final DialogSureCancel videoDialog = DialogUtil.buildSCDialog(NormalBarActivity.this, "温馨提示", "视频长度大于10s,是否裁剪");
                            videoDialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    videoDialog.dismiss();
                                    // Declining the trim clears videoPath, so a later send takes
                                    // the plain-map route.
                                    videoPath = null;
                                }
                            });
                            videoDialog.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    videoDialog.dismiss();
                                    Intent intent = new Intent(NormalBarActivity.this, VideoEditActivity.class);
                                    intent.putExtra("path", videoPath);
                                    // Request code 300 opens the editor; the trimmed file comes
                                    // back with result code 121.
                                    mSwipeBackHelper.forward(intent, 300);
                                }
                            });
                            videoDialog.show();
                        } else {
                            ivCamera.setVisibility(View.GONE);
                            rlVideo.setVisibility(View.VISIBLE);
                            Bitmap bitmap = getLocalVideoBitmap(videoPath);
                            ivVideo.setImageBitmap(bitmap);
                            // Stores the thumbnail as a file and appends its path to imgSelected,
                            // so the video send can encode it as the cover.
                            imgSelected.add(FileUtil.saveBitmap("JCamera", bitmap));
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }


    /**
     * 根据路径获取视频缩略图
     */
    public static Bitmap getLocalVideoBitmap(String localPath) {
        // Stays null when the retriever rejects the path with IllegalArgumentException, so callers
        // may receive a null bitmap.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(localPath);
            // The no-argument call returns a frame chosen by the platform, used here as the
            // thumbnail.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // release() declares IOException from API 29 on
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // While the emoji panel is showing, Back closes the panel instead of asking to discard the
        // post.
        if (elEmotion.isShown()) {
            mEmotionKeyboard.interceptBackPress();
        } else {
            final DialogSureCancel dialog = DialogUtil.buildSCDialog(this, "温馨提示", "确定放弃编辑吗?");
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
        // Adds the compressed copy of each taken photo to the existing pictures instead of
        // replacing them.
        for (int i = 0; i < result.getImages().size(); i++) {
            imgSelected.add(result.getImages().get(i).getCompressPath());
        }
        // Lowers the free slots by the number taken; for example, 9 free and 3 taken leaves 6.
        limit = limit - result.getImages().size();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clickToDel(final int position) {
        // The images being encoded stay as they are until the task ends.
        if (encoding) {
            return;
        }
        final DialogSureCancel deleteDialog = DialogUtil.buildSCDialog(this, "温馨提示", "确定要删除此图片吗?");
        deleteDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position the adapter reported and gives that slot back to limit.
                imgSelected.remove(position);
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
    public void onEmojiSelected(String key) {
        if (etContent != null) {
            Editable editable = etContent.getText();
            // The panel's delete key is turned into a backspace key event, so it removes text the
            // same way the soft keyboard does.
            if (key.equals("/DEL")) {
                etContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                int start = etContent.getSelectionStart();
                int end = etContent.getSelectionEnd();
                // A selection index of -1, meaning no cursor, is clamped to 0, so the emoji is
                // inserted at the start.
                start = (start < 0 ? 0 : start);
                end = (end < 0 ? 0 : end);
                editable.replace(start, end, key);
                // The cursor position is read right after the insert and restored after the whole
                // text is rescanned for emoticons, so the caret stays just after the new emoji.
                int editEnd = etContent.getSelectionEnd();
                MoonUtils.replaceEmoticons(LQREmotionKit.getContext(), editable, 0, editable.toString().length());
                etContent.setSelection(editEnd);
            }
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK results are told apart by request code, while the camera and the editor report
        // through their own result codes 101, 102 and 121, whatever the request code was.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Address and coordinates are stored together; on send, the address decides
                    // whether the coordinates are included.
                    addr = data.getStringExtra("addr");
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    tvLocation.setText(addr);
                    break;
                case 101:
                    stick = data.getStringExtra("stick");
                    // The names list replaces the shown mentions, while stick holds the value
                    // actually sent.
                    atList = data.getStringArrayListExtra("names");
                    atGridAdapter.setData(atList);
                    atGridAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (resultCode == 101){
            Log.i("CJT","picture");
            String path = data.getStringExtra("path");
            File file = new File(path);
            // Broadcasts a media scan so the new file shows up in the device gallery.
            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent1.setData(uri);
            this.sendBroadcast(intent1);
            // A camera photo replaces every earlier picture, so limit becomes 9 - 1 = 8.
            imgSelected.clear();
            imgSelected.add(path);
            LogUtils.i(imgSelected.size() + "---" + limit);
            limit = 9 - imgSelected.size();
            ivCamera.setVisibility(View.GONE);
            photoGrid.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else if (resultCode == 102){
            Log.i("CJT","video");
            String path = data.getStringExtra("path");
            File file = new File(path);
            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent1.setData(uri);
            this.sendBroadcast(intent1);
            // Here "path" is the cover image and "url" is the video, so the cover is shown and
            // appended while the video path drives the send.
            videoPath = data.getStringExtra("url");
            LogUtils.i("视频路径" + videoPath);
            ivCamera.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            ivVideo.setImageBitmap(BitmapFactory.decodeFile(path));
            imgSelected.add(path);
        } else if (resultCode == 121){
            // The trimmed video comes back from the editor; its thumbnail becomes the cover, as
            // with a short gallery video.
            videoPath = data.getStringExtra("path");
            File file = new File(videoPath);
            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent1.setData(uri);
            this.sendBroadcast(intent1);
            ivCamera.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            Bitmap bitmap = getLocalVideoBitmap(videoPath);
            ivVideo.setImageBitmap(bitmap);
            imgSelected.add(FileUtil.saveBitmap("JCamera", bitmap));
        }
    }

    // Sends the post with its video once the cover image has been encoded
    private class ThreadCallback1 implements com.lzh.easythread.Callback {
        @Override
        public void onError(Thread thread, Throwable t) {
            // Clears the flag so the user can try again, then shows the generic failure toast.
            encoding = false;
            LogUtils.i(t.getMessage() + "1");
            onFail();
        }

        @Override
        public void onCompleted(Thread thread) {
            // Sends only if the cover was encoded into the buffer; an empty buffer ends the task
            // silently, with no send and no message.
            encoding = false;
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                // The buffer holds a single cover, so it is sent whole with no separator to strip.
                sendMap.put("pictures", toRequestBody(stringBuffer.toString()));
                sendBarPresenter.sendBlogWithVideo(sendMap,body);
            }
        }

        @Override
        public void onStart(Thread thread) {
            LogUtils.i("启动");
        }
    }

    // Sends the post once all selected images have been encoded
    private class ThreadCallback implements com.lzh.easythread.Callback {
        @Override
        public void onError(Thread thread, Throwable t) {
            // Clears the flag so the user can try again, then shows the generic failure toast.
            encoding = false;
            LogUtils.i(t.getMessage() + "1");
            onFail();
        }

        @Override
        public void onCompleted(Thread thread) {
            // Clears the flag before sending, so save and publish respond again once the request
            // is under way.
            encoding = false;
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                // Drops the leading ";" that each encoded picture carried, so ";A;B" is sent as
                // "A;B".
                map.put("pictures", stringBuffer.substring(1).toString());
                sendBarPresenter.sendBar(map);
            }
        }

        @Override
        public void onStart(Thread thread) {
            LogUtils.i("启动");
        }
    }
}
