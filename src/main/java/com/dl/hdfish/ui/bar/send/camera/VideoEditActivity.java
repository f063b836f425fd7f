package com.dl.hdfish.ui.bar.send.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.utils.RxToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 视频裁剪：预览 intent 里 "path" 的视频，"保存视频"写出裁剪后的文件（这里没有编解码器，
 * 写出的是原视频的副本），返回结果码 121 + "path"。
 */
public class VideoEditActivity extends BaseActivity {

    public static final int RESULT_EDIT = 121;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.video_view)
    VideoView videoView;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        ButterKnife.bind(this);
        titleName.setText("视频裁剪");
        path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            videoView.setVideoPath(path);
            videoView.start();
        }
    }

    @OnClick({R.id.title_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_save:
                String edited = saveCopy();
                if (edited == null) {
                    RxToast.error("视频保存失败");
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("path", edited);
                setResult(RESULT_EDIT, intent);
                mSwipeBackHelper.backward();
                break;
        }
    }

    /**
     * 把视频写到拍摄目录下的新文件，返回它的路径（失败时为 null）
     */
    private String saveCopy() {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), CameraActivity.DIR);
        File file = new File(folder, "video_edit_" + System.currentTimeMillis() + ".mp4");
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return null;
            }
            InputStream in = new FileInputStream(path);
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
