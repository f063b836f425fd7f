/*
 * Edits a saved post draft and sends it back either as a draft (status "0") or as a published post
 * (status "1"). onCreate reads blog_id and md_id from the intent, builds the form and asks
 * DraftEditPresenter for the draft and the posting rule; setInfo then fills in the title, text,
 * location, tagged users, media and the optional fishing details. The image list imgSelected holds
 * server paths first, counted by size_initial, followed by local files the user adds, while limit
 * tracks the free slots out of nine. Save and publish collect the form fields, then a
 * single-thread EasyThread worker turns the images into strings, and ThreadCallback or
 * ThreadCallback1 hands the finished request to the presenter; the encoding flag blocks new sends
 * and deletes meanwhile.
 */
package com.dl.hdfish.ui.personal.draft.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.CustomGridView;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.dialog.RxDialogWheelYearMonthDay;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.model.BarExtModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.send.ContactListActivity;
import com.dl.hdfish.ui.bar.send.adapter.AtGridAdapter;
import com.dl.hdfish.ui.bar.send.camera.CameraActivity;
import com.dl.hdfish.ui.bar.send.camera.LocalVideoPlayActivity;
import com.dl.hdfish.ui.bar.send.camera.VideoEditActivity;
import com.dl.hdfish.ui.bar.send.select.SelectActivity;
import com.dl.hdfish.ui.h5.LoadH5Activity;
import com.dl.hdfish.ui.personal.funs.adapter.PhotoPublishAdapter;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.presenter.DraftEditPresenter;
import com.dl.hdfish.ui.personal.view.DraftEditView;
import com.dl.hdfish.ui.place.map.SelectMapActivity;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.RxFileUtils;
import com.dl.hdfish.utils.RxPhotoUtils;
import com.dl.hdfish.utils.RxTimeUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.SpanStringUtils;
import com.dl.hdfish.utils.UserInfoUtils;
import com.google.gson.JsonObject;
import com.hai.mediapicker.entity.Photo;
import com.hai.mediapicker.util.GalleryFinal;
import com.hyphenate.chat.EMClient;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.EmotionLayout;
import com.lzh.easythread.Callback;
import com.lzh.easythread.EasyThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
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
 * Acts as the DraftEditView for DraftEditPresenter and as the delete callback for
 * PhotoPublishAdapter, so both the presenter results and the grid's delete taps land in this
 * activity.
 */
public class DraftEditActivity extends BaseActivity implements PhotoPublishAdapter.MyClickCallback, DraftEditView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.photo_grid)
    CustomGridView photoGrid;
    @BindView(R.id.at_grid)
    CustomGridView atGrid;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_emoj)
    ImageView ivEmoj;
    @BindView(R.id.et_place_name)
    EditText etPlaceName;
    @BindView(R.id.tv_bait)
    TextView tvBait;
    @BindView(R.id.tv_fish)
    TextView tvFish;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.et_line_weight)
    EditText etLineWeight;
    @BindView(R.id.tv_long)
    TextView tvLong;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_ext)
    LinearLayout llExt;
    @BindView(R.id.tv_up_down)
    TextView tvUpDown;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;
    @BindView(R.id.flEmotionView)
    FrameLayout flEmotionView;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.ll_ext_brand)
    LinearLayout llExtBrand;
    @BindView(R.id.ll_ext_line)
    LinearLayout llExtLine;
    @BindView(R.id.ll_ext_fishtype)
    LinearLayout llExtFishtype;
    @BindView(R.id.ll_ext_skill)
    LinearLayout llExtSkill;
    @BindView(R.id.ll_ext_long)
    LinearLayout llExtLong;
    @BindView(R.id.ll_ext_pond)
    LinearLayout llExtPond;
    @BindView(R.id.ll_ext_bait)
    LinearLayout llExtBait;
    @BindView(R.id.ll_ext_date)
    LinearLayout llExtDate;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Built anew by each showMyDialog call; the three option listeners dismiss it before starting
     * their own flow.
     */
    private AlertDialog alertDialog;
    /**
     * Display strings for the tagged-user grid, either built from the draft as "@ " plus a
     * nickname or replaced with the "names" list returned under request code 101.
     */
    private List<String> atList = new ArrayList<>();
    private AtGridAdapter atGridAdapter;

    private PhotoPublishAdapter adapter;
    /**
     * Free image slots out of the nine the grid allows; passed to the photo picker so it cannot
     * offer more than remain. For example, a draft with three pictures leaves 6, and picking two
     * more through takeSuccess leaves 4.
     */
    private int limit = 9;
    /**
     * Local target of the draft's video download; prepareStart assigns it and MyAsyncTask writes
     * into it.
     */
    private File videoFile;
    private ThreadCallback threadCallback;
    private ThreadCallback1 threadCallback1;
    /**
     * Paths shown in the photo grid and encoded on send. Entries with an index below size_initial
     * are server-relative paths that get NetClient.BASE_IMG_URL prefixed; later entries are local
     * files.
     */
    private List<String> imgSelected = new ArrayList<>();
    private RelativeLayout rl_camera, rl_gallery, rl_video;
    /**
     * date starts as today in yyyy-MM-dd form; the four *_name values hold the picker results that
     * go into the ext JSON; img_new holds the last local image path added and is empty while only
     * server images are present.
     */
    private String date, bait_name, fish_name, skill_name, long_name, videoPath, img_new;
    private EasyThread executor;
    /**
     * isShow tracks whether llBottom is expanded, isSend records whether the last send was publish
     * rather than save, isExt whether the draft carries the extra fishing block, and encoding
     * whether a worker task is still running.
     */
    private boolean isShow, isSend, isExt, encoding;
    private EmotionKeyboard mEmotionKeyboard;
    /**
     * Multipart "video" part built on the worker thread and read by ThreadCallback1 when it sends.
     */
    private MultipartBody.Part body;
    /**
     * Created once and reused by every video send, so each click overwrites the keys it sets and
     * leaves the others as a previous click put them.
     */
    private Map<String, RequestBody> sendMap = new HashMap<>();
    String token;
    private DraftEditPresenter editPresenter;
    /**
     * Collects the encoded image strings the worker appends; the callbacks read it once the task
     * completes.
     */
    private StringBuffer stringBuffer;
    private LoadingLayout loadingLayout;
    /**
     * Plain string fields for a send without video; replaced on each save or publish click.
     */
    private HashMap<String, String> map;
    /**
     * addr, longitude and latitude come from the draft or from the map picker (request 100); url
     * is the rule page from setRule; stick comes from the draft or from the contact picker
     * (request 101).
     */
    private String addr, longitude, latitude, url, blog_id, md_id, stick;
    /**
     * Number of leading imgSelected entries that are server paths. Gallery and camera picture
     * results reset it to 0, and deletes below it lower it by one.
     */
    private int size_initial;
    private BarListModel barDetail;


    /**
     * The order matters: initView creates editPresenter and the loading wrapper, and initList
     * creates both adapters, all before loadData and setInfo use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_edit);
        ButterKnife.bind(this);
        getFromIntent();
        initView();
        initList();
        loadData();
        // A single named worker thread runs the encoding tasks one at a time; it is only used from
        // click handlers, so building it after loadData is enough.
        executor = EasyThread.Builder.single().name("send_draft").build();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the worker so no queued encoding task starts after the activity is gone.
        executor.getExecutor().shutdown();
    }

    /**
     * Both ids are sent back with every save or publish as "id" and "md_id".
     */
    private void getFromIntent() {
        blog_id = getIntent().getStringExtra("blog_id");
        md_id = getIntent().getStringExtra("md_id");
    }

    /**
     * Also serves as the retry action of the loading layout, so a failed load can be repeated
     * without recreating the activity.
     */
    private void loadData() {
        editPresenter.getBarDetail(blog_id, UserInfoUtils.getToken(this));
        editPresenter.getBlogRule();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops the focus the text field may regain on return from another screen.
        etContent.clearFocus();
    }

    private void initList() {

        // The adapter holds the same imgSelected list, so adding to or removing from that list and
        // calling notifyDataSetChanged is how the grid updates.
        adapter = new PhotoPublishAdapter(this, imgSelected, this, 9);
        photoGrid.setAdapter(adapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell just past the last image is the add cell; only that one opens the
                // multi-photo dialog, capped at the current limit.
                if (position == imgSelected.size()) {
                    DialogUtil.uploadMultiplePhoto(DraftEditActivity.this, getTakePhoto(), limit);
                }
            }
        });
        //@集合列表设置适配器
        atGridAdapter = new AtGridAdapter(this);
        atGrid.setAdapter(atGridAdapter);


    }


    private void initView() {
        titleName.setText("发帖");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("规则");
        // Wraps the scroll view so showLoading, showContent, showError and showEmpty swap the
        // whole form.
        loadingLayout = LoadingLayout.wrap(scrollView);
        //自定义加载失败页面
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);
        //在这里设置重新加载监听
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Today's date is the default fishing date until the wheel dialog or the ext data changes
        // it.
        date = RxTimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        tvDate.setText(date);
        //EmojiKeyBoard初始化
        elEmotion.attachEditText(etContent);
        initEmotionKeyboard();
        editPresenter = new DraftEditPresenter(this);
        threadCallback = new ThreadCallback();
        threadCallback1 = new ThreadCallback1();
        // Read once here; every send uses this cached token even though loadData reads it again.
        token = UserInfoUtils.getToken(this);

        //设置imageview的高宽完全相等
        int width = DisplayUtil.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = ivCamera.getLayoutParams();
        // Makes the add-media button square, a third of the screen width less the dimen_60 margin.
        // With a 1080 px screen and dimen_60 at 60 px, each side is (1080 - 60) / 3 = 340 px, and
        // the int cast truncates any fraction.
        layoutParams.width = (int) ((width - getResources().getDimension(R.dimen.dimen_60)) / 3);
        layoutParams.height = (int) ((width - getResources().getDimension(R.dimen.dimen_60)) / 3);
        ivCamera.setLayoutParams(layoutParams);

    }

    /**
     * 字符串转RequestBody类型
     */

    public static RequestBody toRequestBody(String value) {
        // Every field of the video multipart request goes through here as a text/plain part.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), value);
        return requestBody;
    }

    /**
     * Binds the emoji panel to the text field so the library can switch between the soft keyboard
     * and flEmotionView when ivEmoj is tapped.
     */
    private void initEmotionKeyboard() {
        //事件监听
        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(etContent);
        mEmotionKeyboard.bindToContent(etContent);
        //替换布局
        mEmotionKeyboard.setEmotionLayout(flEmotionView);
        mEmotionKeyboard.bindToEmotionButton(ivEmoj);
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(new EmotionKeyboard.OnEmotionButtonOnClickListener() {
            @Override
            public boolean onEmotionButtonOnClickListener(View view) {
                // Only the emoji button makes the emoji layout visible; the listener returns false
                // for every view.
                switch (view.getId()) {
                    case R.id.iv_emoj:
                        elEmotion.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the emoji panel is showing, back is handed to the emoji keyboard instead of asking
        // to leave.
        if (elEmotion.isShown()) {
            mEmotionKeyboard.interceptBackPress();
        } else {
            DialogSureCancel dialog = DialogUtil.buildSCDialog(this, "温馨提示", "确定要放弃编辑?");
            dialog.setCancelListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setSureListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves through the swipe-back helper only after the user confirms giving up
                    // the edit.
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
        // Runs after the photo library returns compressed images picked from the add cell.
        super.takeSuccess(result);
        //图片压缩后输出路径
        img_new = result.getImages().get(0).getCompressPath();
        for (int i = 0; i < result.getImages().size(); i++) {
            // Appends after the existing entries, so server paths stay first and size_initial
            // still counts them.
            imgSelected.add(result.getImages().get(i).getCompressPath());
        }
        // With limit 6 and three new images, limit becomes 3.
        limit = limit - result.getImages().size();
        adapter.notifyDataSetChanged();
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
    public void sendSuccess() {
        // isSend was set by whichever of save or publish started the request, so the toast matches
        // that action before the screen closes.
        if (isSend) {
            RxToast.success("发帖成功");
        } else {
            RxToast.success("保存草稿成功");
        }
        mSwipeBackHelper.backward();
    }

    @Override
    public void setRule(String rule) {
        // Stored for the title-right button, which opens the rule page only once url is non-empty.
        url = rule;
    }

    @Override
    public void onFail() {
        // Switches the wrapped form to the error page, whose retry button calls loadData again.
        loadingLayout.showError();
    }

    @Override
    public void onFail1() {
        // Toast-only failure, used also by both worker callbacks when encoding throws.
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void setDetail(BarListModel detail) {
        // A null detail leaves the empty page shown instead of a blank form.
        if (detail != null) {
            barDetail = detail;
            setInfo(detail);
        } else {
            loadingLayout.showEmpty();
        }

    }

    /*
    * 异地登录
    * */
    @Override
    public void otherLogin() {
        // Clears the chat session and the app's login flags and stored user info before asking, so
        // the user is signed out whichever button is pressed.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);

        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
            }
        });
        loginDialog.setSureListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DraftEditActivity.this, LoginActivity.class);
                // Opens login and closes this editor; the cancel button only dismisses the dialog.
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }

    private void setInfo(BarListModel detail) {
        etTitle.setText(detail.getTitle());
        // The stored content is turned into text with emoji spans for the edit field.
        etContent.setText(SpanStringUtils.getEmotionContent(this, etContent, detail.getContent()));
        if (!TextUtils.isEmpty(detail.getPosition_als())) {
            tvLocation.setText(detail.getPosition_als());
            // Location fields are only filled when the draft has an address; otherwise addr stays
            // empty and sends put position_als as an empty string without coordinates.
            addr = detail.getPosition_als();
            longitude = detail.getLongitude();
            latitude = detail.getLatitude();
        } else {
            tvLocation.setText("未显示位置");
        }
        if (detail.getTick_users() != null) {
            // A fresh list replaces the field, so the list handed to the adapter is the one built
            // here.
            atList = new ArrayList<>();
            atList.clear();
            for (int i = 0; i < detail.getTick_users().size(); i++) {
                atList.add("@ " + detail.getTick_users().get(i).getNickname());
            }
            // stick is only copied from the draft when the tagged-user list is present.
            stick = detail.getStick();
            atGridAdapter.setData(atList);
            atGridAdapter.notifyDataSetChanged();
        }

        // A draft with a video shows the video preview instead of the grid and keeps its cover
        // picture as the single imgSelected entry.
        if (!TextUtils.isEmpty(detail.getVideo())) {
            rlVideo.setVisibility(View.VISIBLE);
            ivCamera.setVisibility(View.GONE);
            // Downloads the video from the server into the local video folder so it can be played
            // and re-uploaded; videoPath is set only once the file is ready.
            prepareStart(NetClient.BASE_IMG_URL + detail.getVideo());
            imgSelected.add(detail.getPictures());
            // With the list empty beforehand this is 1, which marks the cover as a server path for
            // the video send.
            size_initial = imgSelected.size();
            Glide.with(this).load(NetClient.BASE_IMG_URL + detail.getPictures()).into(ivVideo);
            photoGrid.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(detail.getPictures())) {
                photoGrid.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                // Pictures are stored as one string separated by ";". For "a.jpg;b.jpg" two
                // entries are added, size_initial becomes 2 and limit falls from 9 to 7.
                String[] img = detail.getPictures().split(";");
                for (int i = 0; i < img.length; i++) {
                    imgSelected.add(img[i]);
                }
                size_initial = imgSelected.size();
                limit = limit - size_initial;
                // The adapter is told how many leading entries are server paths.
                adapter.setSize_initial(size_initial);
                adapter.notifyDataSetChanged();
            } else {
                // With neither video nor pictures only the square add button is shown.
                ivCamera.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                photoGrid.setVisibility(View.GONE);
            }
        }
        BarExtModel extModel = detail.getExt();
        if (extModel != null) {
            // isExt makes save and publish build and validate the ext JSON; without it no ext
            // field is sent.
            isExt = true;
            llExt.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(extModel.getPond())) {
                etPlaceName.setText(extModel.getPond());
            } else {
                // An empty pond hides that row, yet save and publish still require a place name
                // when isExt is true.
                llExtPond.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(extModel.getBait())) {
                // The picker values are kept in fields as well as shown, because the ext JSON is
                // built from the fields, not the text views.
                bait_name = extModel.getBait();
                tvBait.setText(extModel.getBait());
            }
            if (!TextUtils.isEmpty(extModel.getFishtype())) {
                fish_name = extModel.getFishtype();
                tvFish.setText(extModel.getFishtype());
            }
            if (!TextUtils.isEmpty(extModel.getFishingtype())) {
                skill_name = extModel.getFishingtype();
                tvSkill.setText(extModel.getFishingtype());
            }
            if (!TextUtils.isEmpty(extModel.getThickline())) {
                etLineWeight.setText(extModel.getThickline());
            }
            if (!TextUtils.isEmpty(extModel.getLongrod())) {
                long_name = extModel.getLongrod();
                tvLong.setText(extModel.getLongrod());
            }
            if (!TextUtils.isEmpty(extModel.getBrand())) {
                etBrand.setText(extModel.getBrand());
            }
        } else {
            isExt = false;
            llExt.setVisibility(View.GONE);
        }

    }

    /**
     * Derives a local file for the video URL and either reuses it or starts a download into it.
     */
    private void prepareStart(String videoPath) {
        try {
            String rootPath = RxFileUtils.VIDEO_FILE_PATH;
            File file = new File(rootPath);
            // Creating the folder first is needed because videoFile is placed inside it; failure
            // is thrown and ends in the catch below, which only logs.
            if (!file.exists() && !file.mkdirs()) {
                throw new NullPointerException("创建 rootPath 失败，注意 6.0+ 的动态申请权限");
            }

            // The local name is the last URL segment; for a URL ending in "/v/abc.mp4" the file
            // becomes rootPath + "abc.mp4".
            String[] segments = videoPath.split("/");
            videoFile = new File(rootPath + segments[segments.length - 1]);
            // A file of that name that is already downloaded is used as it is; an empty one is
            // downloaded again.
            if (!videoFile.exists() || videoFile.length() == 0) {
                // The file is created before the task starts so the task can open it for writing.
                videoFile.createNewFile();
                new MyAsyncTask().execute(videoPath);
            } else {
                this.videoPath = videoFile.getAbsolutePath();
            }
        } catch (Exception e) {
            Log.d("zzzzz", e.toString());
        }
    }


    /**
     * Downloads a URL into videoFile on a background thread and reports percent progress, which
     * sets videoPath once it reaches 100.
     */
    private class MyAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String urlPath = params[0];
                URL url = new URL(urlPath);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                conn.connect();
                // Content length is used as the divisor for the percent progress.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                FileOutputStream fos = new FileOutputStream(videoFile);

                int count;
                int total_count = 0;
                byte[] buf = new byte[1024];
                // Copies in 1024-byte chunks. With a 2048-byte body the first chunk reports 50 and
                // the second 100.
                while ((count = is.read(buf)) != -1) {
                    total_count += count;

                    // Floating point division first, then scaling, keeps fractions; the int cast
                    // truncates, so 1500 of 2048 bytes reports 73.
                    int progress = (int) (((float) total_count / length) * 100);
                    publishProgress(progress);
                    fos.write(buf, 0, count);
                }
                LogUtils.i("下载结束 ");
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                Log.d("zzzzz", e.toString());
            } catch (IOException e) {
                Log.d("zzzzz", e.toString());
            }
            // The result is not used; completion is signalled only through progress.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer[] values) {
            // videoPath is assigned on the UI thread and only at full progress, so until then save
            // and publish take the branch without video.
            if (values[0] >= 100) {
                videoPath = videoFile.getAbsolutePath();
                LogUtils.i(videoFile.getAbsolutePath());
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * One handler serves every clickable control; save and publish share the validation and
     * request building, differing in status "0" or "1" and in isSend.
     */
    @OnClick({R.id.title_back, R.id.title_right, R.id.tv_location, R.id.iv_at, R.id.tv_date, R.id.ll_select_bait, R.id.ll_select_fish, R.id.ll_select_skill, R.id.ll_select_long, R.id.tv_up_down, R.id.iv_camera, R.id.rl_video, R.id.tv_save, R.id.tv_publish})
    public void onClick(View view) {
        // Built for every click but only used by the four picker cases, which add a type from 1 to
        // 4 and use request codes 201 to 204 that onActivityResult maps back to bait, fish, skill
        // and rod length.
        Intent intent = new Intent(this, SelectActivity.class);
        // The worker Runnables and both callbacks read stringBuffer and map through these fields,
        // not copies. Each save or publish click starts them empty, and they hold only what that
        // click adds; while a task is encoding, save and publish are ignored.
        if (view.getId() == R.id.tv_save || view.getId() == R.id.tv_publish) {
            if (encoding) {
                return;
            }
            stringBuffer = new StringBuffer();
            map = new HashMap<>();
        }
        // Title and content are read once per click and checked for emptiness by save and publish.
        String content = etContent.getText().toString();
        String title = etTitle.getText().toString();
        switch (view.getId()) {
            case R.id.title_back:
                DialogSureCancel dialog = DialogUtil.buildSCDialog(this, "温馨提示", "确定要放弃编辑?");
                dialog.setCancelListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setSureListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSwipeBackHelper.backward();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.title_right:
                //发帖规则
                if (!TextUtils.isEmpty(url)) {
                    Intent intent1 = new Intent(this, LoadH5Activity.class);
                    intent1.putExtra("title", "发帖规则");
                    intent1.putExtra("url", url);
                    intent1.putExtra("content", "");
                    mSwipeBackHelper.forward(intent1);
                }
                break;
            case R.id.tv_location:
                //定位选取
                Intent mapIntent = new Intent(this, SelectMapActivity.class);
                // Request code 100 returns addr, longitude and latitude.
                mSwipeBackHelper.forward(mapIntent, 100);
                break;
            case R.id.iv_at:
                //@
                Intent intent1 = new Intent(this, ContactListActivity.class);
                // Request code 101 returns the stick value and the display names for the
                // tagged-user grid.
                intent1.putExtra("type", 1);
                mSwipeBackHelper.forward(intent1, 101);
                break;
            case R.id.rl_video:
                //视频预览
                Intent intent2 = new Intent(this, LocalVideoPlayActivity.class);
                // Plays videoPath, which is a local file path by the time it is set.
                intent2.putExtra("path", videoPath);
                mSwipeBackHelper.forward(intent2);
                break;
            case R.id.tv_date:
                // The year wheel starts at 1920.
                RxDialogWheelYearMonthDay dialogWheelYearMonthDay = new RxDialogWheelYearMonthDay(
                        this, 1920);
                dialogWheelYearMonthDay
                        .setCanceledOnTouchOutside(false);
                dialogWheelYearMonthDay.getTv_sure().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces the date sent in the ext JSON with the selected year, month and
                        // day joined by "-".
                        date = dialogWheelYearMonthDay.getSelectorYear() + "-" + dialogWheelYearMonthDay.getSelectorMonth() + "-" + dialogWheelYearMonthDay.getSelectorDay();
                        tvDate.setText(date);
                        dialogWheelYearMonthDay.dismiss();
                    }
                });
                dialogWheelYearMonthDay.getTv_cancle().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogWheelYearMonthDay.cancel();
                    }
                });
                dialogWheelYearMonthDay.show();
                break;
            case R.id.ll_select_bait:
                //选择饵料
                intent.putExtra("type", 1);
                mSwipeBackHelper.forward(intent, 201);
                break;
            case R.id.ll_select_fish:
                //选择鱼种
                intent.putExtra("type", 2);
                mSwipeBackHelper.forward(intent, 202);
                break;
            case R.id.ll_select_skill:
                //选择钓法
                intent.putExtra("type", 3);
                mSwipeBackHelper.forward(intent, 203);
                break;
            case R.id.ll_select_long:
                //选择竿长
                intent.putExtra("type", 4);
                mSwipeBackHelper.forward(intent, 204);
                break;
            case R.id.tv_up_down:
                // Toggles the lower part of the form and the button text with it.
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
                showMyDialog();
                break;
            case R.id.tv_save:
                // Checks run in order: logged in, non-empty title, non-empty content; each failure
                // shows its own toast and sends nothing.
                if (FishApplication.getInstance().isLogin()) {
                    isSend = false;
                    if (!TextUtils.isEmpty(title)) {
                        if (!TextUtils.isEmpty(content)) {
                            // A video path chooses the multipart request with sendMap and a video
                            // part; otherwise the plain map request is used.
                            if (!TextUtils.isEmpty(videoPath)) {
                                sendMap.put("token", toRequestBody(token));
                                sendMap.put("md_id", toRequestBody(md_id));
                                sendMap.put("id", toRequestBody(blog_id));
                                sendMap.put("title", toRequestBody(title));
                                sendMap.put("content", toRequestBody(content));
                                // "0" is the draft status; publish sends "1" instead.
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
                                if (isExt) {
                                    String placeName = etPlaceName.getText().toString();
                                    String line = etLineWeight.getText().toString();
                                    String brand = etBrand.getText().toString();
                                    // Without a place name or a fish type, its error shows and
                                    // nothing is sent. Blank thickline and brand are sent as empty
                                    // strings, and the other fields are sent as stored.
                                    if (!TextUtils.isEmpty(placeName)) {
                                        if (!TextUtils.isEmpty(fish_name)) {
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
                                        } else {
                                            RxToast.error("请选择鱼种");
                                            // This break leaves the whole switch, so no worker
                                            // starts; keys already put into sendMap stay there for
                                            // a later click.
                                            break;
                                        }
                                    } else {
                                        RxToast.error("钓场名称不能为空");
                                        break;
                                    }
                                }
                                // The file object is taken from videoPath now, so a later change
                                // to videoPath does not change this upload.
                                final File file = new File(videoPath);
                                // Set before queuing so a second tap is ignored until
                                // ThreadCallback1 clears it.
                                encoding = true;
                                executor
                                        .callback(threadCallback1)
                                        .execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The whole video file becomes the request body,
                                                // under the form name "video" with the local file
                                                // name.
                                                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                body = MultipartBody.Part.createFormData("video", file.getName(), requestFile);
                                                try {
                                                    //接口必带图片
                                                    // The draft's own cover is a server path; a video picked here has a local one.
                                                    if (size_initial > 0) {
                                                        // Only imgSelected.get(0) is sent, as the cover; no
                                                        // ";" prefix is added because the video callback
                                                        // uses the buffer as it is.
                                                        stringBuffer.append(RxPhotoUtils.getURLImage(NetClient.BASE_IMG_URL + imgSelected.get(0)));
                                                    } else {
                                                        stringBuffer.append(RxPhotoUtils.Bitmap2StrByBase64(BitmapFactory.decodeFile(imgSelected.get(0))));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                            } else {
                                // Same fields as the video branch, as plain strings for the map
                                // request.
                                map.put("token", token);
                                map.put("md_id", md_id);
                                map.put("id", blog_id);
                                map.put("title", title);
                                map.put("content", content);
                                map.put("status", "0");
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
                                if (isExt) {
                                    String placeName = etPlaceName.getText().toString();
                                    String line = etLineWeight.getText().toString();
                                    String brand = etBrand.getText().toString();
                                    if (!TextUtils.isEmpty(placeName)) {
                                        if (!TextUtils.isEmpty(fish_name)) {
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
                                        } else {
                                            RxToast.error("请选择鱼种");
                                            // Leaves the switch; map stays with the fields put so
                                            // far and the next click replaces it.
                                            break;
                                        }
                                    } else {
                                        RxToast.error("钓场名称不能为空");
                                        break;
                                    }
                                }
                                // With no images the map is sent directly, without a worker task
                                // or a pictures field.
                                if (imgSelected.size() != 0) {
                                    // img_new is set whenever a local photo is added (the photo
                                    // picker, the gallery or the camera). An empty value therefore
                                    // means every entry is a server path.
                                    if (TextUtils.isEmpty(img_new)) {
                                        encoding = true;
                                        executor
                                                .callback(threadCallback)
                                                .execute(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Every entry is fetched from the server and
                                                        // appended with a leading ";"; ThreadCallback
                                                        // removes the first ";" before sending. For two
                                                        // images the buffer is ";A;B" and the sent value
                                                        // "A;B".
                                                        for (int i = 0; i < imgSelected.size(); i++) {
                                                            try {
                                                                //压缩成bitmap 再转成字符串base64保存
                                                                stringBuffer.append(";" + RxPhotoUtils.getURLImage(NetClient.BASE_IMG_URL + imgSelected.get(i)));
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                });

                                    } else {
                                        encoding = true;
                                        executor
                                                .callback(threadCallback)
                                                .execute(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        for (int i = 0; i < imgSelected.size(); i++) {
                                                            // Relies on server paths being first. With
                                                            // size_initial 2 and entries [s1, s2, l1], s1 and s2
                                                            // are fetched from the server and l1 is decoded from
                                                            // the file.
                                                            if (i < size_initial) {
                                                                try {
                                                                    //压缩成bitmap 再转成字符串base64保存
                                                                    stringBuffer.append(";" + RxPhotoUtils.getURLImage(NetClient.BASE_IMG_URL + imgSelected.get(i)));
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } else {
                                                                // Local files are decoded from disk and converted
                                                                // with Bitmap2StrByBase64; a failure here is not
                                                                // caught and reaches ThreadCallback.onError.
                                                                Bitmap bitmap = BitmapFactory.decodeFile(imgSelected.get(i));
                                                                String img = RxPhotoUtils.Bitmap2StrByBase64(bitmap);
                                                                stringBuffer.append(";" + img);
                                                            }

                                                        }
                                                    }
                                                });
                                    }
                                } else {
                                    //发表动态
                                    editPresenter.sendBar(map);
                                }
                            }
                        } else {
                            // Empty content shows the string resource message; an empty title is
                            // checked before it.
                            RxToast.error(getString(R.string.empty_content));
                        }
                    } else {
                        RxToast.error("标题不能为空");
                    }
                } else {
                    // A user who is not logged in sees the generic failure message and nothing is
                    // sent.
                    RxToast.error(getString(R.string.on_fail));
                }
                break;
            case R.id.tv_publish:
                if (FishApplication.getInstance().isLogin()) {
                    // Publish mirrors save except for status "1" and isSend true, which changes
                    // the success toast.
                    isSend = true;
                    if (!TextUtils.isEmpty(title)) {
                        if (!TextUtils.isEmpty(content)) {
                            if (!TextUtils.isEmpty(videoPath)) {
                                sendMap.put("token", toRequestBody(token));
                                sendMap.put("md_id", toRequestBody(md_id));
                                sendMap.put("id", toRequestBody(blog_id));
                                sendMap.put("title", toRequestBody(title));
                                sendMap.put("content", toRequestBody(content));
                                // "1" marks the post as published.
                                sendMap.put("status", toRequestBody("1"));
                                if (!TextUtils.isEmpty(addr)) {
                                    sendMap.put("longitude", toRequestBody(longitude));
                                    sendMap.put("latitude", toRequestBody(latitude));
                                    sendMap.put("position_als", toRequestBody(addr));
                                } else {
                                    sendMap.put("position_als", toRequestBody(""));

                                }if (!TextUtils.isEmpty(stick)) {
                                    sendMap.put("stick", toRequestBody(stick));
                                } else {
                                    sendMap.put("stick", toRequestBody(""));
                                }

                                if (isExt) {
                                    String placeName = etPlaceName.getText().toString();
                                    String line = etLineWeight.getText().toString();
                                    String brand = etBrand.getText().toString();
                                    if (!TextUtils.isEmpty(placeName)) {
                                        if (!TextUtils.isEmpty(fish_name)) {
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
                                        } else {
                                            RxToast.error("请选择鱼种");
                                            // Leaves the switch without starting a worker.
                                            break;
                                        }
                                    } else {
                                        RxToast.error("钓场名称不能为空");
                                        break;
                                    }
                                }
                                // Taken from videoPath at click time, as in save.
                                final File file = new File(videoPath);
                                // Blocks further save, publish and delete until ThreadCallback1
                                // runs.
                                encoding = true;
                                executor
                                        .callback(threadCallback1)
                                        .execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                body = MultipartBody.Part.createFormData("video", file.getName(), requestFile);
                                                try {
                                                    //接口必带图片
                                                    // The draft's own cover is a server path; a video picked here has a local one.
                                                    if (size_initial > 0) {
                                                        // Cover from the draft's server path, sent without a
                                                        // ";" prefix.
                                                        stringBuffer.append(RxPhotoUtils.getURLImage(NetClient.BASE_IMG_URL + imgSelected.get(0)));
                                                    } else {
                                                        stringBuffer.append(RxPhotoUtils.Bitmap2StrByBase64(BitmapFactory.decodeFile(imgSelected.get(0))));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                            } else {
                                // Plain map request for publish without video.
                                map.put("token", token);
                                map.put("md_id", md_id);
                                map.put("id", blog_id);
                                map.put("title", title);
                                map.put("content", content);
                                map.put("status", "1");
                                if (!TextUtils.isEmpty(addr)) {
                                    map.put("longitude", longitude);
                                    map.put("latitude", latitude);
                                    map.put("position_als", addr);
                                } else {
                                    map.put("position_als", "");

                                }if (!TextUtils.isEmpty(stick)) {
                                    map.put("stick", stick);
                                } else {
                                    map.put("stick", "");
                                }

                                if (isExt) {
                                    String placeName = etPlaceName.getText().toString();
                                    String line = etLineWeight.getText().toString();
                                    String brand = etBrand.getText().toString();
                                    if (!TextUtils.isEmpty(placeName)) {
                                        if (!TextUtils.isEmpty(fish_name)) {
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
                                        } else {
                                            RxToast.error("请选择鱼种");
                                            // Leaves the switch; nothing is sent.
                                            break;
                                        }
                                    } else {
                                        RxToast.error("钓场名称不能为空");
                                        break;
                                    }
                                }
                                // No images sends the map directly.
                                if (imgSelected.size() != 0) {
                                    if (TextUtils.isEmpty(img_new)) {
                                        encoding = true;
                                        executor
                                                .callback(threadCallback)
                                                .execute(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // All entries are server paths here, each appended
                                                        // with a ";" prefix.
                                                        for (int i = 0; i < imgSelected.size(); i++) {
                                                            try {
                                                                //压缩成bitmap 再转成字符串base64保存
                                                                stringBuffer.append(";" + RxPhotoUtils.getURLImage(NetClient.BASE_IMG_URL + imgSelected.get(i)));
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                });

                                    } else {
                                        encoding = true;
                                        executor
                                                .callback(threadCallback)
                                                .execute(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        for (int i = 0; i < imgSelected.size(); i++) {
                                                            // Server paths below size_initial are fetched, later
                                                            // local entries decoded from disk.
                                                            if (i < size_initial) {
                                                                try {
                                                                    //压缩成bitmap 再转成字符串base64保存
                                                                    stringBuffer.append(";" + RxPhotoUtils.getURLImage(NetClient.BASE_IMG_URL + imgSelected.get(i)));
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } else {
                                                                Bitmap bitmap = BitmapFactory.decodeFile(imgSelected.get(i));
                                                                String img = RxPhotoUtils.Bitmap2StrByBase64(bitmap);
                                                                stringBuffer.append(";" + img);
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                } else {
                                    //发表动态
                                    editPresenter.sendBar(map);
                                }
                            }

                        } else {
                            // Empty content message.
                            RxToast.error(getString(R.string.empty_content));
                        }
                    } else {
                        RxToast.error("标题不能为空");
                    }
                } else {
                    // Not logged in, so nothing is sent.
                    RxToast.error(getString(R.string.on_fail));
                }
                break;
        }
    }

    /**
     * Offers three sources from the square add button: camera (request 200), the gallery for up to
     * nine pictures, or one video from the gallery.
     */
    private void showMyDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_dialog, null);
        rl_camera = (RelativeLayout) dialogView.findViewById(R.id.rl_camera);
        rl_gallery = (RelativeLayout) dialogView.findViewById(R.id.rl_gallery);
        rl_video = (RelativeLayout) dialogView.findViewById(R.id.rl_video);
        /**
         * 创建dialog
         */
        alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        rl_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                //跳转到拍照
                mSwipeBackHelper.forward(CameraActivity.class, 200);

            }
        });
        rl_gallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Mode 1 with at most 9 picks; the result replaces the whole list instead of
                // appending.
                GalleryFinal.selectMedias(DraftEditActivity.this, 1, 9, new GalleryFinal.OnSelectMediaListener() {
                    @Override
                    public void onSelected(ArrayList<Photo> arrayList) {
                        // Server images are dropped, so size_initial returns to 0 and every entry
                        // is treated as a local file on send.
                        imgSelected.clear();
                        size_initial = 0;
                        adapter.setSize_initial(size_initial);
                        Log.e("TAG", "选择多张照片完成：" + arrayList);
                        for (int i = 0; i < arrayList.size(); i++) {
                            // After the loop img_new holds the last picked path, which only needs
                            // to be non-empty to choose the mixed encoding path.
                            img_new = arrayList.get(i).getPath();
                            imgSelected.add(arrayList.get(i).getPath());
                        }
                        LogUtils.i(imgSelected.size() + "---" + limit);
                        // Four picks leave 9 - 4 = 5 slots.
                        limit = 9 - imgSelected.size();
                        ivCamera.setVisibility(View.GONE);
                        photoGrid.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        });
        rl_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Mode 2 with at most one item picks a single video.
                GalleryFinal.selectMedias(DraftEditActivity.this, 2, 1, new GalleryFinal.OnSelectMediaListener() {
                    @Override
                    public void onSelected(ArrayList<Photo> arrayList) {
                        Log.e("TAG", "选择视频：" + arrayList);
                        long duration = arrayList.get(0).getDuration();
                        // videoPath is set before the length check, so the trim prompt can pass it
                        // on; cancel clears it again.
                        videoPath = arrayList.get(0).getPath();
                        // The limit is 11000 - 1 = 10999 ms, so 10999 ms is accepted and 11000 ms
                        // or more asks to trim.
                        if (duration > 1000 * 11 - 1) {
                            LogUtils.i(duration + "");
                            final DialogSureCancel videoDialog = DialogUtil.buildSCDialog(DraftEditActivity.this, "温馨提示", "视频长度大于10s,是否裁剪");
                            videoDialog.setCancelListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    videoDialog.dismiss();
                                    videoPath = null;
                                }
                            });
                            videoDialog.setSureListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    videoDialog.dismiss();
                                    //视频裁剪页面
                                    Intent intent = new Intent(DraftEditActivity.this, VideoEditActivity.class);
                                    intent.putExtra("path", videoPath);
                                    // Request code 300 opens the trimming screen with the picked
                                    // path.
                                    mSwipeBackHelper.forward(intent, 300);
                                }
                            });
                            videoDialog.show();
                        } else {
                            ivCamera.setVisibility(View.GONE);
                            rlVideo.setVisibility(View.VISIBLE);
                            // A first-frame thumbnail becomes the preview and is saved to a file,
                            // whose path is appended to imgSelected as the cover that the video
                            // send encodes.
                            Bitmap bitmap = getLocalVideoBitmap(videoPath);
                            ivVideo.setImageBitmap(bitmap);
                            imgSelected.add(FileUtil.saveBitmap("JCamera", bitmap));
                        }


                    }
                });
            }
        });
        alertDialog.show();
    }


    /**
     * Returns a frame from the video at localPath, or null when the retriever rejects the path.
     */
    public static Bitmap getLocalVideoBitmap(String localPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(localPath);
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // release() declares IOException from API 29 on
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return bitmap;
    }

    /**
     * Called by PhotoPublishAdapter with the grid index of the image to delete.
     */
    @Override
    public void clickToDel(final int position) {
        // The images being encoded stay as they are until the task ends.
        if (encoding) {
            return;
        }
        final DialogSureCancel deleteDialog = DialogUtil.buildSCDialog(this, "温馨提示", "确定要删除此图片吗?");
        deleteDialog.setSureListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is checked again when confirmed, since the list may have changed while
                // the dialog was open.
                if (imgSelected.size() >= position + 1) {
                    // Deleting a server entry shifts the boundary down by one. With size_initial
                    // 3, deleting index 1 gives 2; deleting index 4 leaves it at 3.
                    size_initial = position < size_initial ? size_initial - 1 : size_initial;
                    imgSelected.remove(position);
                    // Each delete frees one slot for the picker.
                    limit++;
                }
                // The adapter gets the new boundary even when nothing was removed.
                adapter.setSize_initial(size_initial);
                adapter.notifyDataSetChanged();
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results come back with RESULT_OK and are told apart by request code; other result
        // codes carry captured or trimmed media.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The address and its coordinates are kept together so the send adds all three
                    // only when addr is non-empty.
                    addr = data.getStringExtra("addr");
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    tvLocation.setText(addr);
                    break;
                case 101:
                    stick = data.getStringExtra("stick");
                    // The returned list replaces the draft's tagged users in the grid.
                    atList = data.getStringArrayListExtra("names");
                    atGridAdapter.setData(atList);
                    atGridAdapter.notifyDataSetChanged();
                    break;
                case 201:
                    bait_name = data.getStringExtra("bait");
                    tvBait.setText(bait_name);
                    break;
                case 202:
                    // fish_name is required by the ext validation on save and publish.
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
            }
        } else {
            // Result code 101 delivers one picture path; it replaces every image, resets
            // size_initial to 0 and leaves eight slots.
            if (resultCode == 101) {
                Log.i("CJT", "picture");
                String path = data.getStringExtra("path");
                File file = new File(path);
                // The media scanner broadcast makes the new file visible to other gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
                imgSelected.clear();
                size_initial = 0;
                adapter.setSize_initial(size_initial);
                img_new = path;
                imgSelected.add(path);
                LogUtils.i(imgSelected.size() + "---" + limit);
                limit = 9 - imgSelected.size();
                ivCamera.setVisibility(View.GONE);
                photoGrid.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else if (resultCode == 102) {
                Log.i("CJT", "video");
                String path = data.getStringExtra("path");
                File file = new File(path);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
                // Result code 102 carries the video under "url" and its thumbnail image under
                // "path"; the thumbnail is appended as the cover for the video send.
                videoPath = data.getStringExtra("url");
                LogUtils.i("视频路径" + videoPath);
                ivCamera.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                ivVideo.setImageBitmap(BitmapFactory.decodeFile(path));
                imgSelected.add(path);
            } else if (resultCode == 121) {
                // Result code 121 delivers a video path; its first frame becomes the preview and
                // is saved as the cover file.
                videoPath = data.getStringExtra("path");
                File file = new File(videoPath);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
                ivCamera.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                Bitmap bitmap = getLocalVideoBitmap(videoPath);
                ivVideo.setImageBitmap(bitmap);
                imgSelected.add(FileUtil.saveBitmap("JCamera", bitmap));
            }
        }
    }

    /**
     * Finishes the map request: on success the buffered image strings go into "pictures" and
     * sendBar is called.
     */
    private class ThreadCallback implements Callback {

        @Override
        public void onError(Thread thread, Throwable t) {
            // Clearing encoding lets save, publish and delete work again after a failure.
            encoding = false;
            LogUtils.i(t.getMessage() + "1");
            onFail1();
        }

        @Override
        public void onCompleted(Thread thread) {
            encoding = false;
            // An empty buffer, when no image could be encoded, sends nothing and shows no message.
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                // substring(1) drops the leading ";" the worker put before the first image.
                map.put("pictures", stringBuffer.substring(1).toString());
                editPresenter.sendBar(map);
            }
        }

        @Override
        public void onStart(Thread thread) {
            LogUtils.i("启动");
        }
    }

    /**
     * Finishes the video request: the cover string goes into sendMap as "pictures" and the video
     * part body is sent with it.
     */
    private class ThreadCallback1 implements Callback {

        @Override
        public void onError(Thread thread, Throwable t) {
            encoding = false;
            LogUtils.i(t.getMessage() + "1");
            onFail1();
        }

        @Override
        public void onCompleted(Thread thread) {
            // Clears the flag before sending so the next click is accepted.
            encoding = false;
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                // The buffer holds one cover string without a ";" prefix, so it is sent whole.
                sendMap.put("pictures", toRequestBody(stringBuffer.toString()));

                editPresenter.sendBlogWithVideo(sendMap, body);
            }
        }

        @Override
        public void onStart(Thread thread) {
            LogUtils.i("启动");
        }
    }
}
