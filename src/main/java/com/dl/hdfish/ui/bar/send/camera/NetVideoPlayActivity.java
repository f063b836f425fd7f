package com.dl.hdfish.ui.bar.send.camera;

/**
 * 网络视频播放：播放 intent 里 "url"（完整地址）的视频；界面与播放同 LocalVideoPlayActivity
 */
public class NetVideoPlayActivity extends LocalVideoPlayActivity {
}
