/*
 * Shows the page at the intent's url with the title from the intent. The system back key walks the
 * page history before the activity closes.
 */
package com.dl.hdfish.ui.h5;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;

/**
 * 网页：打开 intent 里 "url" 指向的链接（首页 banner 等），标题取 "title"。
 * 与 LoadH5Activity 不同，这里的 url 是真实地址而不是 HTML 内容。
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // A missing title extra gives null, which TextView shows as empty text.
        titleName.setText(getIntent().getStringExtra("title"));
        // JavaScript and DOM storage are turned on so pages that run scripts or use localStorage
        // keep working.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Used only when a page does not declare its own encoding.
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // 页面内的链接继续在本页打开，不跳到外部浏览器
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // 先在网页的历史里后退，退到头再关闭页面
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The title back button skips the history walk that onBackPressed does and leaves at once.
     */
    @OnClick(R.id.title_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }
}
