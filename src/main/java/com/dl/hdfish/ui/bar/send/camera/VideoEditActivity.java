/*
 * Plays a video chosen by the caller and, on save, copies its first ten seconds into a new MP4
 * without re-encoding, then hands the new path back. onCreate stores the path from the intent and
 * saveTrim reads it again, so playback and trimming use the same file. saveTrim runs inside the
 * click handler on the main thread, so the page waits until the copy ends. A null from it keeps
 * the page open with an error toast.
 */
package com.dl.hdfish.ui.bar.send.camera;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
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
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 视频裁剪：预览 intent 里 "path" 的视频，"保存视频"写出它的前 10 秒，返回结果码 121 + "path"。
 */
public class VideoEditActivity extends BaseActivity {

    /**
     * Passed to setResult in place of RESULT_OK, so a caller that checks only for RESULT_OK will
     * not see the trimmed file.
     */
    public static final int RESULT_EDIT = 121;
    /** 裁剪后的长度：调用方让 10999 ms 以内的视频直接通过 */
    private static final long MAX_DURATION_US = 10 * 1000 * 1000L;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.video_view)
    VideoView videoView;
    /**
     * Source video path from the intent. When it is null or empty, the preview stays idle and
     * saveTrim returns null.
     */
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
                String edited = saveTrim();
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
     * 把视频的前 10 秒写到拍摄目录下的新文件（MediaExtractor 逐轨读出样本，MediaMuxer 原样写入，
     * 不经编解码），返回它的路径（失败时为 null）
     */
    private String saveTrim() {
        // Checked before anything is created, so a missing source leaves no empty output file
        // behind.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), CameraActivity.DIR);
        // The millisecond timestamp in the name gives each save its own file.
        File file = new File(folder, "video_edit_" + System.currentTimeMillis() + ".mp4");
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            // Creates the folder on first use. If it neither exists nor can be made, returns null
            // before the muxer is opened.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return null;
            }
            extractor.setDataSource(path);
            muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int count = extractor.getTrackCount();
            int[] tracks = new int[count];
            // The read buffer starts at 1 MiB (1,048,576 bytes) and grows to the largest
            // KEY_MAX_INPUT_SIZE any track declares; for example, a track declaring 2,000,000
            // raises it to 2,000,000.
            int size = 1024 * 1024;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                // Every track has to be added before muxer.start(). tracks[i] maps extractor track
                // i to its muxer track index.
                tracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    size = Math.max(size, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(size);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Tracks are copied one after another. Only track i is selected, so readSampleData
            // yields that track's samples alone, and it is unselected before the next track
            // starts.
            for (int i = 0; i < count; i++) {
                extractor.selectTrack(i);
                // Starts from the first sync sample at or before time 0, that is, the beginning of
                // the track.
                extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                while (true) {
                    buffer.clear();
                    info.offset = 0;
                    info.size = extractor.readSampleData(buffer, 0);
                    info.presentationTimeUs = extractor.getSampleTime();
                    // A negative size means the track has ended. A time of 10,000,000 µs or more
                    // ends the copy: with 30 fps video, the sample at 9,966,666 µs is the last one
                    // written and the one at 10,000,000 µs stops the loop.
                    if (info.size < 0 || info.presentationTimeUs >= MAX_DURATION_US) {
                        break;
                    }
                    // Extractor sample flags are passed on as buffer flags, so sync samples stay
                    // marked as key frames in the output.
                    info.flags = extractor.getSampleFlags();
                    muxer.writeSampleData(tracks[i], buffer, info);
                    extractor.advance();
                }
                extractor.unselectTrack(i);
            }
            // stop() finalizes the MP4, and the path is returned only after it succeeds.
            muxer.stop();
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            // Runs on every exit, including the early return for the folder, so both native
            // objects are freed. muxer is still null when its constructor failed.
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops and lets go of the player before the base class runs its own teardown.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
