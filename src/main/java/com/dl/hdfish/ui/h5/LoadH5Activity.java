/*
 * Shows a title, an optional text block and an HTML page, all taken from the launching intent's
 * extras. onCreate binds the views first, then reads the extras, which fill the title and text
 * views at once, then configures the web view and loads the page. This order matters because
 * getFromIntent writes into bound views and initWebView reads the url field that getFromIntent
 * sets.
 */
package com.dl.hdfish.ui.h5;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;

public class LoadH5Activity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.webview)
    WebView webview;
    private String url;
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_h5);
        // Binding must come before getFromIntent, which writes into titleName and tvContent.
        ButterKnife.bind(this);
        getFromIntent();
        initView();
        initWebView();
    }

    private void initView() {

    }

    private void initWebView() {
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.getSettings().setLoadWithOverviewMode(true); // 使页面自适应屏幕
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        webview.setFocusable(false);
        webview.getSettings().setJavaScriptEnabled(true);
        // The "url" extra is handed to loadDataWithBaseURL as the page markup itself, not opened as an
        // address.
        webview.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
    }

    @Override
    public void onBackPressed() {
        // The back key first steps through the web view's own history, and the activity closes
        // only when there is nothing left to go back to.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void getFromIntent() {
        // The launching intent must carry extras, because "url" and "title" are read from them
        // without a check.
        url = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
        titleName.setText(title);
        content = getIntent().getExtras().getString("content");
        // An empty or absent "content" extra sets the text view to GONE, so it takes no layout
        // space at all.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.back)
    public void onClick() {
        // The header back button goes through the inherited swipe-back helper and skips the web
        // history walk that the back key does.
        mSwipeBackHelper.backward();
    }
}
