/*
 * Header view for a pull-to-refresh frame: the frame calls its PtrUIHandler callbacks as a pull
 * moves through reset, prepare, refresh and complete, and each callback sets the spinner
 * visibility and the status text. Position updates only switch between the pull and release
 * prompts while the finger is down.
 */
package com.dl.hdfish.custom_view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dl.hdfish.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新的头部：下拉刷新 → 释放刷新 → 正在刷新... → 刷新完成
 */
public class HeaderView extends LinearLayout implements PtrUIHandler {

    /**
     * Spinner and status text are looked up once, after inflation, and afterwards are only changed
     * by the callbacks below.
     */
    private final ProgressBar progressBar;
    private final TextView tvState;

    public HeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 16dp converted to pixels, e.g. density 2.0 gives 32px of padding at top and bottom.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // Attaching to this (true) puts the layout's views inside the header itself, so the
        // findViewById lookups must come after it.
        LayoutInflater.from(context).inflate(R.layout.cv_refresh_header, this, true);
        progressBar = (ProgressBar) findViewById(R.id.pb_refresh_header);
        tvState = (TextView) findViewById(R.id.tv_refresh_header);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        tvState.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        tvState.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        tvState.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        tvState.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Acts only during a touch in the prepare state. With an offset to refresh of 120px, a
        // pull to 130px shows the release prompt, and pulling back to 100px shows the pull prompt
        // again.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            tvState.setText(ptrIndicator.getCurrentPosY() >= ptrIndicator.getOffsetToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}
