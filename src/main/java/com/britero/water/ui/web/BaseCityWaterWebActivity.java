/*
 * Base for web screens. A subclass sets its layout, calls setupBackView and setupWebView, and then
 * loadUrl. The order matters, because both setup methods look up views by id, and loadUrl uses the
 * WebView that setupWebView stores.
 */
package com.britero.water.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;

/**
 * 网页页面的基类：返回按钮和页面内打开链接的 WebView
 */
public class BaseCityWaterWebActivity extends BaseActivity {

    /**
     * Null until setupWebView runs; loadUrl depends on it.
     */
    protected WebView webView;

    /**
     * Does nothing, so each subclass supplies its own layout and URL.
     */
    @Override
    protected void doOnCreate() {
    }

    protected void setupBackView() {
        // Throws NullPointerException if the current layout has no btn_back.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setupWebView() {
        // findViewById finds nothing until a layout containing webview is set, so this must follow
        // setContentView.
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本 WebView 中打开，而不是交给浏览器
        webView.setWebViewClient(new WebViewClient());
    }

    protected void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
