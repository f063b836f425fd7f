/*
 * FrameLayout that takes a view's place in its parent and stacks the loading, empty and error
 * views from cv_loading_layout over it. show makes one of the four views visible and hides the
 * others. wrap keeps the child index and layout params the view had, so the parent's layout is
 * unchanged. The retry button's click goes to whatever listener is set at the time of the click.
 */
package com.dl.hdfish.custom_view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl.hdfish.R;

/**
 * 加载状态布局：wrap 把页面上的一个控件原地包起来（占用它在父布局中的位置和布局参数），
 * 之后可在 内容 / 加载中 / 空数据 / 加载失败 之间切换。加载失败页的"重新加载"调用 setRetryListener 设置的监听。
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Null when the layout is built with the constructor instead of wrap; show then switches only
     * the three state views.
     */
    private View contentView;
    private final View loadingView, emptyView, errorView;
    private final ImageView ivEmpty;
    private final TextView tvEmpty;
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        super(context);
        // 先加载自己的状态页再放内容，内容里若还有别的 LoadingLayout，也不会被这里的 findViewById 找到
        LayoutInflater.from(context).inflate(R.layout.cv_loading_layout, this, true);
        loadingView = findViewById(R.id.ll_state_loading);
        emptyView = findViewById(R.id.ll_state_empty);
        errorView = findViewById(R.id.ll_state_error);
        ivEmpty = (ImageView) findViewById(R.id.iv_state_empty);
        tvEmpty = (TextView) findViewById(R.id.tv_state_empty);
        // The empty image stays hidden until setEmptyImage supplies one.
        ivEmpty.setVisibility(GONE);
        findViewById(R.id.tv_state_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so setRetryListener can be called after
                // construction.
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
    }

    /**
     * 包住整个页面（setContentView 设置的根布局）
     */
    public static LoadingLayout wrap(Activity activity) {
        // The first child of android.R.id.content is the root view passed to setContentView.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return wrap(content.getChildAt(0));
    }

    /**
     * 原地包住 view，view 必须已有父布局
     */
    public static LoadingLayout wrap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            throw new IllegalArgumentException("LoadingLayout.wrap: view 没有父布局");
        }
        // The index and params are read before removal, so the wrapper is inserted exactly where
        // the view was.
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        parent.removeViewAt(index);
        LoadingLayout layout = new LoadingLayout(view.getContext());
        parent.addView(layout, index, lp);
        layout.contentView = view;
        // Index 0 puts the content under the state views, which were inflated first and draw on
        // top of it.
        layout.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setEmptyImage(int resId) {
        ivEmpty.setImageResource(resId);
        ivEmpty.setVisibility(VISIBLE);
    }

    public void setEmptyText(String text) {
        tvEmpty.setText(text);
    }

    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        show(contentView);
    }

    private void show(View target) {
        if (contentView != null) {
            contentView.setVisibility(target == contentView ? VISIBLE : GONE);
        }
        loadingView.setVisibility(target == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(target == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(target == errorView ? VISIBLE : GONE);
    }
}
