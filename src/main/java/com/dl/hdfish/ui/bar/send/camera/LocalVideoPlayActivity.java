/*
 * Plays one video in a VideoView with standard controls. The intent extra that is present decides
 * whether the source is a local file or a full URL; playback pauses when the screen pauses and
 * stops when it is destroyed.
 */
package com.dl.hdfish.ui.bar.send.camera;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.utils.RxToast;

/**
 * 本地视频播放：播放 intent 里 "path" 指向的本地视频文件（发帖前预览）；
 * 子类 NetVideoPlayActivity 播放 "url"（完整地址）
 */
public class LocalVideoPlayActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        // Chooses by the presence of "path", not its value: an intent with an empty "path" and a
        // valid "url" still reads "path" and shows the error.
        boolean local = getIntent().hasExtra("path");
        titleName.setText(local ? "视频预览" : "视频播放");
        String path = getIntent().getStringExtra(local ? "path" : "url");
        // On an empty or null source, the screen stays open with an empty player.
        if (TextUtils.isEmpty(path)) {
            RxToast.error("视频不存在");
            return;
        }
        // Controls are attached before start, so they are available once playback begins.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the screen leaves the foreground; with no onResume here, playback does not
        // restart by itself when the screen returns.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback runs before super, so the player is released while the view is still alive.
        videoView.stopPlayback();
        super.onDestroy();
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }
}
