/*
 * Each tap in onClick writes files to external storage, puts their paths into a result Intent and
 * closes through the swipe-back helper. A failed write instead shows a toast and keeps the screen
 * open, so the tap can be repeated.
 */
package com.dl.hdfish.ui.bar.send.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjt2325.cameralibrary.util.FileUtil;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.utils.RxToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍摄页（相机的替身：这里没有摄像头）。
 * "拍照"写一张纯色占位 JPEG，返回结果码 101 + "path"；
 * "录像"写一张封面 JPEG 和一个占位 MP4 文件，返回结果码 102 + "path"（封面）+ "url"（视频）。
 * 由发帖页 forward(CameraActivity.class, 200) 打开，按结果码取结果。
 */
public class CameraActivity extends BaseActivity {

    /**
     * Custom result codes, distinct from RESULT_OK and RESULT_CANCELED; leaving through the back
     * button sets no result, so the caller sees RESULT_CANCELED.
     */
    public static final int RESULT_PICTURE = 101;
    public static final int RESULT_VIDEO = 102;
    /** 照片、视频都存在外部存储的这个目录（与相机库保存图片的目录相同） */
    static final String DIR = "JCamera";

    @BindView(R.id.title_name)
    TextView titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        titleName.setText("拍摄");
    }

    @OnClick({R.id.title_back, R.id.tv_photo, R.id.tv_video})
    public void onClick(View view) {
        // One Intent is built up front; only the photo and video branches fill it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_photo:
                String picture = takePicture(Color.rgb(0x2B, 0x8C, 0xEE));
                // An empty path means the JPEG was not saved; no result is set, and the screen
                // stays open.
                if (picture.isEmpty()) {
                    RxToast.error("拍照失败");
                    break;
                }
                intent.putExtra("path", picture);
                setResult(RESULT_PICTURE, intent);
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_video:
                // Cover and video are both written before the check; a result is set only when
                // both succeed.
                String cover = takePicture(Color.DKGRAY);
                String video = recordVideo();
                if (cover.isEmpty() || video == null) {
                    RxToast.error("录像失败");
                    break;
                }
                intent.putExtra("path", cover);
                intent.putExtra("url", video);
                setResult(RESULT_VIDEO, intent);
                mSwipeBackHelper.backward();
                break;
        }
    }

    /**
     * 取景画面：一张纯色图片，存成 JPEG，返回路径（失败时为 ""）
     */
    private String takePicture(int color) {
        // 480x640 at ARGB_8888 takes 480*640*4 = 1,228,800 bytes, which recycle frees right after
        // saving.
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        String path = FileUtil.saveBitmap(DIR, bitmap);
        // Recycling must follow the save; recycling first would hand a released bitmap to the
        // saver.
        bitmap.recycle();
        return path;
    }

    /**
     * 录像：写一个只有 MP4 文件头（ftyp）的占位视频，返回路径（失败时为 null）
     */
    private String recordVideo() {
        // Written unchanged as the whole content of the file.
        byte[] ftyp = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        File folder = new File(Environment.getExternalStorageDirectory(), DIR);
        // A millisecond timestamp in the name keeps repeated recordings from overwriting each
        // other.
        File file = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            // Creates the JCamera folder under external storage when it is missing; if mkdirs
            // fails, null is returned without throwing.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return null;
            }
            FileOutputStream out = new FileOutputStream(file);
            // finally closes the stream even when write throws; the IOException then reaches the
            // catch below, and null is returned.
            try {
                out.write(ftyp);
            } finally {
                out.close();
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
