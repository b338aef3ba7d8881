package com.talrotec.mall.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestManager;

/**
 * 网页页面：打开 url，标题为空时显示网页自己的标题
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        init();
        final String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitleContent(title);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    setTitleContent(pageTitle);
                }
            }
        });
        webView.loadUrl(HttpRequestManager.rewriteUrl(getIntent().getStringExtra("url")));
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
