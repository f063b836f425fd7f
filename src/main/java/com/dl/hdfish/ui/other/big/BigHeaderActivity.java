/*
 * Full-screen viewer for a single image. It reads one URL from the "imgUrls" string extra and
 * loads it with Glide into a zoomable PhotoView. When the extra is missing or empty, it shows the
 * default user image instead. The Glide target shows the ProgressBar while loading and hides it on
 * success or failure.
 */
package com.dl.hdfish.ui.other.big;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

import uk.co.senab.photoview.PhotoView;

public class BigHeaderActivity extends BaseActivity{

    @BindView(R.id.image)
    PhotoView image;
    private ProgressBar loading;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_header);
        ButterKnife.bind(this);
        // Tints the status bar black_dark at alpha 50 for the swipe-back layout.
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(getApplicationContext(), R.color.black_dark), 50);

        // The URL must be read before the empty check below, and null or "" skips Glide entirely.
        getFromIntent();
        if (!TextUtils.isEmpty(url)){
            initView();
        }else {
            image.setImageResource(R.mipmap.user_default_img);
        }

    }

    private void initView() {
        // 使用Glide加载网络图片，并加载到PhotoView上
        loading = new ProgressBar(this);
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.1f)
                .into(new GlideDrawableImageViewTarget(image) {

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // Each callback calls super first, so the target still sets the
                        // placeholder, error or loaded drawable on the PhotoView.
                        super.onLoadStarted(placeholder);
                        BigHeaderActivity.this.loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        BigHeaderActivity.this.loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        BigHeaderActivity.this.loading.setVisibility(View.GONE);
                    }
                });
    }

    private void getFromIntent() {
        // Returns null when the extra is absent, and onCreate treats that the same as empty.
        url = getIntent().getStringExtra("imgUrls");
    }
}
