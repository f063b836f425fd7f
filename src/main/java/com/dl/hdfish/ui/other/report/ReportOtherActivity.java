/*
 * Screen for reporting either a blog post (type 0, with blog_id) or a user (type 1, with to_id),
 * as chosen by the launching intent. The user enters a reason and may attach up to six pictures
 * through the take-photo callbacks. Send builds a request map. If pictures are attached, it
 * Base64-encodes them on a single background thread, and ThreadCallback adds them to the map and
 * sends it. ReportPresenter passes the result back through the ReportView methods. The encoding
 * flag blocks Send and picture deletion while the shared buffer, map and list are in use.
 */
package com.dl.hdfish.ui.other.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.other.presenter.ReportPresenter;
import com.dl.hdfish.ui.other.view.ReportView;
import com.dl.hdfish.ui.personal.funs.adapter.PhotoPublishAdapter;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.RxPhotoUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;
import com.jph.takephoto.model.TResult;
import com.lzh.easythread.EasyThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 @Description: 举报
 */
public class ReportOtherActivity extends BaseActivity implements PhotoPublishAdapter.MyClickCallback, ReportView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.photo_grid)
    GridView photoGrid;
    @BindView(R.id.et_reason)
    EditText etReason;

    private PhotoPublishAdapter adapter;
    /**
     * 0 reports a blog post and 1 a user; a missing extra defaults to 0.
     */
    private int type;
    private String blog_id;
    private String to_id;
    private String token;
    private ReportPresenter reportPresenter;
    private EasyThread executor;
    /**
     * Starts at 6, matching the adapter's cap; each picked batch is subtracted and a confirmed
     * delete adds one back, e.g. picking 2 leaves 4, then deleting one makes 5.
     */
    private int limit = 6; //  图片剩余数量
    /**
     * Collects each encoded picture prefixed by ';'; ThreadCallback strips the first ';' before
     * sending.
     */
    private StringBuffer stringBuffer;
    private Map<String, String> map;
    /**
     * Paths of the compressed picked images, shared with the adapter that draws the grid.
     */
    private List<String> imgSelected = new ArrayList<>();
    private ThreadCallback threadCallback;
    /**
     * True from the moment an encode task is submitted until ThreadCallback reports completion or
     * error.
     */
    private boolean encoding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_other);
        ButterKnife.bind(this);
        getFromIntent();
        initView();
        initList();
        // A single-thread executor, so encode tasks run one at a time; onDestroy shuts it down.
        executor = EasyThread.Builder.single().name("report").build();
    }

    private void getFromIntent() {
        type = getIntent().getIntExtra("type", 0);
        // Only the id for the chosen type is read; the other stays null and never enters the map.
        if (type == 0) {
            blog_id = getIntent().getStringExtra("blog_id");
        } else if (type == 1) {
            to_id = getIntent().getStringExtra("to_id");
        }
    }

    private void initList() {
        adapter = new PhotoPublishAdapter(this, imgSelected, this, 6);
        photoGrid.setAdapter(adapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the cell one past the last picture opens the picker, e.g. position 2 when 2
                // pictures are shown, and limit caps how many more can be picked.
                if (position == imgSelected.size()) {
                    DialogUtil.uploadMultiplePhoto(ReportOtherActivity.this, getTakePhoto(), limit);
                }
            }
        });
    }

    private void initView() {
        titleName.setText("举报");
        titleRight.setText("发送");
        titleRight.setVisibility(View.VISIBLE);
        reportPresenter = new ReportPresenter(this);
        token = UserInfoUtils.getToken(this);
        threadCallback = new ThreadCallback();
    }

    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;

            case R.id.title_right:
                // The buffer and map are rebuilt on each Send tap unless pictures are still being
                // encoded. ThreadCallback reads these same fields once encoding ends.
                if (encoding) {
                    break;
                }
                stringBuffer = new StringBuffer();
                map = new HashMap<>();
                String content = etReason.getText().toString();
                // An empty reason shows an error toast and sends nothing; the token goes into the
                // map only once content is present.
                if (!TextUtils.isEmpty(content)) {
                    map.put("token", token);
                    // Blog reports carry the reason under "content", user reports under "report".
                    if (type == 0) {
                        map.put("blog_id", blog_id);
                        map.put("content", content);
                        if (imgSelected.size() != 0) {
                            encoding = true;
                            // The callback is attached before execute, so ThreadCallback, not this
                            // branch, sends the request once every picture is encoded.
                            executor.callback(threadCallback).execute(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < imgSelected.size(); i++) {
                                        // Pictures are decoded from their compressed paths and
                                        // encoded in list order; two pictures a and b give ";a;b".
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgSelected.get(i));
                                        String img = RxPhotoUtils.Bitmap2StrByBase64(bitmap);
                                        stringBuffer.append(";" + img);
                                    }
                                }
                            });
                        } else {
                            // With no pictures the map is sent at once, without a pictures key.
                            reportPresenter.reportBar(map);
                        }

                    } else if (type == 1) {
                        map.put("to_id", to_id);
                        map.put("report", content);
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
                            // With no pictures the user report is sent at once, without a pictures
                            // key.
                            reportPresenter.reportOther(map);
                        }
                    }
                } else {
                    RxToast.error(getString(R.string.empty_content));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the encode thread when the screen is destroyed, then clears the callback field.
        executor.getExecutor().shutdown();
        if (null != threadCallback) {
            threadCallback = null;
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
        // Each picked image adds its compressed path, so the grid and the encoder both use the
        // compressed files.
        for (int i = 0; i < result.getImages().size(); i++) {
            imgSelected.add(result.getImages().get(i).getCompressPath());
        }
        limit -= result.getImages().size();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clickToDel(int position) {
        // The images being encoded stay as they are until the task ends.
        if (encoding) {
            return;
        }
        final DialogSureCancel deleteDialog = DialogUtil.buildSCDialog(this, "温馨提示", "确定要删除此图片吗?");
        deleteDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a picture frees one slot, so limit rises by one before the grid
                // refreshes.
                imgSelected.remove(position);
                limit += 1;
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
    public void showDialog() {
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void reportSuccess() {
        RxToast.success("举报成功");
        // Leaves the screen right after the success toast.
        mSwipeBackHelper.backward();
    }

    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void otherLogin() {
        //环信退出登录
        EMClient.getInstance().logout(true);
        // After the chat logout, both login flags and the stored user info are cleared before the
        // dialog appears; cancel just leaves this screen, while confirm opens LoginActivity and
        // finishes this one.
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);

        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录", "当前账号在其他手机登录，请重新登录");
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
                Intent intent = new Intent(ReportOtherActivity.this, LoginActivity.class);
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();

    }


    /**
     * Sends the report once encoding ends, reading the type, map and stringBuffer fields that the
     * Send tap filled.
     */
    private class ThreadCallback implements com.lzh.easythread.Callback {
        @Override
        public void onStart(Thread thread) {
            LogUtils.i("启动");
        }

        @Override
        public void onCompleted(Thread thread) {
            // The flag is cleared first, so Send and deletion work again while the request is in
            // flight.
            encoding = false;
            // The leading ';' is cut off, so ";a;b" is stored as "a;b" under pictures; an empty
            // buffer adds no key.
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                map.put("pictures", stringBuffer.substring(1).toString());
            }
            if (type == 0) {
                reportPresenter.reportBar(map);
            } else if (type == 1) {
                reportPresenter.reportOther(map);
            }
        }

        @Override
        public void onError(Thread thread, Throwable t) {
            // Encoding errors are logged and reported to the user.
            encoding = false;
            LogUtils.i(t.getMessage() + "1");
            // Nothing is sent on error; a new Send tap rebuilds the map and buffer and encodes
            // again.
            RxToast.error(getString(R.string.on_fail));
        }
    }
}
